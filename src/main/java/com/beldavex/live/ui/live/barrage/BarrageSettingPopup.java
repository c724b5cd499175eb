/*
 * Builds a popup where the viewer picks a barrage text face, a border color, a border style and a
 * floating position, each kept as a short string code in a field. The constructor binds the views,
 * loads the four codes from SettingsPrefs, applies them through the matching setters, and then
 * wires every option view to onClick. The border color and border style setters call each other.
 * Choosing one without the other fills in code "0" for the missing one, and clearing either one to
 * "-1" clears both. Tapping the right header text writes the four codes back, while the left
 * header only dismisses.
 */
package com.beldavex.live.ui.live.barrage;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ichinese.live.R;

import razerdp.basepopup.BasePopupWindow;

import app.util.SettingsPrefs;
import app.util.TypefaceHelper;
import app.util.UiUtils;

public class BarrageSettingPopup extends BasePopupWindow implements View.OnClickListener {
    public static final String POPUP_TAG = "BarragePopup";
    /**
     * Set after initViews but before initData, because initData passes it to TypefaceHelper to
     * load the fonts.
     */
    public Activity activity;

    public BarrageSettingPopup(Activity context) {
        super(context);
        // initViews must come first because initData and bindClickListeners both dereference the
        // view fields it assigns, and they would hit null without it.
        initViews();

        this.activity = context;
        initData();
        //点击事件
        bindClickListeners();

    }

    /**
     * 初始化所有的数据
     */
    private void initData() {
        // Each text-face row previews its own look. Row 3 is bold, rows 1 and 2 get the Kaiti and
        // Hanyi typefaces, and row 0 keeps its layout default.
        UiUtils.setBold(textStyle3Text, true);
        UiUtils.setBold(textStyle3EnText, true);
        TypefaceHelper.getYaheiTypeface(activity);

        Typeface mTypeface = TypefaceHelper.getKaitiTypeface(activity);
        textStyle1Text.setTypeface(mTypeface);
        textStyle1EnText.setTypeface(mTypeface);

        mTypeface = TypefaceHelper.getHanyiTypeface(activity);
        textStyle2Text.setTypeface(mTypeface);
        textStyle2EnText.setTypeface(mTypeface);

        // When nothing is saved the defaults are text face "0", no border color "-1", no border
        // style "-1" and gravity "0".
        textFaceValue = SettingsPrefs.getStringOrGlobal("Barrage_TextFace", "0");
        borderColorValue = SettingsPrefs.getStringOrGlobal("Barrage_BoderColor", "-1");
        borderStyleValue = SettingsPrefs.getStringOrGlobal("Barrage_BoderStyle", "-1");
        popGravityValue = SettingsPrefs.getStringOrGlobal("Barrage_PopGravity", "0");

        // All four fields are assigned before any setter runs, because setBorderColor reads
        // borderStyleValue. For example, with saved color "1" and saved style "-1",
        // setBorderColor("1") sees no style and calls setBorderStyle("0"). The field is therefore
        // already "0" when the next call passes it, and the popup opens with style 0.
        setTextFace(textFaceValue);
        setBorderColor(borderColorValue);
        setBorderStyle(borderStyleValue);
        setPopGravity(popGravityValue);

    }

    public Toolbar toolbar;
    public ImageView headLeftIcon;
    public TextView headLeftText;
    public TextView headTitle;
    public TextView headRightText;

    public LinearLayout contentLayout;
    public LinearLayout textStyle0Layout;
    public ImageView textStyle0Check;
    public TextView textStyle0EnText;
    public TextView textStyle0Text;

    public LinearLayout textStyle1Layout;
    public ImageView textStyle1Check;
    public TextView textStyle1EnText;
    public TextView textStyle1Text;

    public LinearLayout textStyle2Layout;
    public ImageView textStyle2Check;
    public TextView textStyle2EnText;
    public TextView textStyle2Text;

