/*
 * Links each view field of FollowDialog to the view with the matching id inside a given root view,
 * and later clears those links. The constructor looks up all fourteen ids and assigns them
 * directly to the dialog's public fields. unbind sets them back to null, so the dialog no longer
 * holds its views once they are destroyed.
 */
package com.beldavex.live.ui.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.ui.main.audio.LineWaveVoiceView;
import com.beldavex.live.widget.AvatarView;

import online.osslab.CircleProgressBar;

public class FollowDialog_ViewBinding implements Unbinder {
  public FollowDialog target;

  @UiThread
  public FollowDialog_ViewBinding(FollowDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has the wrong
    // type; the quoted text names the field in that message.
    target.tvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'tvFollowTitle'", TextView.class);
    target.ivFollowClose = Utils.findRequiredViewAsType(source, R.id.iv_follow_close, "field 'ivFollowClose'", ImageView.class);
    target.rlFollowTop = Utils.findRequiredViewAsType(source, R.id.rl_follow_top, "field 'rlFollowTop'", RelativeLayout.class);
    target.ivRecorderdiaTapStart = Utils.findRequiredViewAsType(source, R.id.iv_recorderdia_tap_start, "field 'ivRecorderdiaTapStart'", ImageView.class);
    target.rlRecorderdiaControlContent = Utils.findRequiredViewAsType(source, R.id.rl_recorderdia_control_content, "field 'rlRecorderdiaControlContent'", RelativeLayout.class);
    target.avHead = Utils.findRequiredViewAsType(source, R.id.av_head, "field 'avHead'", AvatarView.class);
    target.ivStatuePlay = Utils.findRequiredViewAsType(source, R.id.iv_statue_play, "field 'ivStatuePlay'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleProgressBar.class);
    target.rlRecorderdiaPlay = Utils.findRequiredViewAsType(source, R.id.rl_recorderdia_play, "field 'rlRecorderdiaPlay'", RelativeLayout.class);
    target.lineWaveVoice = Utils.findRequiredViewAsType(source, R.id.lineWaveVoice, "field 'lineWaveVoice'", LineWaveVoiceView.class);
    target.tvRecorderRectime = Utils.findRequiredViewAsType(source, R.id.tv_recorder_rectime, "field 'tvRecorderRectime'", TextView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.tvRecorderPlaytime = Utils.findRequiredViewAsType(source, R.id.tv_recorder_playtime, "field 'tvRecorderPlaytime'", TextView.class);
    target.rlFollowCenter = Utils.findRequiredViewAsType(source, R.id.rl_follow_center, "field 'rlFollowCenter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: the first unbind clears it, so a second call throws
    // IllegalStateException instead of running again.
    FollowDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each cleared field becomes null on the dialog itself, so dialog code that runs after unbind
    // must check a field before using it.
    target.tvFollowTitle = null;
    target.ivFollowClose = null;
    target.rlFollowTop = null;
    target.ivRecorderdiaTapStart = null;
    target.rlRecorderdiaControlContent = null;
    target.avHead = null;
    target.ivStatuePlay = null;
    target.progress = null;
    target.rlRecorderdiaPlay = null;
    target.lineWaveVoice = null;
    target.tvRecorderRectime = null;
    target.ivPlayIcon = null;
    target.tvRecorderPlaytime = null;
    target.rlFollowCenter = null;
  }
}
