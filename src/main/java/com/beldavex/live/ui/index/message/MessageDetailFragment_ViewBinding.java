/*
 * Binds the message-detail fragment's title, message input and message list into its fields. It
 * also routes clicks on the input, send, back and user views to the fragment's single onClick
 * method. The constructor runs on the UI thread against the inflated layout. unbind reverses every
 * step and may run only once; after it, the fragment's view fields are null.
 */
package com.beldavex.live.ui.index.message;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.BlackEditText;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null here to detect a second call.
   */
  public MessageDetailFragment target;

  public View messageInputView;

  /**
   * The send, back and user views are not stored on the fragment; these fields exist only so
   * unbind can detach their listeners.
   */
  public View sendView;

  public View backView;

  public View userView;

  @UiThread
  public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_private_chat_title, "field 'mTitle'", BlackTextView.class);
    // Throws if the layout lacks this id; the quoted text names the field and the handler in that
    // error message.
    view = Utils.findRequiredView(source, R.id.et_private_chat_message, "field 'mMessageInput' and method 'onClick'");
    target.mMessageInput = Utils.castView(view, R.id.et_private_chat_message, "field 'mMessageInput'", BlackEditText.class);
    messageInputView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChatMessageListView = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mChatMessageListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_private_chat_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private_chat_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private_chat_user, "method 'onClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessageInput = null;
    target.mChatMessageListView = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the anonymous listeners.
    messageInputView.setOnClickListener(null);
    messageInputView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
