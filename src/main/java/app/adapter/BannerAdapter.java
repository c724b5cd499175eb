/*
 * Pages a list of drawables in a ViewPager: instantiateItem builds one stretched ImageView per
 * position and adds it to the container, and destroyItem removes it again. A tap on a page passes
 * the view and its position to an optional BannerClickListener. Because getItemPosition always
 * answers POSITION_NONE, every page is rebuilt after notifyDataSetChanged. release drops the
 * pager, context and image list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

	public BannerClickListener listener;
	public Context context;
	public ViewPager pager;
	public List<Drawable> images;

	public BannerAdapter(Context context, List<Drawable> images, ViewPager pager) {
		this.context = context;
		this.pager = pager;
		this.images = images;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// After release has set images to null, the count becomes 0 instead of throwing.
		return images != null ? images.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(images.get(position));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read when the tap happens, so it may be set or replaced after
				// pages already exist.
				if (listener != null)
					listener.onBannerClick(v, position);
			}
		});

		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager treat every existing page as gone, so a data change
		// redraws all pages instead of keeping stale ones.
		return PagerAdapter.POSITION_NONE;
	}

	/**
	 * The pager check makes release run only once: a second call finds pager null and does
	 * nothing, so images.clear is never reached on a null list.
	 */
	public void release() {
        if (pager != null) {
        	pager = null;
			context = null;
			images.clear();
            images = null;
        }
    }

	public void setOnBannerClickListener(BannerClickListener listener) {
		this.listener = listener;
	}

	public interface BannerClickListener {
		void onBannerClick(View view, int position);
	}

}
