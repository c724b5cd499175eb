package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Group titles in a list: a header band above each adapter position that starts a group. The
 * map (position to title) is read on every draw, so the caller may refill it. When sticky, the
 * title of the group at the top stays pinned there and is pushed up by the next header.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final Map<Integer, String> titles;
    private final boolean sticky;
    private final int headerHeight;
    private final int textPadding;
    private final Paint background = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionDecoration(Context context, Map<Integer, String> titles) {
        this(context, titles, false);
    }

    public SectionDecoration(Context context, Map<Integer, String> titles, boolean sticky) {
        this.titles = titles;
        this.sticky = sticky;
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (32 * density);
        textPadding = (int) (16 * density);
        background.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, titles.containsKey(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titles.get(parent.getChildAdapterPosition(child));
            if (title != null) {
                drawHeader(c, left, right, child.getTop() - headerHeight, title);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!sticky || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = titleFor(position);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // the next group's header pushes this one up
        if (parent.getChildCount() > 1) {
            View second = parent.getChildAt(1);
            if (titles.containsKey(parent.getChildAdapterPosition(second))) {
                int nextHeaderTop = second.getTop() - headerHeight;
                top = Math.min(top, nextHeaderTop - headerHeight);
            }
        }
        drawHeader(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    /**
     * The title of the group that position belongs to: the one at the nearest start at or above.
     */
    private String titleFor(int position) {
        String title = null;
        int best = -1;
        for (Map.Entry<Integer, String> e : titles.entrySet()) {
            int start = e.getKey();
            if (start <= position && start > best) {
                best = start;
                title = e.getValue();
            }
        }
        return title;
    }

    private void drawHeader(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + headerHeight, background);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + (headerHeight - fm.bottom - fm.top) / 2f;
        c.drawText(title, left + textPadding, baseline, textPaint);
    }
}
