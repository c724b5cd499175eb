/*
 * RecyclerView adapter for choosing a school class from HomeClassBean entries, with each row
 * showing the Chinese and English names. The row whose id equals selectedId gets the
 * on_school_class background, and every other row gets off_school_class. A tap reads the row's
 * position from the tag set during binding, records it, redraws and reports the names and position
 * to the OnSchoolSelectListener. Which row is highlighted depends only on selectedId, which the
 * caller sets through setSelectedId.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.bean.HomeClassBean;

import java.util.List;

public class SchoolClassAdapter extends RecyclerView.Adapter<SchoolClassAdapter.SchoolViewHolder> {
    public List<HomeClassBean> classes;
    /**
     * -1 means no row has been tapped yet. A tap stores its position here, but the highlight is
     * decided by selectedId.
     */
    public int selectedPosition = -1;
    public SparseBooleanArray checkedStates;
    public Context context;
    public String selectedId;
    public interface OnSchoolSelectListener {
        void onSchoolSelected(String schoolCn, String schoolEn, int position);
    }

    public OnSchoolSelectListener listener;
    public void setSchoolSelectListener(OnSchoolSelectListener listener) {
        this.listener = listener;
    }
    public SchoolClassAdapter(Context context, List<HomeClassBean> classes) {
        this.context = context;
        this.classes = classes;
        checkedStates = new SparseBooleanArray();
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {
        HomeClassBean item = classes.get(position);
        holder.cnText.setText(item.name_ch);
        holder.enText.setText(item.name_en);
        // selectedId must be set through setSelectedId before the first bind, because equals is
        // called on it.
        if (selectedId.equals(item.id)){
            holder.container.setBackgroundResource(R.drawable.on_school_class);
        } else {
            holder.container.setBackgroundResource(R.drawable.off_school_class);
        }
        // The position is stored as the tag so the click listener, created once per holder, can
        // find which item a reused row now shows.
        holder.itemView.setTag(position);
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_school_fragment, parent, false);
        return new SchoolViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }
    public class SchoolViewHolder extends RecyclerView.ViewHolder {

        public TextView cnText;
        public TextView enText;
        public LinearLayout container;

        public SchoolViewHolder(View itemView) {
            super(itemView);

            cnText = (TextView) itemView.findViewById(R.id.tv_school_cn);
            enText = (TextView) itemView.findViewById(R.id.tv_school_en);
            container = (LinearLayout) itemView.findViewById(R.id.ll_school);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer clickPosition = (Integer) v.getTag();
                    if(null!=listener){
                        HomeClassBean value = classes.get(clickPosition);
                        String cn = value.name_ch;
                        String en = value.name_en;
                        // The tap only counts if at least one of the two names is non-empty. A row
                        // with both names empty is ignored and nothing is reported.
                        if (!TextUtils.isEmpty(cn) || !TextUtils.isEmpty(en)) {
                            selectedPosition = clickPosition;
                            notifyDataSetChanged();

                            listener.onSchoolSelected(cn, en, selectedPosition);
                        }

                    }
                }
            });
        }
    }


    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
