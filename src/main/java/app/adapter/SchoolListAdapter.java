/*
 * Shows partner schools in a RecyclerView, each with a name and a logo loaded from a URL.
 * addSchools only appends data. Each row's tag holds its bound position. A click listener, set
 * once per holder, reads that tag and passes the school's URL to the registered callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.CooperationSchoolBean;
import com.beldavex.live.widget.LoadUrlImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.UiUtils;

public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.SchoolViewHolder> {

    public List<CooperationSchoolBean> schools;
    public Context context;
    public OnSchoolClickListener listener;

    public SchoolListAdapter(Context context) {
        this.context = context;
        // Starts with its own empty list, so getItemCount is 0 before the first addSchools call.
        schools = new ArrayList<>();
    }

    /**
     * Appends to the existing items and never replaces them. It then redraws the whole list.
     */
    public void addSchools(List<CooperationSchoolBean> schools) {
        this.schools.addAll(schools);
        notifyDataSetChanged();
    }


    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {
        CooperationSchoolBean school = schools.get(position);
        holder.nameView.setText(school.getInstitutionName());
        holder.logoView.setImageLoadUrl(school.getInstitutionLogo());

        // Rewritten on every bind. The click listener reads it at click time, so a recycled holder
        // reports its current position.
        holder.itemView.setTag(position);

    }


    @Override
    public int getItemCount() {
        return schools.size();
    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public LoadUrlImageView logoView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            logoView = (LoadUrlImageView) itemView.findViewById(R.id.iv_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_school_name);
            UiUtils.setBold(nameView, true);

            // Set once per holder, not per bind. It reads the position from the tag instead of
            // capturing it, so it stays correct as the holder is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until setListener has been given a non-null listener.
                    if (listener != null) {
                        // Relies on onBindViewHolder having stored an Integer tag. That happens
                        // before the row is shown.
                        int position = (Integer) v.getTag();
                        String url = schools.get(position).getUrl();


                        listener.onUrlSelected(url);
                    }
                }
            });
        }


    }

    public void setListener(OnSchoolClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the URL of the clicked school.
     */
    public interface OnSchoolClickListener {
        void onUrlSelected(String url);
    }

}
