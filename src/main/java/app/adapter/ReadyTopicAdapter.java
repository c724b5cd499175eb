/*
 * Lists the classes of a topic in a RecyclerView, each row showing Chinese and English names and a
 * marker on the selected row. The adapter is itself the click listener of every row:
 * onBindViewHolder stores the row position in the view's tag and onClick reads it back and passes
 * it to the TopicItemClickListener. selectedPosition starts at 0, so the first row is marked at
 * first. setSelectedPosition does not notify, so the caller must refresh the rows for the marker
 * to move.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.bean.ReadyOpenBean;

import java.util.List;

import app.data.LanguageSwitcher;
import app.util.UiUtils;

public class ReadyTopicAdapter extends RecyclerView.Adapter<ReadyTopicAdapter.TopicViewHolder> implements View.OnClickListener {

    public List<ReadyOpenBean.InfoBean.UsersClassInfoBean.ClassBean> items;
    public TopicItemClickListener listener;
    /**
     * Compared with each bound position; the default 0 marks the first row.
     */
    public int selectedPosition = 0;

    public ReadyTopicAdapter(List<ReadyOpenBean.InfoBean.UsersClassInfoBean.ClassBean> items) {
        this.items = items;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_readytopics, parent, false);
        // One shared listener per row view, set at creation; which item was tapped comes from the
        // tag that onBindViewHolder sets.
        view.setOnClickListener(this);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        LanguageSwitcher.applyFont(holder.getCnText(holder));
        UiUtils.setTextOrHideBoth(holder.getCnText(holder), items.get(position).name_ch, holder.getEnText(holder), items.get(position).name);
        // Both branches set visibility because holders are recycled; a reused row would otherwise
        // keep the previous marker.
        if (position == selectedPosition) {
            holder.getSelectView(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getSelectView(holder).setVisibility(View.GONE);
        }
        // The tag holds the position at bind time, which onClick unboxes; it is updated only when
        // the row is bound again.
        holder.itemView.setTag(position);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public TextView cnText;
        public TextView enText;
        public RelativeLayout layout;
        public TextView selectView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            cnText = itemView.findViewById(R.id.tv_ready_common_topic_cn);
            enText = itemView.findViewById(R.id.tv_ready_common_topic_en);
            layout = itemView.findViewById(R.id.rl_readytopics);
            selectView = itemView.findViewById(R.id.tv_item_select);
        }

        /**
         * Static accessors that take the holder explicitly; onBindViewHolder calls them as
         * holder.getCnText(holder).
         */
        public static TextView getCnText(TopicViewHolder vh) {
            return vh.cnText;
        }

        public static TextView getEnText(TopicViewHolder vh) {
            return vh.enText;
        }

        public static TextView getSelectView(TopicViewHolder vh) {
            return vh.selectView;
        }

    }

    /**
     * Only stores the value; rows change only when they are next bound, so the caller must notify
     * the adapter.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnItemClickListener(TopicItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // The cast unboxes the Integer tag written in onBindViewHolder, so the position reported
        // is the one from the row's last bind.
        if (listener != null)
            listener.onItemClick(view, (int) view.getTag());
    }

    public interface TopicItemClickListener {
        void onItemClick(View view, int position);
    }

}
