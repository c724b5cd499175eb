/*
 * Shows one story page at full size, with a zoomable PhotoView image, scrollable text and an
 * optional sound button. Its data comes in through a Bundle built by newInstance. initData2 first
 * copies the Bundle into fields with readArguments and then fills the views with bindStoryContent,
 * so the fields must be read before binding. Taps go through onViewClicked: the image posts a
 * LiveStorySwitch event through EventBusUtils, and the sound icon hands the story's audio to
 * playSound.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.BaseFragment;
import callback.BarrageView;

import app.util.CountdownUtils;
import app.util.EventBusUtils;

public class BarrageStoryFullFragment extends BaseFragment implements BarrageView {
    @BindView(R.id.iv_barr_story)
    public PhotoView mIvBarrStory;
    @BindView(R.id.iv_barr_story_sound)
    public ImageView mIvBarrStorySound;
    @BindView(R.id.tv_barr_story)
    public TextView mTvBarrStory;
    @BindView(R.id.cardView)
    public RelativeLayout mCardView;

    public boolean isTeacher;
    public AudioStoryRecorderBean.ContentBean storyContent;
    public int storyPosition;
    public int storySize;
    public String storyTitle;

    @Override
    public int getLayoutId() {
        return R.layout.item_barrage_story_full;
    }

    @Override
    public void initData2() {
        readArguments();
        bindStoryContent();
    }

    /**
     * Creates the fragment and stores every parameter in its arguments under fixed keys.
     * readArguments reads the same keys back, so renaming a key here requires the same change
     * there. The content bean is stored as a Serializable.
     */
    public static BarrageStoryFullFragment newInstance(boolean isTeacher, AudioStoryRecorderBean.ContentBean data,
                                                       int position, int size, String storyTitle) {
        BarrageStoryFullFragment fragment = new BarrageStoryFullFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_teacher", isTeacher);
        bundle.putSerializable("_data", data);
        bundle.putInt("_position", position);
        bundle.putInt("_size", size);
        bundle.putString("_storyTitle", storyTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showCard() {
        mCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Precondition: the fragment was made by newInstance, because getArguments() is read here
     * without a null check.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        isTeacher = arguments.getBoolean("is_teacher");
        storyContent = (AudioStoryRecorderBean.ContentBean) arguments.getSerializable("_data");
        storyPosition = arguments.getInt("_position");
        storySize = arguments.getInt("_size");
        storyTitle = arguments.getString("_storyTitle");
    }

    /**
     * Needs storyContent from readArguments and uses it without a null check. The image path goes
     * to CountdownUtils.loadImage. The sound icon is set to GONE when audio is null or empty, so
     * users can tap the sound branch of onViewClicked only for stories with audio.
     */
    public final void bindStoryContent() {
        CountdownUtils.loadImage(context, mIvBarrStory, storyContent.image, 0);
        mTvBarrStory.setText(storyContent.value);
        // Lets story text longer than the view scroll inside the TextView instead of being cut
        // off.
        mTvBarrStory.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (TextUtils.isEmpty(storyContent.audio))
            mIvBarrStorySound.setVisibility(View.GONE);
    }

    @Override
    public View getCardView() {
        return mCardView;
    }

    @Override
    public void loadJson(String json) {
        // nothing to do
    }

    @Override
    public void setStatus(String status) {
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public void moveContent(int offset) {

    }

    /**
     * Both tappable views share this handler and are told apart by their id.
     */
    @OnClick({R.id.iv_barr_story, R.id.iv_barr_story_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_barr_story:
                EventBusUtils.post(new LiveDialogEvent.LiveStorySwitch(false));
                break;
            case R.id.iv_barr_story_sound:
                playSound(mIvBarrStorySound, storyContent.audio);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorySwitch(LiveDialogEvent.LiveStorySwitch event) {
    }
}
