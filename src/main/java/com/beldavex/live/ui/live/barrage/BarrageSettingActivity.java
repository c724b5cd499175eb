/*
 * Lets the user choose barrage text settings: a text style, a border colour, a border style and a
 * pop position. A sample label previews the text style and the border. initView2 looks up the
 * views, loads the four saved codes from SettingsPrefs, applies them through the setters and then
 * registers this activity as click listener. Each choice lives in a string field holding a code,
 * "0" to "4", or "-1" for no border colour or style. Each setter hides its group's check marks
 * before it shows the new one. Border colour and border style are linked: picking one while the
 * other is "-1" picks code "0" for the other, and clearing one clears both. Nothing is written
 * back until the right-hand header text is tapped.
 */
package com.beldavex.live.ui.live.barrage;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;

import app.util.SettingsPrefs;
import app.util.TypefaceHelper;
import app.util.UiUtils;

public class BarrageSettingActivity extends SimpleActivity implements View.OnClickListener {
    public static final String TAG = "BarrageActivity";

    public Toolbar toolbar;
    public ImageView leftIcon;
    public TextView leftText;
    public TextView titleText;
    public TextView rightText;

    public LinearLayout contentLayout;
    public LinearLayout textStyle0Layout;
    public ImageView textStyle0Check;
    public TextView textStyle0En;
    public TextView textStyle0Text;

    public LinearLayout textStyle1Layout;
    public ImageView textStyle1Check;
    public TextView textStyle1En;
    public TextView textStyle1Text;

    public LinearLayout textStyle2Layout;
    public ImageView textStyle2Check;
    public TextView textStyle2En;
    public TextView textStyle2Text;

    public LinearLayout textStyle3Layout;
    public ImageView textStyle3Check;
    public TextView textStyle3En;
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
     * Current choices as string codes. textStyle uses "0" to "3", borderColor and borderStyle use
     * "0" to "4" or "-1" for none, and popGravity uses "0" to "2". These fields are what the save
     * button writes, so every setter must keep them in step with the check marks.
     */
    public String textStyle="";
    public String borderColor="";
    public String borderStyle="";
    public String popGravity="";

