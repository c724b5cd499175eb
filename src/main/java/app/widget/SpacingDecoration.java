package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * Every item except the last one gets a bottom offset of one pixel.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,  RecyclerView.State state) {
        int size = state.d();
        int position = parent.r0(view);
        // A position of -1 leaves outRect exactly as passed in.
        if (position == -1) {
            return;
        }
        // With a size of 10, positions 0 to 8 get a 1 px bottom gap and position 9 gets none.
        if (position == size - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 1);
        }
    }
}