    public LinearLayout textStyle3Layout;
    public ImageView textStyle3Check;
    public TextView textStyle3EnText;
    public TextView textStyle3Text;

    public View borderColor0View;
    public ImageView borderColor0Check;
    public View borderColor1View;
    public ImageView borderColor1Check;
    public View borderColor2View;
    public ImageView borderColor2Check;
    public View borderColor3View;
    public ImageView borderColor3Check;
    public View borderColor4View;
    public ImageView borderColor4Check;

    public LinearLayout borderStyle0Layout;
    public ImageView borderStyle0Check;
    public View borderStyle0View;

    public LinearLayout borderStyle1Layout;
    public ImageView borderStyle1Check;
    public View borderStyle1View;

    public LinearLayout borderStyle2Layout;
    public ImageView borderStyle2Check;
    public View borderStyle2View;

    public LinearLayout borderStyle3Layout;
    public ImageView borderStyle3Check;
    public View borderStyle3View;

    public LinearLayout borderStyle4Layout;
    public ImageView borderStyle4Check;
    public View borderStyle4View;

    public ImageView popTopIcon;
    public ImageView popMiddleIcon;
    public ImageView popBottomIcon;

    public TextView checkStyleText;

    /**
     * Codes are the strings "0" to "4", and for color and style "-1" means none is chosen; text
     * face uses "0" to "3". initData replaces these empty values before anything reads them.
     */
    public String textFaceValue = "";
    public String borderColorValue = "";
    public String borderStyleValue = "";

    public String popGravityValue = ""; // 只上 0 中间 1 只下 2