    /**
     * Needs initViews to have run first, because a null field here would throw. Only the views
     * listed get onClick. The toolbar, the title, the check images and the preview label stay
     * inert.
     */
    public final void bindClickListeners() {
        leftIcon.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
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

    private void initData() {
        UiUtils.setBold(textStyle3Text,true);
        UiUtils.setBold(textStyle3En,true);

        //----设置字体
        TypefaceHelper.getYaheiTypeface(activity);

        // The style "1" and "2" rows get their typefaces here. The style "3" rows are made bold above.
        Typeface kaitiTypeface = TypefaceHelper.getKaitiTypeface(activity);
        // Style "0" rows keep the layout's own typeface, since only rows "1" and "2" are set here.
        textStyle1Text.setTypeface(kaitiTypeface);
        textStyle1En.setTypeface(kaitiTypeface);
        Typeface hanyiTypeface = TypefaceHelper.getHanyiTypeface(activity);
        textStyle2Text.setTypeface(hanyiTypeface);
        textStyle2En.setTypeface(hanyiTypeface);

        //----读取缓存
        textStyle = SettingsPrefs.getStringOrGlobal("Barrage_TextFace", "0");
        // With nothing stored, colour and style default to "-1" (no border) and text style and
        // position default to "0". These keys must match the ones written in onClick, spelling
        // included.
        borderColor = SettingsPrefs.getStringOrGlobal("Barrage_BoderColor", "-1");
        borderStyle = SettingsPrefs.getStringOrGlobal("Barrage_BoderStyle", "-1");
        // All four fields are read before any setter runs, so setBorderColor already sees the
        // saved style and does not force style "0" over it. For example, saved colour "2" with
        // style "3" shows both marks, paints the dividers with getBarrageColor("2") and previews
        // ("2","3").
        popGravity = SettingsPrefs.getStringOrGlobal("Barrage_PopGravity", "0");


        //----加载文字样式
        setTextStyle(textStyle);
        //----加载描边颜色
        setBorderColor(borderColor);
        //----加载描边样式，和描边颜色联动哦
        setBorderStyle(borderStyle);
        //----加载弹出位置
        setPopGravity(popGravity);
    }

    /**
     * 设置弹出位置
     */
    public final void setPopGravity(String gravity) {
        resetPopGravity();

        // The code is stored as given, so an unknown value highlights the top icon through the
        // default branch but is still the value the save button writes.
        popGravity = gravity;
        switch (gravity) {
            case "0":
                //弹出位置：顶部
                popTopIcon.setSelected(true);
                popMiddleIcon.setSelected(false);
                popBottomIcon.setSelected(false);
                break;
            case "1":
                //弹出位置：中部
                popTopIcon.setSelected(false);
                popMiddleIcon.setSelected(true);
                popBottomIcon.setSelected(false);
                break;
            case "2":
                //弹出位置：底部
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
     * 设置描边样式
     */
    public final void setBorderStyle(String style) {
        // The style marks are cleared (borderStyle becomes "-1" and the dividers take
        // barrage_shape_none) and the preview border is reset before the new code is applied.
        resetBorderStyle();
        resetTextEffect();
        borderStyle = style;
        // For "0" to "4", the dividers take whatever UiUtils.getBarrageColor maps from the current
        // borderColor code. If that code is still "-1", the setBorderColor("0") call below
        // repaints them with the grey resource.
        switch (style) {
            case "0":
                //---选中0
                borderStyle0Check.setVisibility(View.VISIBLE);
                //---弹幕分隔线着点颜色
                setDividerColor(UiUtils.getBarrageColor(borderColor));
                break;
            case "1":
                //---选中1
                borderStyle1Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getBarrageColor(borderColor));
                break;
            case "2":
                //---选中2
                borderStyle2Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getBarrageColor(borderColor));
                break;
            case "3":
                //---选中3
                borderStyle3Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getBarrageColor(borderColor));
                break;
            case "4":
                //---选中4
                borderStyle4Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getBarrageColor(borderColor));
                break;
            // Any code outside "0" to "4", "-1" included, also clears the colour through
            // resetBorderColor, so removing the style removes the colour too.
            default:
                //---不选中任何
                resetBorderColor();
                break;
        }
        // Picking a style while no colour is set selects colour "0". The nested setBorderColor
        // finds borderStyle already set, so it does not call back here, and the mutual recursion
        // stops after one step.
        if (borderColor.equals("-1") && !borderStyle.equals("-1")) {
            setBorderColor("0");
        }
        // Redraws the preview from the fields as they stand after any nested call, so the last
        // drawing uses the final colour and style pair.
        refreshPreview();
    }

    public void resetPopGravity() {
        popTopIcon.setSelected(false);
        popMiddleIcon.setSelected(false);
        popBottomIcon.setSelected(false);
    }

    /**
     * 设置文字样式
     */
    public final void setTextStyle(String style) {
        resetTextStyle();
        // An unknown code shows the style "0" mark through the default branch but stays in
        // textStyle, and that stored code is what setFontStyle and the save button get.
        textStyle = style;
        switch (style) {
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
        UiUtils.setFontStyle(this, checkStyleText, textStyle);
    }


    /**
     * ---弹幕分隔线着点颜色
     */
    public final void setDividerColor(int dividerColor) {
        // The style rows show the chosen border colour through these five swatch views.
        // resetBorderStyle sets them back to barrage_shape_none.
        borderStyle0View.setBackgroundColor(dividerColor);
        borderStyle1View.setBackgroundColor(dividerColor);
        borderStyle2View.setBackgroundColor(dividerColor);
        borderStyle3View.setBackgroundColor(dividerColor);
        borderStyle4View.setBackgroundColor(dividerColor);
    }

    public final void setBorderColor(String color) {
        // Clears the colour marks and the preview border, then shows the mark and divider colour
        // for the new code.
        resetBorderColor();
        resetTextEffect();
        borderColor = color;
        switch (color) {
            case "0":
                //---选中0
                borderColor0Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getColor(R.color.barrage_shape_gray));
                break;
            case "1":
                //---选中1
                borderColor1Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getColor(R.color.barrage_shape_black));
                break;
            case "2":
                //---选中2
                borderColor2Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getColor(R.color.barrage_shape_red));
                break;
            case "3":
                //---选中3
                borderColor3Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getColor(R.color.barrage_shape_green));
                break;
            case "4":
                //---选中4
                borderColor4Check.setVisibility(View.VISIBLE);
                setDividerColor(UiUtils.getColor(R.color.barrage_shape_blue));
                break;
            // Any code outside "0" to "4", "-1" included, also clears the border style and greys
            // out its dividers.
            default:
                //---不选中任何
                resetBorderStyle();
                break;
        }
        // This mirrors the rule in setBorderStyle. For example, tapping colour "1" with no style
        // calls setBorderStyle("0"), which paints the dividers with getBarrageColor("1") and
        // previews ("1","0"); this method then previews the same pair again.
        if (!borderColor.equals("-1") && borderStyle.equals("-1")) {
            setBorderStyle("0");
        }
        refreshPreview();
    }

    public final void refreshPreview() {
        // Styles "0" to "4" all pass the current pair straight to setRoundBorder. Any other style
        // code first forces both fields to "-1" and hides every mark, so a colour is never
        // previewed without a style.
        switch (borderStyle) {
            case "0":
                UiUtils.setRoundBorder(checkStyleText, borderColor, borderStyle);
                break;
            case "1":
                UiUtils.setRoundBorder(checkStyleText, borderColor, borderStyle);
                break;
            case "2":
                UiUtils.setRoundBorder(checkStyleText, borderColor, borderStyle);
                break;
            case "3":
                UiUtils.setRoundBorder(checkStyleText, borderColor, borderStyle);
                break;
            case "4":
                UiUtils.setRoundBorder(checkStyleText, borderColor, borderStyle);
                break;
            default:
                resetBorderColor();
                resetBorderStyle();
                UiUtils.setRoundBorder(checkStyleText, borderColor, borderStyle);
                break;
        }
    }

    public void resetBorderColor() {
        // Only the field and the marks are reset. The divider colours are left as they are, unlike
        // in resetBorderStyle.
        borderColor = "-1";
        borderColor0Check.setVisibility(View.INVISIBLE);
        borderColor1Check.setVisibility(View.INVISIBLE);
        borderColor2Check.setVisibility(View.INVISIBLE);
        borderColor3Check.setVisibility(View.INVISIBLE);
        borderColor4Check.setVisibility(View.INVISIBLE);
    }

    public void resetTextEffect() {
        // Redraws the preview border with the fixed codes ("0","0") without changing any field.
        // The border setters call it before they apply their own pair.
        UiUtils.setRoundBorder(checkStyleText, "0", "0");
    }

    public void resetBorderStyle() {
        // Besides the marks and the field, the dividers go back to barrage_shape_none, so the
        // style rows stop showing a border colour.
        borderStyle = "-1";
        borderStyle0Check.setVisibility(View.INVISIBLE);
        borderStyle1Check.setVisibility(View.INVISIBLE);
        borderStyle2Check.setVisibility(View.INVISIBLE);
        borderStyle3Check.setVisibility(View.INVISIBLE);
        borderStyle4Check.setVisibility(View.INVISIBLE);
        setDividerColor(UiUtils.getColor(R.color.barrage_shape_none));
    }

    public void resetTextStyle() {
        // Only the marks are hidden. textStyle is left for setTextStyle to overwrite right after.
        textStyle0Check.setVisibility(View.INVISIBLE);
        textStyle1Check.setVisibility(View.INVISIBLE);
        textStyle2Check.setVisibility(View.INVISIBLE);
        textStyle3Check.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Options are told apart by view id. Each option id maps to one setter call with a fixed
        // code.
        switch (v.getId()) {
            // Both the back icon and the back text close the screen without writing anything, so
            // unsaved choices are dropped.
            case R.id.iv_barrage_head_left:
            case R.id.tv_barrage_head_left:
                finish();
                break;
            case R.id.tv_barrage_head_right:
                //保存设置到本地
                SettingsPrefs.putStringGlobal("Barrage_TextFace", textStyle);
                SettingsPrefs.putStringGlobal("Barrage_BoderColor", borderColor);
                SettingsPrefs.putStringGlobal("Barrage_BoderStyle", borderStyle);
                SettingsPrefs.putStringGlobal("Barrage_PopGravity", popGravity);
                finish();
                break;
            case R.id.ll_text_style0:
                setTextStyle("0");
                break;
            case R.id.ll_text_style1:
                setTextStyle("1");
                break;
            case R.id.ll_text_style2:
                setTextStyle("2");
                break;
            case R.id.ll_text_style3:
                setTextStyle("3");
                break;
            case R.id.v_bordar_color0:
                // Tapping the swatch that is already chosen passes "-1". setBorderColor then
                // clears the colour and, through its default branch, the style. The other four
                // swatches work the same way with their own codes.
                if (borderColor.equals("0")) {
                    setBorderColor("-1");//选中就取消，联动取消对应样式
                } else {
                    setBorderColor("0");
                }
                break;
            case R.id.v_bordar_color1:
                if (borderColor.equals("1")) {
                    setBorderColor("-1");//选中就取消，联动取消对应样式
                } else {
                    setBorderColor("1");
                }
                break;
            case R.id.v_bordar_color2:
                if (borderColor.equals("2")) {
                    setBorderColor("-1");//选中就取消，联动取消对应样式
                } else {
                    setBorderColor("2");
                }
                break;
            case R.id.v_bordar_color3:
                if (borderColor.equals("3")) {
                    setBorderColor("-1");//选中就取消，联动取消对应样式
                } else {
                    setBorderColor("3");
                }
                break;
            case R.id.v_bordar_color4:
                if (borderColor.equals("4")) {
                    setBorderColor("-1");//选中就取消，联动取消对应样式
                } else {
                    setBorderColor("4");
                }
                break;
            case R.id.ll_bordar_style0:
                // The same toggle for styles: "-1" clears the style, and the default branch of
                // setBorderStyle clears the colour with it.
                if (borderStyle.equals("0")) {
                    setBorderStyle("-1");//选中就取消，联动取消对应颜色
                } else {
                    setBorderStyle("0");
                }
                break;
            case R.id.ll_bordar_style1:
                if (borderStyle.equals("1")) {
                    setBorderStyle("-1");//选中就取消，联动取消对应颜色
                } else {
                    setBorderStyle("1");
                }
                break;
            case R.id.ll_bordar_style2:
                if (borderStyle.equals("2")) {
                    setBorderStyle("-1");//选中就取消，联动取消对应颜色
                } else {
                    setBorderStyle("2");
                }
                break;
            case R.id.ll_bordar_style3:
                if (borderStyle.equals("3")) {
                    setBorderStyle("-1");//选中就取消，联动取消对应颜色
                } else {
                    setBorderStyle("3");
                }
                break;
            case R.id.ll_bordar_style4:
                if (borderStyle.equals("4")) {
                    setBorderStyle("-1");//选中就取消，联动取消对应颜色
                } else {
                    setBorderStyle("4");
                }
                break;
            // Position icons do not toggle. Tapping the selected one just selects it again, so one
            // position is always highlighted.
            case R.id.iv_pop_top:
                setPopGravity("0");
                break;
            case R.id.iv_pop_middle:
                setPopGravity("1");
                break;
            case R.id.iv_pop_bottom:
                setPopGravity("2");
                break;
            default:
                break;
        }
    }

    @Override
    public void initView2() {
        // The order matters. initViews fills the fields that initData and bindClickListeners
        // dereference, and initData applies the saved state before any option can be tapped.
        initViews();
        initData();
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        // This layout must hold every id used in initViews with a matching view type. findViewById
        // returns null for a missing id, and a wrong type fails at the cast.
        return R.layout.activity_barrage;
    }

    public final void initViews() {
        // Fills every view field from the layout. It must run before anything touches those
        // fields.
        toolbar = (Toolbar) findViewById(R.id.tb_barrage_head);

        leftIcon = (ImageView) findViewById(R.id.iv_barrage_head_left);
        leftText = (TextView) findViewById(R.id.tv_barrage_head_left);
        titleText = (TextView) findViewById(R.id.tv_barrage_head_title);
        rightText = (TextView) findViewById(R.id.tv_barrage_head_right);

        contentLayout = (LinearLayout) findViewById(R.id.ll_barrage_content);
        textStyle0Layout = (LinearLayout) findViewById(R.id.ll_text_style0);
        textStyle0Check = (ImageView) findViewById(R.id.iv_text_sele0);
        textStyle0En = (TextView) findViewById(R.id.tv_text_en_style0);
        textStyle0Text = (TextView) findViewById(R.id.tv_text_style0);
        textStyle1Layout = (LinearLayout) findViewById(R.id.ll_text_style1);
        textStyle1Check = (ImageView) findViewById(R.id.iv_text_sele1);
        textStyle1En = (TextView) findViewById(R.id.tv_text_en_style1);
        textStyle1Text = (TextView) findViewById(R.id.tv_text_style1);
        textStyle2Layout = (LinearLayout) findViewById(R.id.ll_text_style2);
        textStyle2Check = (ImageView) findViewById(R.id.iv_text_sele2);
        textStyle2En = (TextView) findViewById(R.id.tv_text_en_style2);
        textStyle2Text = (TextView) findViewById(R.id.tv_text_style2);
        textStyle3Layout = (LinearLayout) findViewById(R.id.ll_text_style3);
        textStyle3Check = (ImageView) findViewById(R.id.iv_text_sele3);
        textStyle3En = (TextView) findViewById(R.id.tv_text_en_style3);
        textStyle3Text = (TextView) findViewById(R.id.tv_text_style3);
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
        popTopIcon = (ImageView) findViewById(R.id.iv_pop_top);
        popMiddleIcon = (ImageView) findViewById(R.id.iv_pop_middle);
        popBottomIcon = (ImageView) findViewById(R.id.iv_pop_bottom);
        checkStyleText = (TextView) findViewById(R.id.tv_check_style);
    }
}
