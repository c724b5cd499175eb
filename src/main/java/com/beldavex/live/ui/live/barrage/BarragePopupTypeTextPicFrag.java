/*
 * Shows one popup in the live barrage area that holds either a picture or one of three styled text
 * blocks, chosen by an integer type. createFragment packs every setting into the argument bundle;
 * setupViews calls applyArguments, which reads them back and hands them to showPopType to set
 * visibility, layout, style and content. showPopType stores the type in popType, and
 * onShowPopupEnd and onHidePopupEnd later use it to decide whether the picture box or the text box
 * is toggled. Each of those two callbacks also swaps the show/hide icons and posts a
 * LiveTxtPicHide event.
 */
package com.beldavex.live.ui.live.barrage;

import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;

import com.ichinese.live.R;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;

public class BarragePopupTypeTextPicFrag extends BaseBarragePopupFragment {

    public static final String TAG = "BarragePopupTextPicFragment";

    /**
     * Bundle keys shared by createFragment and applyArguments; a rename on one side must be
     * matched on the other, or the value reads back as null, or as 0 for the type.
     */
    public static final String KEY_POP_TYPE = "Switch_pop_type";
    public static final String KEY_POP_TEXT = "Switch_pop_text";
    public static final String KEY_POP_TEXT_FACE = "Switch_pop_textFace";
    public static final String KEY_POP_BORDER_COLOR = "Switch_pop_boderColor";
    public static final String KEY_POP_BORDER_STYLE = "Switch_pop_boderStyle";
    public static final String KEY_POP_GRAVITY = "Switch_pop_popGravity";
    public static final String KEY_POP_PIC_URI = "Switch_pop_picUriPath";
    public static final String KEY_POP_PIC_STRING = "Switch_pop_picStringPath";
    public static final String KEY_POP_IS_HIDE = "Switch_pop_isHide";

    @BindView(R.id.iv_popup_close)
    public ImageView mIvPopupClose;
    @BindView(R.id.iv_popup_refresh)
    public ImageView mIvPopupRefresh;
    @BindView(R.id.rl_close_content)
    public RelativeLayout mRlCloseContent;
    @BindView(R.id.iv_popPic)
    public PhotoView mIvPopPic;
    @BindView(R.id.rl_popPic_content)
    public RelativeLayout mRlPopPicContent;
    @BindView(R.id.tv_textSize1)
    public TextView mTvTextSize1;
    @BindView(R.id.tv_textSize2)
    public TextView mTvTextSize2;
    @BindView(R.id.tv_textSize3)
    public TextView mTvTextSize3;
    @BindView(R.id.rl_text_content)
    public RelativeLayout mRlTextContent;
    @BindView(R.id.rl_popTextPic_content)
    public RelativeLayout mRlPopTextPicContent;
    @BindView(R.id.fragment_all_content)
    public RelativeLayout mFragmentAllContent;
    @BindView(R.id.iv_popup_show)
    public ImageView mIvPopupShow;
    @BindView(R.id.iv_popup_hide)
    public ImageView mIvPopupHide;
    @BindView(R.id.ll_show_hide_content)
    public LinearLayout mLlShowHideContent;
    @BindView(R.id.rl_animator_content)
    public RelativeLayout mRlAnimatorContent;

    /**
     * Type last passed to showPopType; 101 selects the picture branch, and any other value makes
     * the show/hide callbacks work on the text box instead.
     */
    public int popType;


    /**
     * Builds the fragment with every setting in its argument bundle, so the settings survive when
     * the system re-creates the fragment. popType should be 101 for a picture or 102 to 104 for
     * one of the three text views. isHide "0" leaves the chosen box visible; any other string,
     * including null, hides it. The teacher flag is stored under a literal key rather than a
     * constant.
     */
    public static BarragePopupTypeTextPicFrag createFragment(int popType,
                                                             boolean isTeacher,
                                                             String popText,
                                                             String textFace,
                                                             String boderColor,
                                                             String boderStyle,
                                                             String popGravity,
                                                             Uri picUriPath,
                                                             String picStringPath,
                                                             String isHide) {

        BarragePopupTypeTextPicFrag popupShareFragment = new BarragePopupTypeTextPicFrag();
        Bundle args = new Bundle();
        args.putInt(KEY_POP_TYPE, popType);
        args.putBoolean("Switch_IsTeacher", isTeacher);
        args.putString(KEY_POP_TEXT, popText);
        args.putString(KEY_POP_TEXT_FACE, textFace);
        args.putString(KEY_POP_BORDER_COLOR, boderColor);
        args.putString(KEY_POP_BORDER_STYLE, boderStyle);
        args.putString(KEY_POP_GRAVITY, popGravity);
        args.putParcelable(KEY_POP_PIC_URI, picUriPath);
        args.putString(KEY_POP_PIC_STRING, picStringPath);
        args.putString(KEY_POP_IS_HIDE, isHide);
        popupShareFragment.setArguments(args);
        return popupShareFragment;
    }

