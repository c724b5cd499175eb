/*
 * Pages a list of HomeClassBean items in a ViewPager. For each position instantiateItem inflates
 * adapter_home_class_stuta, shows the intro text, loads the thumbnail with Glide and forwards taps
 * on the item layout with that position to an optional listener. The page view itself is the key
 * object, which isViewFromObject compares by identity and destroyItem removes. setClasses swaps
 * the list and calls notifyDataSetChanged, and because getItemPosition answers POSITION_NONE all
 * pages are then rebuilt.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ichinese.live.R;
import com.beldavex.live.bean.HomeClassBean;

import java.util.ArrayList;
import java.util.List;

public class HomeClassPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * The empty list is replaced by the constructor argument, so the count follows whatever list
     * the caller passes in.
     */
    public List<HomeClassBean> classes = new ArrayList<>();
    public HomeClassClickListener listener;

    public HomeClassPagerAdapter(Context context, List<HomeClassBean> classes) {
        this.context = context;
        this.classes = classes;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return classes.size() > 0 ? classes.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated against the container with attachToRoot false, so it gets the
        // container's layout params; it is attached once, by the explicit addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_class_stuta,
                container, false);
        TextView textView = view.findViewById(R.id.tv_home_class_stuta);
        ImageView imagemView = view.findViewById(R.id.iv_home_class_stuta);
        LinearLayout itemLayout = view.findViewById(R.id.ll_class_stuta_home);

        HomeClassBean homeClassBean = classes.get(position);
        textView.setText(homeClassBean.intro);
        loadThumb(context, homeClassBean.thumb, imagemView);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the page is built; POSITION_NONE rebuilds the
                // pages after setClasses, so the captured value matches the new list.
                if (listener != null)
                    listener.onItemClick(view, position);
            }
        });

        container.addView(view);
        return view;
    }

    public void setClasses(List<HomeClassBean> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(HomeClassClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces a full rebuild after setClasses; otherwise the old
        // page views would keep the old text and images.
        return PagerAdapter.POSITION_NONE;
    }

    public void loadThumb(Context context, String thumb, ImageView view) {
        // Glide keeps the original downloaded data in its disk cache (DATA), shows default_pic
        // until the image arrives, loads at high priority and skips the fade-in animation.
        com.bumptech.glide.Glide.with(context).load(thumb)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).placeholder(R.drawable.default_pic).priority(com.bumptech.glide.Priority.HIGH).dontAnimate()
                .into(view);
    }

    public interface HomeClassClickListener {
        void onItemClick(View view, int position);
    }
}
