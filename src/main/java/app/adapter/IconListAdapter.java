/*
 * Shows a list of drawables as icon items in a RecyclerView. Each bound row's tag records its
 * current position. A click callback can be stored through setListener, and its interface passes a
 * URL string.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;

import java.util.List;

public class IconListAdapter extends RecyclerView.Adapter<IconListAdapter.IconViewHolder> {

    /**
     * Kept by reference. Item count and bound drawables always come from this list.
     */
    public List<Drawable> drawables;
    public Context context;
    public OnIconClickListener listener;

    public IconListAdapter(Context context, List<Drawable> drawables) {
        this.context = context;
        this.drawables = drawables;
    }



    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params
        // without attaching the view. RecyclerView attaches it itself.
        return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_fragment_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        Drawable drawable = drawables.get(position);
        holder.iconView.setImageDrawable(drawable);

        // Overwritten on every bind, so the tag always holds the position the row currently shows.
        holder.itemView.setTag(position);

    }


    @Override
    public int getItemCount() {
        return drawables.size();
    }

    /**
     * Looks up the icon view once when the holder is created.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public IconViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_image);
        }


    }

    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the URL of a selected item.
     */
    public interface OnIconClickListener {
        void onUrlSelected(String url);
    }

}