    @Override
    public void setupViews() {
        applyArguments();
        hideTitleContent(false);
    }

    @Override
    public void onShowPopupEnd() {
        // The base handling runs first. Then the hide icon is removed, the show icon is displayed,
        // and the content box for the current popType is collapsed with GONE, so it takes no
        // space.
        super.onShowPopupEnd();
        mIvPopupHide.setVisibility(View.GONE);
        mIvPopupShow.setVisibility(View.VISIBLE);

        if (popType == 101) {
            mRlPopPicContent.setVisibility(View.GONE);
        } else {
            mRlTextContent.setVisibility(View.GONE);
        }

        // The second argument is "1" here and "0" in onHidePopupEnd, so listeners can tell the two
        // ends apart; the first argument is false in both.
        EventBusUtils.post(new LiveDialogEvent.LiveTxtPicHide(false, "1"));
    }

    @Override
    public void onHidePopupEnd() {
        // Mirror of onShowPopupEnd: the icons swap back and the content box for popType is made
        // visible again.
        super.onHidePopupEnd();
        mIvPopupHide.setVisibility(View.VISIBLE);
        mIvPopupShow.setVisibility(View.GONE);

        if (popType == 101) {
            mRlPopPicContent.setVisibility(View.VISIBLE);
        } else {
            mRlTextContent.setVisibility(View.VISIBLE);
        }

        EventBusUtils.post(new LiveDialogEvent.LiveTxtPicHide(false, "0"));
    }

    /**
     * Reads the bundle written by createFragment; without it getArguments() returns null and the
     * first read throws. A missing type reads as 0, which matches no case in showPopType and, not
     * being 101, sends isHide to onSwitchUrl.
     */
    public void applyArguments() {
        int mPop_type = getArguments().getInt(KEY_POP_TYPE);
        String mPop_text = getArguments().getString(KEY_POP_TEXT);
        String mPop_textFace = getArguments().getString(KEY_POP_TEXT_FACE);
        String mPop_boderColor = getArguments().getString(KEY_POP_BORDER_COLOR);
        String mPop_boderStyle = getArguments().getString(KEY_POP_BORDER_STYLE);
        String mPop_popGravity = getArguments().getString(KEY_POP_GRAVITY);
        Uri mPop_picUriPath = getArguments().getParcelable(KEY_POP_PIC_URI);
        String mPop_picStringPath = getArguments().getString(KEY_POP_PIC_STRING);
        String mPop_isHide = getArguments().getString(KEY_POP_IS_HIDE);

        showPopType(mPop_type, mPop_text, mPop_textFace, mPop_boderColor, mPop_boderStyle, mPop_popGravity, mPop_picUriPath, mPop_picStringPath);
        // Only the box that matches the type is toggled: for 101 with isHide "1" the picture box
        // goes GONE, while for 102 with isHide "0" the text box stays VISIBLE.
        if (mPop_type == 101) {
            onSwitchAction(mPop_isHide);
        } else {
            onSwitchUrl(mPop_isHide);
        }
    }

