/*
 * Connects a live-room screen to two event sources: chat-socket callbacks, handled by
 * LiveEventListener, and the room-enter response, handled by EnterRoomCallback. A timer handler
 * also compares counters and may schedule the next recorded event. Each non-empty listener
 * callback moves its work onto the main thread with runOnUiThread or UiUtils.post, then hands it
 * to relay, get and set helpers that take the activity as an argument. The state they share
 * includes liveInfo, the bound views and the static ChatSocketClient.viewerCount. Three of the
 * chapter-switch paths also store the latest chapter id in global settings under
 * last_switch_details_id.
 */
package com.beldavex.live.ui.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import app.net.callback.BaseResultCallback;
import app.chat.ChatMessage;
import app.chat.ChatSocketClient;
import app.chat.LiveChatListener;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.FansBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import java.lang.ref.WeakReference;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.LiveUtils;
import app.util.SettingsPrefs;
import app.util.StringUtils2;
import app.util.UiUtils;

public class VideoPlayerActivity extends ShowLiveActivityBase implements View.OnLayoutChangeListener {
	@BindView(R.id.ll_course_content)
	public LinearLayout mLlCourseContent;
	@BindView(R.id.ll_top_menu)
	public LinearLayout mLlTopMenu;
	@BindView(R.id.iv_attention)
	public ImageView mIvAttention;

	public boolean courseStarted, isCameraOn;
	public int retryCount;
	public ValueAnimator animator;
	public LiveJson liveInfo;
	public DetailsBean detailsBean;
	public String coverUrl;
	public KSYTextureView textureView;
	public KSYMediaPlayer mediaPlayer;
	public String chatServerAddress;
	public FrameLayout containerLayout;
	public BarrageDataBean barrageData;
	public String currentDetailId;
	public View contentView;

	public List<FansBean.DataBean.InfoBean.CorpseBean> corpseList;
	public boolean backgrounded = false;


	public ChatMessage courseBundle = null;
	public ChatMessage giftDialog = null;
	public float scaleFactor3;
	public String currentClassId = "0", currentSubjectId = "0";
	public int isSourceOpenPermission = 0;
	public int isSourceAllPermission = 0;
	public androidx.appcompat.app.AlertDialog dialog;

	public boolean controlsShown = true;
	public boolean isFollowing = false;
	public boolean listRefreshPending = false;

	/**
	 * Timer handler; holds the activity weakly so that it can be collected.
	 */
	public static class PlayTimerHandler extends Handler {
		/**
		 * A queued message can outlive the activity. Holding it only weakly keeps the message
		 * queue from keeping a finished activity reachable.
		 */
		public final WeakReference<VideoPlayerActivity> activityRef;

		public PlayTimerHandler(VideoPlayerActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message message) {
			VideoPlayerActivity activity = activityRef.get();
			// Once the activity has been collected, get() returns null and the message is dropped
			// without doing anything.
			if (activity == null) {
				return;
			}
			int displayErrorFlag = 0;
			// The error fires only when getDefaultLayoutMode() is strictly below the load-attempt
			// count. For example, 2 against 3 fires, but 3 against 3 does not.
			if (getDefaultLayoutMode() < getLoadAttempts(activity)) {
				displayErrorFlag = 1;
			}
			if (displayErrorFlag == 1) {
				relayPlayerError(activity, activity, getLastErrorText());
				// The counter is bumped after the error is relayed, so the record-event comparison
				// below already sees the raised value.
				incrementPlayCounter();
			}
			// The next event is scheduled only while more recorded events exist than the play
			// counter. With 5 events and a counter of 4 it schedules; at 5 it stops.
			if (getRecordEvents().size() > getPlayCounter()) {
				activity.scheduleCurrentEvent();
			} else {
				getRecordEvents().size();
				getPlayCounter();
			}

		}
	}

	/**
	 * Receives the live room's socket events and applies them to the page.
	 */
	public class LiveEventListener implements LiveChatListener {
		@Override
		public void onLayoutReset(String desktopMac) {
			// desktopMac is not read. The reset, passing 1.0f and 0.0f, is posted only when the
			// seek lock is on.
			if (isSeekLocked(VideoPlayerActivity.this)) {
				UiUtils.post(() -> {
					relayLayoutChange(VideoPlayerActivity.this, 1.0f, 0.0f, false, null, false);
				});
			}
		}

		@Override
		public void onSystemMessage(ChatMessage object) {
		}

		@Override
		public void onConnectionFailed() {
			runOnUiThread(() -> {
			});
		}

