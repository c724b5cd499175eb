/*
 * Shows a list of class entries as rows in a list widget. Each row is inflated once and its text
 * views are cached in a holder kept in the row's tag. getView fills a new or recycled row from the
 * ClassBean at that position. The adapter keeps the caller's list reference, so count and items
 * always come from that list as it is now.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ichinese.live.R;
import com.beldavex.live.bean.ClassBean;

import java.util.List;

import app.util.UiUtils;

public class ClassListAdapter2 extends BaseAdapter {

    public List<ClassBean> classes;
    public Context context;
    public LayoutInflater inflater;

    public ClassListAdapter2(Context context, List<ClassBean> classes, LayoutInflater inflater) {
        this.classes = classes;
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row. The layout is inflated with a null
        // root, so the layout params of its root element are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_cource_activity, null);
            ClassViewHolder holder = new ClassViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_cource_name);
            holder.englishTitleText = (TextView) convertView.findViewById(R.id.tv_cource_name_en);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_cource_date);

            convertView.setTag(holder);
        }
        ClassBean bean = classes.get(position);
        // This works for both new and recycled rows, because the branch above always stores a
        // holder in the tag before this point.
        ClassViewHolder holder = (ClassViewHolder) convertView.getTag();
        // Both title fields and the date are set on every bind, because a recycled row still shows
        // the previous item's values.
        UiUtils.setTextOrHide(holder.titleText, bean.name_ch, holder.englishTitleText, bean.name);
        holder.dateText.setText(bean.starttime);

        return convertView;
    }

    /**
     * Caches the three views looked up in a row so binding does not repeat findViewById.
     */
    public class ClassViewHolder {
      public   TextView titleText;
        public TextView englishTitleText;

        public TextView dateText;

    }
}
