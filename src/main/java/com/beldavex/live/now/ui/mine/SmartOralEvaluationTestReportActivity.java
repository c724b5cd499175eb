/*
 * Shows a spoken-test report. Course names and a JSON score list come from the launching intent,
 * the signed-in user's avatar and nickname are shown, and the per-item scores are averaged into
 * four figures that go into a share link. initView2 binds the views and reads the extras, then
 * calls calculateScores, which fills the score views and sets shareUrl. onClick depends on that
 * order because it reads the score text and shareUrl. Going back reports RESULT_OK to the caller.
 */
package com.beldavex.live.now.ui.mine;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.now.ui.SmartOralEvaluationActivity;
import com.beldavex.live.now.ui.entity.ScoreEntity;

import app.nav.ShareUtils;

import java.util.List;


import app.util.ImageLoader;
import app.util.UiUtils;

/**
 * 智能口语评测测试报告
 */
public class SmartOralEvaluationTestReportActivity extends SimpleActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextView bookNameView;
    public TextView catalogueNameView;
    public TextView usernameView;
    public ImageView avatarView;
    public TextView scoresView;
    public TextView fluencyView;
    public TextView integrityView;
    public TextView accuracyView;
    public TextView shareView;
    public View spaceView;

    public String scoresJson;
    public String courseTitle;
    public String courseName;
    public String courseId;
    public String shareUrl;

    /**
     * Parses scoresJson into ScoreEntity items, sums four fields across them, then divides each
     * sum by the item count and floors the result. Fluency and completion are multiplied by 100
     * before flooring, while accuracy and the suggested score are used as they are. For example,
     * fluencies of 0.85 and 0.9 sum to 1.75, average 0.875, become 87.5, and are shown as 87. An
     * empty list makes each average 0/0, which is NaN, and the int cast turns that into 0.
     */
    public final void calculateScores() {
        Gson gson = new Gson();
        List<ScoreEntity> list = gson.fromJson(scoresJson, new TypeToken<List<ScoreEntity>>() {
        }.getType());

        double scores = 0;
        double fluency = 0;
        double integrity = 0;
        double accuracy = 0;

        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                fluency += list.get(i).getPronFluency();
                integrity += list.get(i).getPronCompletion();
                accuracy += list.get(i).getPronAccuracy();
                scores += list.get(i).getSuggestedScore();
            }
        }

        String strAccuracy = (int) Math.floor(accuracy / list.size()) + "";
        String strFluency = (int) Math.floor((fluency / list.size()) * 100) + "";
        String strIntegrity = (int) Math.floor((integrity / list.size()) * 100) + "";
        String strScore = (int) Math.floor(scores / list.size()) + "";

        fluencyView.setText(strFluency);
        integrityView.setText(strIntegrity);
        accuracyView.setText(strAccuracy);
        scoresView.setText(strScore);

        // Each part carries its own leading ampersand, so the query string starts with "&" right
        // after "?". num joins score, accuracy, fluency and completion with hyphens, for example
        // 88-90-87-95.
        String uid = "&uid=" + App.getInstance().getUserIdSafe();
        String num = "&num=" + strScore + "-" + strAccuracy + "-" + strFluency + "-" + strIntegrity;
        // The course name and title are free text, so they are percent-encoded. uid and course_id
        // are appended unencoded.
        String course_name = "&course_name=" + Uri.encode(courseName);
        String title = "&title=" + Uri.encode(courseTitle);
        String course_id = "&course_id=" + courseId;

        shareUrl = "http://share.example/share/shareTalkback?" + uid + num + course_name + title + course_id;

        logger.Logger.debug("shareUrl" + shareUrl);

    }

    @Override
    public void onBackPressedSupport() {
        // The result is set before super handles back, so it is recorded before the activity
        // closes.
        setResult(Activity.RESULT_OK);
        super.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        if (shareView == v) {
            // The share message embeds the score text that calculateScores wrote. spaceView, both
            // course strings and shareUrl are also passed to the share helper.
            ShareUtils.shareToWechat(this, spaceView,
                    "真棒, 我在ExampleApp的口语测试中拿到了" + scoresView.getText().toString() + "分, 你也一起来试试看吧",
                    courseTitle, courseName, shareUrl);
        }
    }

    @Override
    public void initView2() {
        toolbar = findViewById(R.id.tool_bar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        bookNameView = findViewById(R.id.tv_bookname);
        catalogueNameView = findViewById(R.id.tv_catalogue_name);
        usernameView = findViewById(R.id.tv_username);
        avatarView = findViewById(R.id.iv_avatar);

        scoresView = findViewById(R.id.tv_scores);
        fluencyView = findViewById(R.id.tv_fluency);
        integrityView = findViewById(R.id.tv_integrity);
        accuracyView = findViewById(R.id.tv_accuracy);
        shareView = findViewById(R.id.tv_share);

        spaceView = findViewById(R.id.view_space);
        // These extras are keyed by constants from SmartOralEvaluationActivity. calculateScores
        // parses the score JSON read here.
        scoresJson = getIntent().getStringExtra(SmartOralEvaluationActivity.EXTRA_DATA_SCORES);
        courseTitle = getIntent().getStringExtra(SmartOralEvaluationActivity.EXTRA_TITLE);
        courseName = getIntent().getStringExtra(SmartOralEvaluationActivity.EXTRA_CLASS_TITLE);
        courseId = getIntent().getStringExtra(SmartOralEvaluationActivity.EXTRA_CLASS_ID);

        catalogueNameView.setText(courseName);
        bookNameView.setText(courseTitle);

        initToolbar(toolbar, toolbarTitle, UiUtils.getString(R.string.smart_oral_evaluation), true);

        // The loadUser result is used without a null check, so a stored user is expected on this
        // screen.
        UserBean userBean = App.getInstance().loadUser();
        ImageLoader.loadImage(userBean.getAvatar(), avatarView);
        usernameView.setText(userBean.getUser_nicename());

        shareView.setOnClickListener(this);

        // This runs only after the score views are bound and scoresJson is read, because it writes
        // to those views and parses that JSON.
        calculateScores();

        // A bold font loaded from assets is applied to the book name and to the four score fields.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/yahei_bold.ttf");
        bookNameView.setTypeface(fontFace);
        scoresView.setTypeface(fontFace);
        accuracyView.setTypeface(fontFace);
        integrityView.setTypeface(fontFace);
        fluencyView.setTypeface(fontFace);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_report;
    }
}