		@Override
		public void onBarrageStateChanged(String bgColor, String subjectNamech, String subjectNameen, String currentsubject_id) {
			runOnUiThread(() -> {
				// The two class names come from the class bean rather than from the arguments.
				// currentsubject_id is not read, and the Chinese name is passed before the English
				// one.
				String nameEn = getClassBean(VideoPlayerActivity.this).name;
				String nameCn = getClassBean(VideoPlayerActivity.this).name_ch;
				showLiveOpenBarrage(bgColor, nameCn, nameEn, subjectNamech, subjectNameen);
			});
		}


		@Override
		public void onDrawStateChanged(String controlFlag) {
			runOnUiThread(() -> {
				// Muting happens in both branches, before the overlay views are hidden or
				// restored.
				setMuted(VideoPlayerActivity.this, true);
				// Only the exact flag ISGRAFFITIOPEN hides the overlays. Any other value,
				// including null, takes the restore branch.
				if ("ISGRAFFITIOPEN".equals(controlFlag)) {
					setScrolling(VideoPlayerActivity.this, true);
					getStartLiveContainer(VideoPlayerActivity.this).setVisibility(View.GONE);
					mLlTopMenu.setVisibility(View.GONE);
					setFullscreenPopup(false);
					mLlCourseContent.setVisibility(View.GONE);
					getUserListView(VideoPlayerActivity.this).setVisibility(View.GONE);
					containerLayout.setVisibility(View.GONE);
				} else {
					setScrolling(VideoPlayerActivity.this, false);
					getStartLiveContainer(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
					mLlTopMenu.setVisibility(View.VISIBLE);
					setFullscreenPopup(true);
					mLlCourseContent.setVisibility(View.VISIBLE);
					getUserListView(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
					containerLayout.setVisibility(View.VISIBLE);
					// A pending secondary dialog is promoted to primary before the secondary slot
					// is cleared. Its content is then read back from the primary slot, so
					// reversing these steps would lose the dialog.
					if (getSecondaryDialog(VideoPlayerActivity.this) != null) {
						setPrimaryDialog(VideoPlayerActivity.this, getSecondaryDialog(VideoPlayerActivity.this));
						setSecondaryDialog(VideoPlayerActivity.this, null);
						relayPlayerError(VideoPlayerActivity.this, VideoPlayerActivity.this, getPrimaryDialog(VideoPlayerActivity.this).getContent());
					}
				}
			});
		}

		@Override
		public void onDetailsChanged(String bgColor, String subjectNamech, String subjectNameen, String chapterNamech, String chapterNameen, String currentchapter_id, String chapterStatus, String chapterLockCode, String previewUrl, String localPreviewUrl, String extraInfo) {
			UiUtils.post(() -> {
				try {
					// A non-numeric or null id throws inside parseInt. The failure is logged and
					// the rest of the update still runs, leaving the previously stored id in
					// place.
					SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(currentchapter_id));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				relayLoadingState(VideoPlayerActivity.this, true);
				// Unlike the reset path, this path passes the event's bgColor and true to
				// updateBarrage.
				getLivePresenter(VideoPlayerActivity.this).getState().updateBarrage(bgColor, true);
				// With the seek lock on, the full chapter details go to relayLiveMessage;
				// otherwise only the panel fields are refreshed.
				if (isSeekLocked(VideoPlayerActivity.this)) {
					relayLiveMessage(VideoPlayerActivity.this, subjectNamech, subjectNameen, chapterNamech, null, chapterNameen, currentchapter_id, chapterStatus, chapterLockCode, previewUrl, localPreviewUrl, extraInfo, true);
				} else {
					relayPanelUpdate(VideoPlayerActivity.this, currentchapter_id, subjectNamech, subjectNameen, chapterNamech, chapterNameen, chapterLockCode, previewUrl);
				}
			});


		}

		@Override
		public void onCourseNotice(String type, String userId, String nameCn, String nameEn, String content, String time, String extra) {
			runOnUiThread(() -> {
				if (isRecordPending(VideoPlayerActivity.this)) {
					relayRecordState(VideoPlayerActivity.this);
				}
				relayCourseMessage(VideoPlayerActivity.this, type, userId, nameCn, nameEn, content, time, extra);
			});
		}

		@Override
		public void onDetailsReset(String subjectNamech, String subjectNameen, String chapterNamech, String chapterNameen, String currentchapter_id, String chapterStatus, String chapterLockCode, String previewUrl, String playProgressChinese, String playProgressEnglish) {
			UiUtils.post(() -> {
				try {
					SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(currentchapter_id));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				relayLoadingState(VideoPlayerActivity.this, true);
				getLivePresenter(VideoPlayerActivity.this).getState().updateBarrage("", false);
				if (isSeekLocked(VideoPlayerActivity.this)) {
					relayLiveMessage(VideoPlayerActivity.this, subjectNamech, subjectNameen, chapterNamech, null, chapterNameen, currentchapter_id, chapterStatus, chapterLockCode, previewUrl, playProgressChinese, playProgressEnglish, true);
				} else {
					relayPanelUpdate(VideoPlayerActivity.this, currentchapter_id, subjectNamech, subjectNameen, chapterNamech, chapterNameen, chapterLockCode, previewUrl);
				}
			});

		}

		@Override
		public void onStatusMessage(String message) {
			UiUtils.post(() -> {
				relayStatusMessage(VideoPlayerActivity.this, message);
			});
		}


		@Override
		public void onFollowState(String userId, String state) {
			UiUtils.post(() -> {
				if (isLivePlaying(VideoPlayerActivity.this)) {
					relayRecordState(VideoPlayerActivity.this);
				}
				// A state of exactly "1" sets rotation 1 and skips the popup. Every other value
				// sets 0 and asks the follow popup whether to show.
				if ("1".equals(state)) {
					setRotation(VideoPlayerActivity.this, 1);
				} else {
					setRotation(VideoPlayerActivity.this, 0);
					boolean res = getFollowPopup(VideoPlayerActivity.this).setTimerParams(userId, state);
					if (res) {
						if (res) {
							// The close listener is registered before showPopup, so closing the
							// popup unmutes the player that was muted just after it opened.
							getFollowPopup(VideoPlayerActivity.this).setCloseListener(() -> {
								if (getPlayerView(VideoPlayerActivity.this) != null) {
									getPlayerView(VideoPlayerActivity.this).setPlayerMute(0);
								}
							});
							getFollowPopup(VideoPlayerActivity.this).showPopup();
							if (getPlayerView(VideoPlayerActivity.this) != null) {
								getPlayerView(VideoPlayerActivity.this).setPlayerMute(1);
							}
						}
					}
				}
			});
		}


		/**
		 * Dispatches a chat message by its type code.
		 */
		@Override
		public void onChatMessage(String defaultFlag, String userId, String userName, String msgType, String content, String time, String extra, String msgData, String avatar) {
			String data;
			// data becomes "1" when msgData is non-empty and contains jsdata; otherwise
			// defaultFlag is passed through. For example, msgData "{jsdata:...}" gives "1", and an
			// empty msgData gives defaultFlag.
			if (!TextUtils.isEmpty(msgData) && msgData.contains("jsdata")) {
				data = "1";
			} else {
				data = defaultFlag;
			}

			UiUtils.post(new Runnable() {
				@Override
				public void run() {
					// Type codes are grouped by the helper that handles them. A code not listed
					// here, such as "500", is silently ignored.
					switch (msgType) {
						case "104":
						case "112":
						case "122":
						case "132":
						case "134":
							relayUpdateCourse(VideoPlayerActivity.this, data, userId, userName, msgType, content, time, extra, msgData);
							break;
						case "210":
						case "250":
							relayTopicDetails(VideoPlayerActivity.this, data, userId, userName, msgType, content, time, msgData);
							break;
						case "220":
						case "221":
							relayBarrageBind(VideoPlayerActivity.this, data, userId, msgType, content, time, msgData);
							break;
						case "230":
						case "231":
							relayCourseSetup(VideoPlayerActivity.this, data, userId, userName, msgType, content, time, msgData);
							break;
						case "300":
						case "301":
							relayChatInfo(VideoPlayerActivity.this, data, userId, msgType, content, time, avatar, msgData);
							break;
						case "400":
							sendLiveMessage(VideoPlayerActivity.this, data, userId, msgType, content, time, msgData, avatar);
							break;
						default:
							break;
					}

				}
			});

		}


		@Override
		public void onSyncInfo(String channelcn, String channelen, String modo) {
			UiUtils.post(() -> {
				relaySyncInfo(VideoPlayerActivity.this, channelcn, channelen, modo);
			});
		}


		@Override
		public void onToastMessage(ChatMessage message) {
			runOnUiThread(() -> {
				relayToast(VideoPlayerActivity.this, message.getContent(), isBackgrounded(VideoPlayerActivity.this));
			});

		}


		@Override
		public void onStateMessage(ChatMessage object) {
			runOnUiThread(() -> {

			});
		}


		@Override
		public void onSystemNotice(String chatMessage) {
			runOnUiThread(() -> {
			});

		}

		@Override
		public void onSendResult(ChatMessage chatMessage, int resultNoticeType, ChatBean chat) {
			runOnUiThread(() -> {
				// The first test is implied by the second, so only result type 2 does anything.
				if (resultNoticeType != 1 && resultNoticeType == 2) {
					// 409002: the user is banned from posting
					if (StringUtils2.toInt(chatMessage.getCode()) == 409002) {
						UiUtils.showToast(R.string.banned_to_post);
						return;
					}
					// The chat bean is displayed only after the ban code check has passed.
					displayChatBean(VideoPlayerActivity.this, chat, true);
				}
			});

		}

		@Override
		public void onClassChanged(String classStart, String detailsId, String chapterName, String sessionName, String chapterNamech, String chapterNameen, String chapterLockCode, String previewUrl) {
			UiUtils.post(new Runnable() {
				@Override
				public void run() {
					if (isLiveConnected(VideoPlayerActivity.this)) {
						relayRecordState(VideoPlayerActivity.this);
					}

					getLivePresenter(VideoPlayerActivity.this).getState().updateBarrage("", false);
					relayLoadingState(VideoPlayerActivity.this, true);

					// Without a class bean, a permission check runs instead of the panel update,
					// and no chapter id is saved.
					if (getClassBean(VideoPlayerActivity.this) == null) {
						relayCheckPermission(VideoPlayerActivity.this, true, false);
					} else {
						// chapterName fills both name slots, and sessionName and classStart are
						// not read.
						relayPanelUpdate(VideoPlayerActivity.this, detailsId, chapterName, chapterName, chapterNamech, chapterNameen, chapterLockCode, previewUrl);
						try {
							// Here a parse failure is swallowed without logging.
							SettingsPrefs.putIntGlobal("last_switch_details_id", Integer.parseInt(detailsId));
						} catch (Exception ex) {
						}
					}
				}
			});

		}


		@Override
		public void onUserUpdated(ChatMessage message, UserBean signature, boolean updateOnly) {
			runOnUiThread(() -> {
				bindUserBean(VideoPlayerActivity.this, signature, updateOnly, isBackgrounded(VideoPlayerActivity.this));
			});
		}

		@Override
		public void onGiftReceived(SendGiftBean giftBean, ChatBean chatBean) {
			runOnUiThread(() -> {
				relayGiftBroadcast(VideoPlayerActivity.this, giftBean);
				relayChatNotice(VideoPlayerActivity.this, chatBean, false);
			});
		}

		@Override
		public void onRemoteInfo(String toWhom, String giftCount) {
		}

		@Override
		public void onConsoleMessage(ConsoleSocketBean bean) {
		}


		@Override
		public void onLinkReceived(String mac) {
			runOnUiThread(() -> {
				if (isLiveConnectedFlag(VideoPlayerActivity.this)) {
					relayRecordState(VideoPlayerActivity.this);
				}
				// Chat state is reset before the web page for the given mac is shown.
				VideoPlayerActivity.this.resetChatState();
				showWebPage(VideoPlayerActivity.this, mac);
			});
		}

		@Override
		public void onRandomEffect(ChatMessage chatMessage) {
			runOnUiThread(() -> {
				// nextInt(3) gives 0, 1 or 2, so relayResolveItem receives one of three indexes.
				relayResolveItem(VideoPlayerActivity.this, getRandomizer(VideoPlayerActivity.this).nextInt(3));
			});

		}

		@Override
		public void onReset() {
			UiUtils.post(() -> VideoPlayerActivity.this.resetChatState());
		}

		@Override
		public void onRoomEntered(int code) {
			runOnUiThread(() -> {
				setPlayerReady(VideoPlayerActivity.this, true);
				try {
					Integer.parseInt(getCurrentUser(VideoPlayerActivity.this).getIsattention());
				} catch (Exception ex) {
				}
				boolean isAlert = false;
				String message = null;

				// A non-null bid turns the panel into an alert and uses bid itself as the message.
				if (liveInfo.bid != null) {
					isAlert = true;
					message = liveInfo.bid;
				}

				// An empty or "0" class id counts as no class. In that case the alternate panel is
				// built from the account user with true; otherwise the player user is used with
				// false.
				if (TextUtils.isEmpty(liveInfo.classid) || "0".equals(liveInfo.classid)) {
					relayUserPanelAlt(VideoPlayerActivity.this, getAccountUser(VideoPlayerActivity.this), true, liveInfo.stream, isLiveActive(VideoPlayerActivity.this), true, isBackgrounded(VideoPlayerActivity.this), isAlert, message);
				} else {
					relayUserPanel(VideoPlayerActivity.this, getPlayerUser(VideoPlayerActivity.this), false, liveInfo.stream, getLiveActive(VideoPlayerActivity.this), true, isBackgrounded(VideoPlayerActivity.this), isAlert, message);
				}
				// Player controls are enabled only after the user panel has been set up.
				relayPlayerControl(VideoPlayerActivity.this, true);
			});

		}



	}

	/**
	 * Handles the room-enter response: viewer list and count, follow state, start state and chat server.
	 */
	public class EnterRoomCallback extends BaseResultCallback {
		public EnterRoomCallback(Context context) {
			super(context);
		}

		@Override
		public void onSuccess3(JSONArray data) {
			super.onSuccess3(data);
			try {
				JSONObject paramPkg = data.getJSONObject(0);
				List<UserBean> incomingUsers = SimpleActivity.gson.fromJson(UiUtils.replaceIdWithUid(paramPkg.getString("userlists")), new TypeToken<List<UserBean>>() {
				}.getType());
				// New viewers are appended without removing earlier entries, so a repeated
				// response adds the same users again.
				getSharedList(VideoPlayerActivity.this).addAll(incomingUsers);
				// The static count is overwritten for every reader of ChatSocketClient, even while
				// the page is backgrounded; only the title update is skipped then.
				ChatSocketClient.viewerCount = paramPkg.getInt("nums");
				if (!isBackgrounded(VideoPlayerActivity.this)) {
					getTitleView(VideoPlayerActivity.this).setText(String.valueOf(ChatSocketClient.viewerCount));
				}
				// The buffered list is sorted by level before the pending list is handed to the
				// player manager.
				LiveUtils.sortByLevel(getBufferedList(VideoPlayerActivity.this));
				getPlayerManager(VideoPlayerActivity.this).setList(getPendingList(VideoPlayerActivity.this));
				if (isLiveOpen(VideoPlayerActivity.this)) {
					setActiveUser(VideoPlayerActivity.this, SimpleActivity.gson.fromJson(UiUtils.replaceIdWithUid(data.getString(1)), UserBean.class));
				} else if (getRoomUser(VideoPlayerActivity.this).getUid() != null &&
						!getRoomUser(VideoPlayerActivity.this).getUid().equals(liveInfo.uid)) {
					// The follow state is read only when the room user has a uid different from
					// the streamer's. An isattention of 0 shows the follow icon and passes false
					// to setHandlingTouch; any other value hides the icon and passes true.
					int isAttention = paramPkg.getInt("isattention");
					if (isAttention == 0) {
						mIvAttention.setVisibility(View.VISIBLE);
						setHandlingTouch(VideoPlayerActivity.this, false);
					} else {
						setHandlingTouch(VideoPlayerActivity.this, true);
						mIvAttention.setVisibility(View.GONE);
					}
				}


				if (isLiveSynced(VideoPlayerActivity.this)) {
					setSessionUser(VideoPlayerActivity.this, SimpleActivity.gson.fromJson(UiUtils.replaceIdWithUid(data.getString(1)), UserBean.class));
				}
				String status = paramPkg.getString("show_begin");
				// The show counts as started when either the stored or the incoming show_begin is
				// not "0". A null stored value also counts as started.
				if (!"0".equals(liveInfo.show_begin) || !"0".equals(status)) {
					setInitialized(VideoPlayerActivity.this, true);
					if (isInitialized(VideoPlayerActivity.this)) {
						relayRefreshSession(VideoPlayerActivity.this);
					}
					// The incoming status is stored after the session refresh, so liveInfo follows
					// the server's value for later checks.
					liveInfo.show_begin = status;
					relayDismiss(VideoPlayerActivity.this);
				} else {
					VideoPlayerActivity.relayStatusRefresh(VideoPlayerActivity.this);
				}
				if (!isBackgrounded(VideoPlayerActivity.this)) {

					// The chat server address is passed on only while the page is in the
					// foreground.
					VideoPlayerActivity.relayCourseTitle(VideoPlayerActivity.this, paramPkg.getString("chatserver"));
				}

			} catch (Exception ex) {
				// A missing key, a malformed JSON string or a short array ends up here. Any steps
				// already completed stay in effect.
				ex.printStackTrace();
			}
		}
	}
}