    /**
     * Looks up every view by id in the popup content and stores it in the public fields, so it
     * must run before any method that touches them. It also turns on the popup fade.
     */
    public final void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_barrage_head);
        headLeftIcon = (ImageView) findViewById(R.id.iv_barrage_head_left);
        headLeftText = (TextView) findViewById(R.id.tv_barrage_head_left);
        headTitle = (TextView) findViewById(R.id.tv_barrage_head_title);
        headRightText = (TextView) findViewById(R.id.tv_barrage_head_right);

        contentLayout = (LinearLayout) findViewById(R.id.ll_barrage_content);

        // 文字
        textStyle0Layout = (LinearLayout) findViewById(R.id.ll_text_style0);
        textStyle0Check = (ImageView) findViewById(R.id.iv_text_sele0);
        textStyle0EnText = (TextView) findViewById(R.id.tv_text_en_style0);
        textStyle0Text = (TextView) findViewById(R.id.tv_text_style0);

        textStyle1Layout = (LinearLayout) findViewById(R.id.ll_text_style1);
        textStyle1Check = (ImageView) findViewById(R.id.iv_text_sele1);
        textStyle1EnText = (TextView) findViewById(R.id.tv_text_en_style1);
        textStyle1Text = (TextView) findViewById(R.id.tv_text_style1);

        textStyle2Layout = (LinearLayout) findViewById(R.id.ll_text_style2);
        textStyle2Check = (ImageView) findViewById(R.id.iv_text_sele2);
        textStyle2EnText = (TextView) findViewById(R.id.tv_text_en_style2);
        textStyle2Text = (TextView) findViewById(R.id.tv_text_style2);

        textStyle3Layout = (LinearLayout) findViewById(R.id.ll_text_style3);
        textStyle3Check = (ImageView) findViewById(R.id.iv_text_sele3);
        textStyle3EnText = (TextView) findViewById(R.id.tv_text_en_style3);
        textStyle3Text = (TextView) findViewById(R.id.tv_text_style3);

        // 边框底下颜色
        borderColor0View = findViewById(R.id.v_bordar_color0);
        borderColor0Check = (ImageView) findViewById(R.id.iv_bordar_color0);
        borderColor1View = findViewById(R.id.v_bordar_color1);
        borderColor1Check = (ImageView) findViewById(R.id.iv_bordar_color1);
        borderColor2View = findViewById(R.id.v_bordar_color2);
        borderColor2Check = (ImageView) findViewById(R.id.iv_bordar_color2);
        borderColor3View = findViewById(R.id.v_bordar_color3);
        borderColor3Check = (ImageView) findViewById(R.id.iv_bordar_color3);
        borderColor4View = findViewById(R.id.v_bordar_color4);
        borderColor4Check = (ImageView) findViewById(R.id.iv_bordar_color4);

        // 边框
        borderStyle0Layout = (LinearLayout) findViewById(R.id.ll_bordar_style0);
        borderStyle0Check = (ImageView) findViewById(R.id.iv_bordar_style0);
        borderStyle0View = findViewById(R.id.view_bordar_style0);

        borderStyle1Layout = (LinearLayout) findViewById(R.id.ll_bordar_style1);
        borderStyle1Check = (ImageView) findViewById(R.id.iv_bordar_style1);
        borderStyle1View = findViewById(R.id.view_bordar_style1);

        borderStyle2Layout = (LinearLayout) findViewById(R.id.ll_bordar_style2);
        borderStyle2Check = (ImageView) findViewById(R.id.iv_bordar_style2);
        borderStyle2View = findViewById(R.id.view_bordar_style2);

        borderStyle3Layout = (LinearLayout) findViewById(R.id.ll_bordar_style3);
        borderStyle3Check = (ImageView) findViewById(R.id.iv_bordar_style3);
        borderStyle3View = findViewById(R.id.view_bordar_style3);

        borderStyle4Layout = (LinearLayout) findViewById(R.id.ll_bordar_style4);
        borderStyle4Check = (ImageView) findViewById(R.id.iv_bordar_style4);
        borderStyle4View = findViewById(R.id.view_bordar_style4);

        // 飘屏位置 置顶 中间 置底
        popTopIcon = (ImageView) findViewById(R.id.iv_pop_top);
        popMiddleIcon = (ImageView) findViewById(R.id.iv_pop_middle);
        popBottomIcon = (ImageView) findViewById(R.id.iv_pop_bottom);

        checkStyleText = (TextView) findViewById(R.id.tv_check_style);

        setPopupFadeEnable(true);
    }

    public final void initViews() {
        //初始化控件
        bindViews();
    }

    /**
     * Hides all five color checks and sets the code to "-1". It leaves the style code and the
     * preview line colors alone, so callers that need those changed do it themselves.
     */
    public void resetBorderColor() {
        borderColorValue = "-1";
        borderColor0Check.setVisibility(View.INVISIBLE);
        borderColor1Check.setVisibility(View.INVISIBLE);
        borderColor2Check.setVisibility(View.INVISIBLE);
        borderColor3Check.setVisibility(View.INVISIBLE);
        borderColor4Check.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes codes "0" and "0" to UiUtils.setRoundBorder for the sample text. Both border setters
     * call it before their final refreshCheckStyle redraws the sample.
     */
    public void resetCheckStyle() {
        UiUtils.setRoundBorder(checkStyleText, "0", "0");
    }

    /**
     * Sets the style code to "-1", hides all five style checks and paints the five preview lines
     * with barrage_shape_none. The color code is not touched.
     */
    public void resetBorderStyle() {
        borderStyleValue = "-1";
        borderStyle0Check.setVisibility(View.INVISIBLE);
        borderStyle1Check.setVisibility(View.INVISIBLE);
        borderStyle2Check.setVisibility(View.INVISIBLE);
        borderStyle3Check.setVisibility(View.INVISIBLE);
        borderStyle4Check.setVisibility(View.INVISIBLE);

        setBorderLineColor(UiUtils.getColor(R.color.barrage_shape_none));
    }

    /**
     * Only clears the selected state; setPopGravity selects an icon again right after.
     */
    public void resetPopGravity() {
        popTopIcon.setSelected(false);
        popMiddleIcon.setSelected(false);
        popBottomIcon.setSelected(false);
    }

    /**
     * 重新选择字体
     */
    public void resetTextStyle() {
        textStyle0Check.setVisibility(View.INVISIBLE);
        textStyle1Check.setVisibility(View.INVISIBLE);
        textStyle2Check.setVisibility(View.INVISIBLE);
        textStyle3Check.setVisibility(View.INVISIBLE);
    }

    /**
     * 点击事件
     */
    public final void bindClickListeners() {
        // Registers this popup as the listener for the left header icon and text, the right header
        // text, and every text, color, style and position option.
        headLeftIcon.setOnClickListener(this);
        headLeftText.setOnClickListener(this);
        headRightText.setOnClickListener(this);

        textStyle0Layout.setOnClickListener(this);
        textStyle1Layout.setOnClickListener(this);
        textStyle2Layout.setOnClickListener(this);
        textStyle3Layout.setOnClickListener(this);

        borderColor0View.setOnClickListener(this);
        borderColor1View.setOnClickListener(this);
        borderColor2View.setOnClickListener(this);
        borderColor3View.setOnClickListener(this);
        borderColor4View.setOnClickListener(this);

        borderStyle0Layout.setOnClickListener(this);
        borderStyle1Layout.setOnClickListener(this);
        borderStyle2Layout.setOnClickListener(this);
        borderStyle3Layout.setOnClickListener(this);
        borderStyle4Layout.setOnClickListener(this);

        popTopIcon.setOnClickListener(this);
        popMiddleIcon.setOnClickListener(this);
        popBottomIcon.setOnClickListener(this);

    }

    /**
     * Paints all five style preview lines with the same color, so every style option shows the
     * border color currently chosen.
     */
    public final void setBorderLineColor(int color) {
        borderStyle0View.setBackgroundColor(color);
        borderStyle1View.setBackgroundColor(color);
        borderStyle2View.setBackgroundColor(color);
        borderStyle3View.setBackgroundColor(color);
        borderStyle4View.setBackgroundColor(color);
    }

    /**
     * Selects color code borderColor, shows its check and paints the preview lines with that
     * color's resource. Any code other than "0" to "4", including "-1", runs resetBorderStyle, so
     * clearing the color clears the style too. For example, starting from color "-1" and style
     * "-1", setBorderColor("3") ends with color "3", style "0", and checks 3 and 0 shown.
     */
    public final void setBorderColor(String borderColor) {
        resetBorderColor();

        resetCheckStyle();

        // Assigned after the resets, because resetBorderColor overwrites the field with "-1".
        borderColorValue = borderColor;

        switch (borderColor) {
            case "0":
                borderColor0Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getColor(R.color.barrage_shape_gray));
                break;

            case "1":
                borderColor1Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getColor(R.color.barrage_shape_black));
                break;

            case "2":
                borderColor2Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getColor(R.color.barrage_shape_red));
                break;

            case "3":
                borderColor3Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getColor(R.color.barrage_shape_green));
                break;

            case "4":
                borderColor4Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getColor(R.color.barrage_shape_blue));
                break;

            default:
                resetBorderStyle();
                break;
        }

        // Reached with a color set and no style. setBorderStyle("0") does not call back into this
        // method, because it calls setBorderColor only when the color is "-1".
        if (!borderColorValue.equals("-1")) {
            // 如果边框有存在的时候
            if (borderStyleValue.equals("-1")) {
                setBorderStyle("0");
            }
        }

        // Redraws the sample once both codes are settled, including a style filled in above.
        refreshCheckStyle();

    }

    /**
     * Applies the current color and style codes to the sample text. Styles "0" to "4" pass both
     * codes straight to UiUtils.setRoundBorder. Any other style code first resets the sample and
     * runs resetBorderStyle, so the style passed afterwards is "-1".
     */
    public final void refreshCheckStyle() {
        switch (borderStyleValue) {
            case "0":
                UiUtils.setRoundBorder(checkStyleText, borderColorValue, borderStyleValue);
                break;

            case "1":
                UiUtils.setRoundBorder(checkStyleText, borderColorValue, borderStyleValue);
                break;

            case "2":
                UiUtils.setRoundBorder(checkStyleText, borderColorValue, borderStyleValue);
                break;

            case "3":
                UiUtils.setRoundBorder(checkStyleText, borderColorValue, borderStyleValue);
                break;

            case "4":
                UiUtils.setRoundBorder(checkStyleText, borderColorValue, borderStyleValue);
                break;

            default:
                resetCheckStyle();
                resetBorderStyle();
                UiUtils.setRoundBorder(checkStyleText, borderColorValue, borderStyleValue);
                break;
        }
    }

    /**
     * Selects style code borderStyle, shows its check and paints the preview lines with
     * UiUtils.getBarrageColor of the current color code. Any other code, including "-1", runs
     * resetBorderColor, so clearing the style clears the color as well.
     */
    public final void setBorderStyle(String borderStyle) {
        resetBorderStyle();

        resetCheckStyle();

        // Assigned after the resets, because resetBorderStyle overwrites the field with "-1".
        borderStyleValue = borderStyle;

        switch (borderStyle) {
            case "0":
                borderStyle0Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getBarrageColor(borderColorValue));
                break;

            case "1":
                borderStyle1Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getBarrageColor(borderColorValue));
                break;

            case "2":
                borderStyle2Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getBarrageColor(borderColorValue));
                break;

            case "3":
                borderStyle3Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getBarrageColor(borderColorValue));
                break;

            case "4":
                borderStyle4Check.setVisibility(View.VISIBLE);
                setBorderLineColor(UiUtils.getBarrageColor(borderColorValue));
                break;

            default:
                resetBorderColor();
                break;
        }

        // 选了边框但没有颜色时默认第一种颜色
        if (borderColorValue.equals("-1")) {
            if (!borderStyleValue.equals("-1")) {
                // setBorderColor("0") sees that the style is already set, so it does not call back
                // here. It repaints the lines with barrage_shape_gray and redraws the sample, and
                // the refreshCheckStyle call below redraws it again with the same codes.
                setBorderColor("0");
            }
        }

        refreshCheckStyle();
    }

    /**
     * Codes "0", "1" and "2" select the top, middle and bottom icon. Any other code selects top,
     * as "0" does, while popGravityValue keeps the given string.
     */
    public final void setPopGravity(String popGravity) {
        resetPopGravity();

        popGravityValue = popGravity;

        switch (popGravity) {
            case "0":
                popTopIcon.setSelected(true);
                popMiddleIcon.setSelected(false);
                popBottomIcon.setSelected(false);
                break;
            case "1":
                popTopIcon.setSelected(false);
                popMiddleIcon.setSelected(true);
                popBottomIcon.setSelected(false);
                break;
            case "2":
                popTopIcon.setSelected(false);
                popMiddleIcon.setSelected(false);
                popBottomIcon.setSelected(true);
                break;

            default:
                popTopIcon.setSelected(true);
                popMiddleIcon.setSelected(false);
                popBottomIcon.setSelected(false);
                break;
        }
    }


    /**
     * 选中一个字体模式
     */
    public final void setTextFace(String textStyle) {
        // Shows the check for codes "0" to "3", and any other code shows check 0. textFaceValue
        // still keeps the given string, which is what goes to UiUtils.setFontStyle for the sample
        // and what the right header text writes.
        resetTextStyle();
        textFaceValue = textStyle;
        switch (textStyle) {
            case "0":
                textStyle0Check.setVisibility(View.VISIBLE);
                break;

            case "1":
                textStyle1Check.setVisibility(View.VISIBLE);
                break;
            case "2":
                textStyle2Check.setVisibility(View.VISIBLE);
                break;
            case "3":
                textStyle3Check.setVisibility(View.VISIBLE);
                break;

            default:
                textStyle0Check.setVisibility(View.VISIBLE);
                break;
        }

        UiUtils.setFontStyle(getContext(), checkStyleText, textFaceValue);
    }

    @Override
    public View onCreateContentView() {
        // Inflates R.layout.activity_barrage, which holds the ids bindViews looks up.
        return createPopupById(R.layout.activity_barrage);
    }

    /**
     * Tapping the color or style already chosen passes "-1" to clear it, and through the setters
     * the other border setting is cleared as well. Tapping a different one selects it instead.
     * Changes stay in the fields until the right header text is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_pop_top:
                setPopGravity("0");
                break;

            case R.id.iv_pop_middle:
                setPopGravity("1");
                break;

            case R.id.iv_pop_bottom:
                setPopGravity("2");
                break;

            // Calls dismiss() without writing any setting. A popup constructed later reads the values
            // saved before.
            case R.id.iv_barrage_head_left:
            case R.id.tv_barrage_head_left:
                dismiss();
                break;

            case R.id.ll_text_style0:
                setTextFace("0");
                break;

            case R.id.ll_text_style1:
                setTextFace("1");
                break;

            case R.id.ll_text_style2:
                setTextFace("2");
                break;

            case R.id.ll_text_style3:
                setTextFace("3");
                break;

            case R.id.v_bordar_color0:
                if (borderColorValue.equals("0")) {
                    setBorderColor("-1");
                } else {
                    setBorderColor("0");
                }
                break;

            case R.id.v_bordar_color1:
                if (borderColorValue.equals("1")) {
                    setBorderColor("-1");
                } else {
                    setBorderColor("1");
                }
                break;

            case R.id.v_bordar_color2:
                if (borderColorValue.equals("2")) {
                    setBorderColor("-1");
                } else {
                    setBorderColor("2");
                }
                break;

            case R.id.v_bordar_color3:
                if (borderColorValue.equals("3")) {
                    setBorderColor("-1");
                } else {
                    setBorderColor("3");
                }
                break;

            case R.id.v_bordar_color4:
                if (borderColorValue.equals("4")) {
                    setBorderColor("-1");
                } else {
                    setBorderColor("4");
                }
                break;

            case R.id.ll_bordar_style0:
                if (borderStyleValue.equals("0")) {
                    setBorderStyle("-1");
                } else {
                    setBorderStyle("0");
                }
                break;

            case R.id.ll_bordar_style1:
                if (borderStyleValue.equals("1")) {
                    setBorderStyle("-1");
                } else {
                    setBorderStyle("1");
                }
                break;

            case R.id.ll_bordar_style2:
                if (borderStyleValue.equals("2")) {
                    setBorderStyle("-1");
                } else {
                    setBorderStyle("2");
                }
                break;

            case R.id.ll_bordar_style3:
                if (borderStyleValue.equals("3")) {
                    setBorderStyle("-1");
                } else {
                    setBorderStyle("3");
                }
                break;

            case R.id.ll_bordar_style4:
                if (borderStyleValue.equals("4")) {
                    setBorderStyle("-1");
                } else {
                    setBorderStyle("4");
                }
                break;

            // Writes all four codes under the same keys initData reads, then calls dismiss().
            case R.id.tv_barrage_head_right:
                SettingsPrefs.putStringGlobal("Barrage_TextFace", textFaceValue);
                SettingsPrefs.putStringGlobal("Barrage_BoderColor", borderColorValue);
                SettingsPrefs.putStringGlobal("Barrage_BoderStyle", borderStyleValue);
                SettingsPrefs.putStringGlobal("Barrage_PopGravity", popGravityValue);
                dismiss();
                break;
            default:

                break;
        }
    }


}
