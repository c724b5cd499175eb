/*
 * Shows chat messages in a RecyclerView, one inflated item_live_chat row per ChatBean. bind takes
 * the nickname and message spannables from the bean, covers each wholly with a ClickableSpan,
 * gives both text views LinkMovementMethod and then sets the text. A tap on either text reports
 * the row's current adapter position to the ChatClickListener. The row background depends on the
 * bean's isHaveBack flag. setMessages only swaps the list, so the caller must notify the adapter
 * afterwards.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    public static final String TAG = "ChatListAdapter";

    /**
     * Starts as an empty list so getItemCount is 0 before any messages arrive.
     */
    public List<ChatBean> messages;
    public ChatClickListener listener;
    public Context context;

    public ChatAdapter(Context context) {
        messages = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_chat, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    /**
     * Keeps the caller's list reference and does not notify; changes to that list or this call
     * show up only after a notify call.
     */
    public void setMessages(List<ChatBean> messages) {
        this.messages = messages;
    }

    public void setOnChatClickListener(ChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public BlackTextView nickView;
        public BlackTextView messageView;
        public LinearLayout contentLayout;
        public ChatBean chatBean;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentLayout = itemView.findViewById(R.id.ll_item_chat_content);
            this.nickView = itemView.findViewById(R.id.tv_chat_1);
            this.messageView = itemView.findViewById(R.id.tv_chat_2);
        }

        /**
         * The span covers the whole builder from 0 to its length, and SPAN_EXCLUSIVE_EXCLUSIVE
         * means text appended later at either end is not clickable. Any exception from setSpan is
         * logged under "dev_user" and the text stays plain.
         */
        public final void makeClickable(SpannableStringBuilder builder) {
            try {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 处理点击逻辑
                        if (listener != null) {
                            try {
                                // getAdapterPosition is read at tap time, not at bind time, so it
                                // follows later inserts and removals; for a row that is being
                                // removed it can be RecyclerView.NO_POSITION (-1).
                                listener.onItemClick(widget, getAdapterPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 隐藏下划线
                        ds.setUnderlineText(false);
                    }
                }, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                Log.d("dev_user", e.toString());
            }
        }

        public void bind(ChatBean reception) {
            this.chatBean = reception;
            SpannableStringBuilder nick = chatBean.getUserNick();
            SpannableStringBuilder msg = chatBean.getSendChatMsg();
            // The spans are added to the builders before setText, so the text views receive
            // spannables that already carry the click handling.
            makeClickable(nick);
            makeClickable(msg);

            // Without LinkMovementMethod a ClickableSpan never receives touches, so the listener
            // would never fire.
            nickView.setMovementMethod(LinkMovementMethod.getInstance());
            nickView.setText(nick);

            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(msg);

            // Both branches set a background because holders are recycled; otherwise a row would
            // keep the previous message's background.
            if (chatBean.isHaveBack) {
                contentLayout.setBackgroundResource(R.drawable.shape_live_chat_back);
            } else {
                contentLayout.setBackgroundResource(R.drawable.shape_live_chat_back_none);
            }
        }

    }

    public interface ChatClickListener {
        void onItemClick(View view, int position);
    }

}
