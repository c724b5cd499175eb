/*
 * Lists table-of-contents entries in item_readytopics rows, showing each entry's Chinese and
 * English titles and a marker on the selected row. As with other tag-based adapters,
 * onBindViewHolder writes the row position into the view's tag and the adapter's own onClick
 * forwards it to the TocsItemClickListener. When showStatus is set and an entry's isWatching is
 * non-empty, a status block shows whether the class has been taught ("1" in isTeach) or not.
 * selectedPosition starts at -1 and setSelectedPosition does not notify.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.bean.TocsEntity;

import java.util.List;

import app.data.LanguageSwitcher;
import app.util.UiUtils;

public class TocsAdapter extends RecyclerView.Adapter<TocsAdapter.TocsViewHolder> implements View.OnClickListener {
    public List<TocsEntity> items;
    public TocsItemClickListener listener;
    /**
     * -1 matches no row, so no entry is marked until setSelectedPosition is called and the rows
     * are rebound.
     */
    public int selectedPosition = -1;
    /**
     * Fixed at construction; when false the status block is hidden on every row.
     */
    public boolean showStatus;

    public TocsAdapter(List<TocsEntity> items, boolean showStatus) {
        this.items = items;
        this.showStatus = showStatus;
    }

    @Override
    public TocsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_readytopics, parent, false);
        view.setOnClickListener(this);
        return new TocsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TocsViewHolder holder, int position) {
        LanguageSwitcher.applyFont(holder.getCnText(holder));
        TocsEntity item = items.get(position);
        UiUtils.setTextOrHideBoth(holder.getCnText(holder), item.title, holder.getEnText(holder), item.title_en);
        // Both branches set visibility because recycled holders would otherwise keep the previous
        // marker.
        if (position == selectedPosition) {
            holder.getSelectView(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getSelectView(holder).setVisibility(View.GONE);
        }
        // The bind-time position read back by onClick.
        holder.itemView.setTag(position);

        // TextUtils.isEmpty is true for both null and "", so entries without isWatching get no
        // status block.
        if (showStatus && !TextUtils.isEmpty(item.isWatching)) {
            holder.getStatusLayout(holder).setVisibility(View.VISIBLE);
            // The literal comes first, so a null isTeach goes to the not-yet-taught branch.
            if ("1".equals(item.isTeach)) {
                //已上课
                holder.getPlayIcon(holder).setVisibility(View.GONE);
                // The play icon is hidden in both branches, so inside the status block only the
                // status label is shown.
                holder.getClassStatusLayout(holder).setVisibility(View.VISIBLE);
                holder.getClassStatusLayout(holder).setBackgroundResource(R.drawable.shape_line_green);
                holder.getClassStatusText(holder).setText(UiUtils.getString(R.string.already_class));
                holder.getClassStatusText(holder).setTextColor(UiUtils.getColor(R.color.live_ready));

            } else {
                //未上课
                holder.getClassStatusText(holder).setText(UiUtils.getString(R.string.no_class));
                // Text, color, icon and background are all reset in this branch so a recycled row
                // that showed a taught class does not keep its green style.
                holder.getClassStatusText(holder).setTextColor(UiUtils.getColor(R.color.not_to_class));
                holder.getPlayIcon(holder).setVisibility(View.GONE);
                holder.getClassStatusLayout(holder).setVisibility(View.VISIBLE);
                holder.getClassStatusLayout(holder).setBackgroundResource(R.drawable.shape_line_hui3);
            }
        } else {
            // Hiding the whole block clears any status left over from the row this holder showed
            // before.
            holder.getStatusLayout(holder).setVisibility(View.GONE);
        }
    }

    public class TocsViewHolder extends RecyclerView.ViewHolder {

        public TextView cnText;
        public TextView enText;
        public RelativeLayout layout;
        public TextView selectView;
        public RelativeLayout statusLayout;
        public LinearLayout classStatusLayout;
        public TextView classStatusText;
        public ImageView playIcon;

        public TocsViewHolder(View itemView) {
            super(itemView);
            cnText = itemView.findViewById(R.id.tv_ready_common_topic_cn);
            enText = itemView.findViewById(R.id.tv_ready_common_topic_en);
            layout = itemView.findViewById(R.id.rl_readytopics);
            selectView = itemView.findViewById(R.id.tv_item_select);
            statusLayout = itemView.findViewById(R.id.rl_topic_style);
            classStatusLayout = itemView.findViewById(R.id.ll_class_stuta);
            classStatusText = itemView.findViewById(R.id.tv_class_stuta);
            playIcon = itemView.findViewById(R.id.iv_is_play);
        }

        public static TextView getCnText(TocsViewHolder vh) {
            return vh.cnText;
        }

        public static TextView getEnText(TocsViewHolder vh) {
            return vh.enText;
        }

        public static TextView getSelectView(TocsViewHolder vh) {
            return vh.selectView;
        }

        public static RelativeLayout getStatusLayout(TocsViewHolder vh) {
            return vh.statusLayout;
        }

        public static ImageView getPlayIcon(TocsViewHolder vh) {
            return vh.playIcon;
        }

        public static LinearLayout getClassStatusLayout(TocsViewHolder vh) {
            return vh.classStatusLayout;
        }

        public static TextView getClassStatusText(TocsViewHolder vh) {
            return vh.classStatusText;
        }

    }

    /**
     * Only stores the index; the caller must notify the adapter for the marker to be redrawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnItemClickListener(TocsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag set in onBindViewHolder, reporting the position from the row's
        // last bind.
        if (listener != null)
            listener.onItemClick(view, (int) view.getTag());
    }

    public interface TocsItemClickListener {
        void onItemClick(View view, int position);
    }

}
