/*
 * Shows one story card: a title, a 1-based index, an image, the story text, and a sound icon that
 * is hidden when the story has no audio. newInstance packs the arguments into a Bundle. initData2
 * unpacks them with readArguments before bindStory fills the views, so that order is required.
 * Taps on the image and on the line view post LiveDialogEvent objects through EventBusUtils, and a
 * tap on the sound icon plays the story audio.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.BaseFragment;
import callback.BarrageView;

import app.data.LanguageSwitcher;
import app.util.CountdownUtils;
import app.util.EventBusUtils;
import app.util.UiUtils;

public class BarrageStoryFragment  extends BaseFragment implements BarrageView {

    public boolean isTeacher;
    public int storyPosition;
    public AudioStoryRecorderBean.ContentBean storyContent;
    public int storySize;
    public String storyTitle;
    @BindView(R.id.tv_barr_story_title)
    public TextView mTvBarrStoryTitle;
    @BindView(R.id.tv_barr_story_index)
    public TextView mTvBarrStoryIndex;
    @BindView(R.id.iv_barr_story)
    public ImageView mIvBarrStory;
    @BindView(R.id.iv_barr_story_sound)
    public ImageView mIvBarrStorySound;
    @BindView(R.id.tv_barr_story)
    public TextView mTvBarrStory;
    @BindView(R.id.ll_barr_story_content)
    public LinearLayout mLlBarrStoryContent;
    @BindView(R.id.cardView)
    public RelativeLayout mCardView;
    @BindView(R.id.line)
    public ImageView mLine;

    @Override
    public int getLayoutId() {
        return R.layout.item_barrage_story;
    }

    @Override
    public void showCard() {
        mCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadJson(String json) {

    }

    @Override
    public void setStatus(String status) {

    }

    @Override
    public void moveContent(int offset) {

    }

    @Override
    public void setActive(boolean active) {

    }

    /**
     * The keys written here must match the ones readArguments reads. storyPosition is 0-based, and
     * storySize is the total shown after the slash.
     */
    public static BarrageStoryFragment newInstance(boolean isTeacher, AudioStoryRecorderBean.ContentBean contentBean, int storyPosition, int storySize, String storyTitle) {
        BarrageStoryFragment barrageStoryFragment = new BarrageStoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_teacher", isTeacher);
        bundle.putSerializable("_data", contentBean);
        bundle.putInt("_position", storyPosition);
        bundle.putInt("_size", storySize);
        bundle.putString("_storyTitle", storyTitle);
        barrageStoryFragment.setArguments(bundle);
        return barrageStoryFragment;
    }

    /**
     * Requires the arguments from newInstance. Without them getArguments returns null and the
     * first read throws.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        isTeacher = bundle.getBoolean("is_teacher");
        storyContent = (AudioStoryRecorderBean.ContentBean) bundle.getSerializable("_data");
        storyPosition = bundle.getInt("_position");
        storySize = bundle.getInt("_size");
        storyTitle = bundle.getString("_storyTitle");
    }

    public final void bindStory() {

        mTvBarrStoryTitle.setText(storyTitle);
        // For example, position 2 with size 5 shows "3/5".
        mTvBarrStoryIndex.setText((storyPosition + 1) + "/" + storySize);
        UiUtils.setBold(mTvBarrStoryIndex, true);
        // storyContent must be non-null, because its image, value and audio are all read here.
        CountdownUtils.loadImage(context, mIvBarrStory, storyContent.image, 0);
        mTvBarrStory.setText(storyContent.value);
        // TextUtils.isEmpty is true for null or "", so a story without audio hides the icon.
        if (TextUtils.isEmpty(storyContent.audio))
            mIvBarrStorySound.setVisibility(View.GONE);
    }


    @Override
    public void initData2() {
        readArguments();
        bindStory();
        LanguageSwitcher.applyFont(mTvBarrStoryTitle);
        LanguageSwitcher.applyFont(mTvBarrStory);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorySwitchEvent(LiveDialogEvent.LiveStorySwitch liveStorySwitch){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickLineEvent(LiveDialogEvent.ClickLine clickLine){
    }

    @OnClick({R.id.iv_barr_story, R.id.iv_barr_story_sound, R.id.line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_barr_story:
                // Posts LiveStorySwitch(true) to bus subscribers and changes nothing in this
                // fragment itself.
                EventBusUtils.post(new LiveDialogEvent.LiveStorySwitch(true));
                break;
            case R.id.iv_barr_story_sound:
                playSound(mIvBarrStorySound, storyContent.audio);
                break;
            case R.id.line:
                EventBusUtils.post(new LiveDialogEvent.ClickLine());
                break;
        }
    }

    @Override
    public View getCardView() {
        return mCardView;
    }

}