    /**
     * 调整图片位置
     */
    public void adjustPicLayout() {
        // The cast holds only while mFragmentAllContent sits in a RelativeLayout parent; otherwise
        // it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFragmentAllContent.getLayoutParams();
        // Height comes from getPopupHeight, and the margins are reset to zero on all four sides.
        layoutParams.height = getPopupHeight();
        layoutParams.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0));
        //移除相对父布局居相应的规则
        layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP] = 0;
        layoutParams.getRules()[RelativeLayout.CENTER_IN_PARENT] = 0;
        layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
        //添加新规则
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        //设置父容器
        mFragmentAllContent.setLayoutParams(layoutParams);
        // Horizontal padding of 12 dp on each side, none vertically.
        mRlPopTextPicContent.setPadding(UiUtils.dpToPx(12), UiUtils.dpToPx(0), UiUtils.dpToPx(12), UiUtils.dpToPx(0));
    }

    /**
     * Applies the font to the given text view and the border to the shared text box; the border
     * always goes to mRlTextContent, whichever of the three text views is passed.
     */
    public final void bindTextStyle(TextView showTextSize, String textFace, String boderColor, String boderStyle) {
        UiUtils.setFontStyle(getContext(), showTextSize, textFace);
        UiUtils.setRoundBorder(mRlTextContent, boderColor, boderStyle);
    }

    /**
     * 显示弹出层类型
     */
    public void showPopType(int mPop_type, String text, String textFace, String boderColor, String boderStyle, String popGravity, Uri mPop_picUriPath, String mPop_picStringPath) {
        // popType is saved before anything else so the show/hide callbacks later follow the same
        // branch.
        popType = mPop_type;
        mRlPopTextPicContent.setVisibility(View.VISIBLE);
        mIvPopupRefresh.setVisibility(View.GONE);
        // Teachers see the close area and button; others get INVISIBLE, which unlike GONE keeps
        // the area's space in the layout.
        if (isTeacher) {
            mRlCloseContent.setVisibility(View.VISIBLE);
            mIvPopupClose.setVisibility(View.VISIBLE);
        } else {
            mRlCloseContent.setVisibility(View.INVISIBLE);
        }

        // A type not listed here leaves both content boxes in their earlier state, and only the
        // common views above are set.
        switch (mPop_type) {
            case 101://显示图片时
                mRlPopPicContent.setVisibility(View.VISIBLE);
                mRlTextContent.setVisibility(View.GONE);
                adjustPicLayout();
                // Teachers load from the Uri and others from the string path; the other source is
                // not consulted.
                if (isTeacher) {
                    loadImage(context, mPop_picUriPath, mIvPopPic);
                } else {
                    loadImageUrl(context, mPop_picStringPath, mIvPopPic);
                }
                break;
            case 102://显示文字时

                mRlPopPicContent.setVisibility(View.GONE);
                mRlTextContent.setVisibility(View.VISIBLE);
                // Cases 102 to 104 differ only in which of the three text views is shown and
                // filled; each case hides the other two, so exactly one is visible.
                mTvTextSize1.setVisibility(View.VISIBLE);
                mTvTextSize2.setVisibility(View.GONE);
                mTvTextSize3.setVisibility(View.GONE);

                // Gravity is set from the popup height and the popGravity string before the text
                // is styled and filled.
                setPopGravity(getPopupHeight(), popGravity);

                Logger.logMessage(TAG, "switchPop1:");

                bindTextStyle(mTvTextSize1, textFace, boderColor, boderStyle);
                //设置文字
                mTvTextSize1.setText(text);
                //设置可滚动性
                mTvTextSize1.setMovementMethod(ScrollingMovementMethod.getInstance());
                break;
            case 103://显示文字时
                mRlPopPicContent.setVisibility(View.GONE);
                mRlTextContent.setVisibility(View.VISIBLE);
                mTvTextSize1.setVisibility(View.GONE);
                mTvTextSize2.setVisibility(View.VISIBLE);
                mTvTextSize3.setVisibility(View.GONE);

                setPopGravity(getPopupHeight(), popGravity);

                Logger.logMessage(TAG, "switchPop2:");

                bindTextStyle(mTvTextSize2, textFace, boderColor, boderStyle);
                //设置文字
                mTvTextSize2.setText(text);
                //设置可滚动性
                mTvTextSize2.setMovementMethod(ScrollingMovementMethod.getInstance());
                break;
            case 104://显示文字时
                mRlPopPicContent.setVisibility(View.GONE);
                mRlTextContent.setVisibility(View.VISIBLE);
                mTvTextSize1.setVisibility(View.GONE);
                mTvTextSize2.setVisibility(View.GONE);
                mTvTextSize3.setVisibility(View.VISIBLE);

                setPopGravity(getPopupHeight(), popGravity);

                Logger.logMessage(TAG, "switchPop3:");

                bindTextStyle(mTvTextSize3, textFace, boderColor, boderStyle);
                //设置文字
                mTvTextSize3.setText(text);
                //设置可滚动性
                mTvTextSize3.setMovementMethod(ScrollingMovementMethod.getInstance());
                break;
        }
    }

    @Override
    public void initBarrageView() {
        startEnterAnimation("0");
    }

    @Override
    public void onSwitchAction(String showInfo) {
        // Only the exact string "0" shows the picture box; null or any other value hides it, and
        // null is accepted because equals is called on the literal.
        mRlPopPicContent.setVisibility("0".equals(showInfo) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSwitchUrl(String showInfo) {
        // Same rule as onSwitchAction, applied to the text box.
        mRlTextContent.setVisibility("0".equals(showInfo) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id looked up in the binding class, or binding fails.
        return R.layout.fragment_barrage_popup_textpic;
    }
}
