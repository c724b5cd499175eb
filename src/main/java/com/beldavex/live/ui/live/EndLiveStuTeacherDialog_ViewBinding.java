/*
 * Wires an end-of-live dialog's views into thirty of its fields. These cover the class names and
 * topic, the feedback text and star rating, and the lock, payment, follow, login and teacher
 * recording areas. Nine of the views also forward clicks to the dialog's one onViewClicked method,
 * with the clicked view as argument. The constructor runs on the UI thread against the inflated
 * layout. unbind nulls every bound field and detaches the nine listeners, and a second call
 * throws.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyRatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EndLiveStuTeacherDialog_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value is how a repeated unbind is caught.
   */
  public EndLiveStuTeacherDialog target;

  /**
   * These nine View fields mirror the clickable views only so unbind can remove their listeners;
   * the dialog's own fields are nulled separately.
   */
  public View backIndexView;

  public View commitView;

  public View backView;

  public View feedbackTextView;

  public View noPayView;

  public View followTeacherView;

  public View notLoginView;

  public View recordYesView;

  public View recordNotView;

  @UiThread
  public EndLiveStuTeacherDialog_ViewBinding(final EndLiveStuTeacherDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, naming the field in the message, so a layout missing
    // any of these ids fails here rather than at first use.
    target.tvClassNameCn = Utils.findRequiredViewAsType(source, R.id.tv_class_name_cn, "field 'tvClassNameCn'", TextView.class);
    target.tvClassNameEn = Utils.findRequiredViewAsType(source, R.id.tv_class_name_en, "field 'tvClassNameEn'", TextView.class);
    target.tvClassTopicName = Utils.findRequiredViewAsType(source, R.id.tv_class_topic_name, "field 'tvClassTopicName'", TextView.class);
    // Clickable views are fetched once as a plain View, cast for the dialog's field, and kept here
    // for unbind. The description names both the field and the handler for the error text.
    view = Utils.findRequiredView(source, R.id.bt_back_index, "field 'btBackIndex' and method 'onViewClicked'");
    target.btBackIndex = Utils.castView(view, R.id.bt_back_index, "field 'btBackIndex'", Button.class);
    backIndexView = view;
    // All nine clickable views share onViewClicked, so that method must tell them apart by the
    // view it receives. The debouncing wrapper drops a repeat click arriving before the previous
    // one was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers and labels like these get no listener; only the dialog's field is set.
    target.rlStudentBootem = Utils.findRequiredViewAsType(source, R.id.rl_student_bootem, "field 'rlStudentBootem'", RelativeLayout.class);
    target.llSetText = Utils.findRequiredViewAsType(source, R.id.ll_set_text, "field 'llSetText'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    // castView throws if the view at this id is not a TextView, so the field type and the layout
    // must agree.
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSetStar = Utils.findRequiredViewAsType(source, R.id.ll_set_star, "field 'llSetStar'", LinearLayout.class);
    // Custom rating widget; a layout with a different view class at this id fails the type check
    // here.
    target.mrbStarLive = Utils.findRequiredViewAsType(source, R.id.mrb_star_live, "field 'mrbStarLive'", MyRatingBar.class);
    target.tvNextClass = Utils.findRequiredViewAsType(source, R.id.tv_next_class, "field 'tvNextClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_text, "field 'tvFeedBackText' and method 'onViewClicked'");
    target.tvFeedBackText = Utils.castView(view, R.id.tv_feedback_text, "field 'tvFeedBackText'", TextView.class);
    feedbackTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lock container, its time label and both lock images are bound without listeners.
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    target.tvLockTime = Utils.findRequiredViewAsType(source, R.id.tv_lock_time, "field 'tvLockTime'", TextView.class);
    target.ivLockTime = Utils.findRequiredViewAsType(source, R.id.iv_lock_time, "field 'ivLockTime'", ImageView.class);
    target.ivLockTime2 = Utils.findRequiredViewAsType(source, R.id.iv_lock_time2, "field 'ivLockTime2'", ImageView.class);
    // The whole no-pay container takes clicks, not only a child inside it.
    view = Utils.findRequiredView(source, R.id.ll_no_pay, "field 'llNoPay' and method 'onViewClicked'");
    target.llNoPay = Utils.castView(view, R.id.ll_no_pay, "field 'llNoPay'", LinearLayout.class);
    noPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llStudengtFollow = Utils.findRequiredViewAsType(source, R.id.ll_studengt_follow, "field 'llStudengtFollow'", LinearLayout.class);
    // Only the follow-teacher image is clickable; the tvFollowTeacher label bound next takes no
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_follow_teacher, "field 'ivFollowTeacher' and method 'onViewClicked'");
    target.ivFollowTeacher = Utils.castView(view, R.id.iv_follow_teacher, "field 'ivFollowTeacher'", ImageView.class);
    followTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollowTeacher = Utils.findRequiredViewAsType(source, R.id.tv_follow_teacher, "field 'tvFollowTeacher'", TextView.class);
    // The not-login container takes clicks, while llNotLogin and tvLogin, bound just after, get
    // fields only.
    view = Utils.findRequiredView(source, R.id.rl_not_login, "field 'rlNotLogin' and method 'onViewClicked'");
    target.rlNotLogin = Utils.castView(view, R.id.rl_not_login, "field 'rlNotLogin'", RelativeLayout.class);
    notLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'llNotLogin'", LinearLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.llTeacherTime = Utils.findRequiredViewAsType(source, R.id.ll_teacher_time, "field 'llTeacherTime'", LinearLayout.class);
    target.tvLiveEndTime = Utils.findRequiredViewAsType(source, R.id.tv_live_end_time, "field 'tvLiveEndTime'", TextView.class);
    target.llTeacherSetLive = Utils.findRequiredViewAsType(source, R.id.ll_teacher_set_live, "field 'llTeacherSetLive'", LinearLayout.class);
    // Record yes and record no each get their own listener and stored view, but both reach the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tv_record_yes, "field 'mTvRecordYes' and method 'onViewClicked'");
    target.mTvRecordYes = Utils.castView(view, R.id.tv_record_yes, "field 'mTvRecordYes'", TextView.class);
    recordYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_not, "field 'mTvRecordNot' and method 'onViewClicked'");
    target.mTvRecordNot = Utils.castView(view, R.id.tv_record_not, "field 'mTvRecordNot'", TextView.class);
    recordNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; once the constructor returns, every field listed in unbind is non-null.
    target.llTeacherText = Utils.findRequiredViewAsType(source, R.id.ll_teacher_text, "field 'llTeacherText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target field be nulled first, so the binding is marked cleared
    // before any further step runs.
    EndLiveStuTeacherDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the dialog's references lets the views be collected while the dialog object lives
    // on. After this the dialog must not use these fields.
    target.tvClassNameCn = null;
    target.tvClassNameEn = null;
    target.tvClassTopicName = null;
    target.btBackIndex = null;
    target.rlStudentBootem = null;
    target.llSetText = null;
    target.etContent = null;
    target.tvCommit = null;
    target.tvBack = null;
    target.llSetStar = null;
    target.mrbStarLive = null;
    target.tvNextClass = null;
    target.tvFeedBackText = null;
    target.rlLock = null;
    target.tvLockTime = null;
    target.ivLockTime = null;
    target.ivLockTime2 = null;
    target.llNoPay = null;
    target.llStudengtFollow = null;
    target.ivFollowTeacher = null;
    target.tvFollowTeacher = null;
    target.rlNotLogin = null;
    target.llNotLogin = null;
    target.tvLogin = null;
    target.llTeacherTime = null;
    target.tvLiveEndTime = null;
    target.llTeacherSetLive = null;
    target.mTvRecordYes = null;
    target.mTvRecordNot = null;
    target.llTeacherText = null;

    // Listener removal goes through the stored views, since the dialog's fields were nulled just
    // above. Each listener captured the dialog, so detaching them breaks that link from the view
    // tree.
    backIndexView.setOnClickListener(null);
    backIndexView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
    feedbackTextView.setOnClickListener(null);
    feedbackTextView = null;
    noPayView.setOnClickListener(null);
    noPayView = null;
    followTeacherView.setOnClickListener(null);
    followTeacherView = null;
    notLoginView.setOnClickListener(null);
    notLoginView = null;
    recordYesView.setOnClickListener(null);
    recordYesView = null;
    recordNotView.setOnClickListener(null);
    recordNotView = null;
  }
}
