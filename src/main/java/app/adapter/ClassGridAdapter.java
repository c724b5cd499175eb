/*
 * Shows a list of ClassBean entries as grid cells, each with the entry's user_nicename, its name
 * and a thumbnail loaded from class_thumb. getView inflates item_search only when no recycled row
 * is given and keeps its views in a ClassViewHolder stored as the row's tag. Later binds of a
 * reused row therefore only reset the text and the image. Both image views get a height of half
 * the screen width, which the constructor computes once.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;

import java.util.List;

import app.util.UiUtils;
import app.util.CountdownUtils;

public class ClassGridAdapter extends BaseAdapter {

    public Context context;
    public List<ClassBean> classes;
    public int imageWidth;
    public LayoutInflater inflater;

    public ClassGridAdapter(Context context, List<ClassBean> classes, LayoutInflater inflater) {
        this.context = context;
        this.classes = classes;
        // Read once here, so a later rotation or resize does not change it. For example, a
        // 1080-pixel-wide display gives 540.
        imageWidth = UiUtils.getResources().getDisplayMetrics().widthPixels / 2;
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
        ClassViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search, null);
            holder = new ClassViewHolder();
            holder.thumb = (ImageView) convertView.findViewById(R.id.iv_newest_item_user);
            // The new RelativeLayout params replace whatever the layout XML set for this view.
            // That drops any placement rules it had in its parent and fixes the height at
            // imageWidth.
            holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageWidth));
            holder.banner = (ImageView) convertView.findViewById(R.id.iv_news_bg);
            holder.banner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageWidth));
            holder.nameView = (TextView) convertView.findViewById(R.id.item_tv_name);
            holder.classNameView = (TextView) convertView.findViewById(R.id.item_tv_classname);
            convertView.setTag(holder);
        } else {
            holder = (ClassViewHolder) convertView.getTag();
        }

        ClassBean bean = classes.get(position);
        holder.nameView.setText(bean.user_nicename);
        holder.classNameView.setText(bean.name);
        // Only the thumb view is loaded here. The image request goes through CountdownUtils with
        // the application instance rather than the adapter's context.
        CountdownUtils.loadImage(App.getInstance(), holder.thumb, bean.class_thumb, 0);
        return convertView;
    }

    public class ClassViewHolder {

        public ImageView thumb;
        public ImageView banner;
        public TextView nameView;
        public TextView classNameView;

    }

}
