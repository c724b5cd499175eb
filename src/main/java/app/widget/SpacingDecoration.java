package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    // gap after each item but the last, in px
    public int space = 1;

    public SpacingDecoration() {
    }

    public SpacingDecoration(int space) {
        this.space = space;
    }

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
        int size = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // A position of -1 leaves outRect exactly as passed in.
        if (position == -1) {
            return;
        }
        // With a size of 10, positions 0 to 8 get a 1 px bottom gap and position 9 gets none.
        if (position == size - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL) {
            // a horizontal list gets the gap at the item's end side
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
