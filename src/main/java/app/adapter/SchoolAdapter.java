/*
 * Shows partner schools in a RecyclerView. setSchools copies the given beans into the adapter's
 * own list, appends two blank beans and notifies. Each bind loads the logo with Glide, shows the
 * small badge only when the institution name is non-empty, and picks the badge drawable by
 * institution type. A tap on a row reads the position from the view's tag and calls the
 * SchoolClickListener only when that school's URL is non-empty.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.CooperationSchoolBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.widget.LoadUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.SchoolViewHolder> {

    public Context context;
    /**
     * Owned by the adapter: setSchools clears and refills it instead of keeping the caller's list.
     */
    public List<CooperationSchoolBean> schools;
    public SchoolClickListener listener;

    public SchoolAdapter(Context context) {
        this.context = context;
        schools = new ArrayList<>();
    }

    public void setSchools(List<CooperationSchoolBean> schools) {
        // Clearing first means repeated calls replace the contents instead of adding to them.
        if (!this.schools.isEmpty()) this.schools.clear();
        this.schools.addAll(schools);
        // Each call adds two blank beans at the end, so 5 schools give 7 rows; these blanks are
        // bound and tapped like any other entry.
        for (int i = 0; i < 2; i++) {
            CooperationSchoolBean bean = new CooperationSchoolBean();
            this.schools.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cooperation_fragment, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SchoolAdapter.SchoolViewHolder holder, int position) {
        CooperationSchoolBean bean = schools.get(position);
        // Glide is bound to the application instance rather than the adapter's context; ALL caches
        // both the original and the resized image, and bg_place shows while loading and on error.
        com.bumptech.glide.Glide.with(App.getInstance()).load(bean.getInstitutionLogo()).placeholder(R.drawable.bg_place).error(R.drawable.bg_place).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.getLogo(holder));
        // Only the badge's visibility depends on the name; its drawable is still chosen below
        // either way.
        if (TextUtils.isEmpty(bean.getInstitutionName())) {
            holder.getSmallLogo(holder).setVisibility(View.GONE);
        } else {
            holder.getSmallLogo(holder).setVisibility(View.VISIBLE);
        }
        String schoolType = bean.getInstitutionType();
        // The constant comes first, so a null type simply fails every test and ends in the career
        // badge.
        if (MessageBean.SCHOOL_1.equals(schoolType)) {
            holder.getSmallLogo(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.school_list_certification));
        } else if (MessageBean.SCHOOL_2.equals(schoolType)) {
            holder.getSmallLogo(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.school_list_education));
        } else if (MessageBean.SCHOOL_3.equals(schoolType)) {
            holder.getSmallLogo(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.school_list_chinese));
        } else if (MessageBean.SCHOOL_4.equals(schoolType)) {
            holder.getSmallLogo(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.school_list_teach));
        } else {
            holder.getSmallLogo(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.school_list_career));
        }
        holder.itemView.setTag(position);
    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder {
        public LoadUrlImageView logoView;
        public ImageView smallLogoView;

        public SchoolViewHolder(View view) {
            super(view);
            logoView = view.findViewById(R.id.iv_image);
            smallLogoView = view.findViewById(R.id.iv_small_logo);
            // Set once per holder; the position comes from the tag that onBindViewHolder writes,
            // so recycled holders report the row last bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        Integer position = (Integer) view.getTag();
                        String url = schools.get(position).getUrl();
                        String name = schools.get(position).getInstitutionName();
                        String id = schools.get(position).getId();
                        String avatar = schools.get(position).getInstitutionLogo();
                        String nickname = schools.get(position).getName();
                        String shortName = schools.get(position).getShortName();
                        String shortNameEn = schools.get(position).getShortNameEn();

                        // The short name and English short name fill the listener's last two
                        // parameters; nothing is sent for rows with an empty URL.
                        if (!TextUtils.isEmpty(url))
                            listener.onSchoolClick(url, name, id, avatar, shortName, shortNameEn);
                    }
                }
            });
        }

        /**
         * Static accessors take the holder explicitly and are called as holder.getLogo(holder).
         */
        public static LoadUrlImageView getLogo(SchoolViewHolder vh) {
            return vh.logoView;
        }

        public static ImageView getSmallLogo(SchoolViewHolder vh) {
            return vh.smallLogoView;
        }
    }

    public void setOnSchoolClickListener(SchoolClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Includes the two blank beans appended by setSchools.
        return schools.size();
    }

    public interface SchoolClickListener {
        public void onSchoolClick(String url, String name, String id, String avatar, String nickname, String nicknameEn);
    }

}
