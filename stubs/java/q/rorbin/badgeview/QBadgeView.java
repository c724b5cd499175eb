// Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView) by qstumn: a view that wraps its target in
// a container and draws a red badge (text, or a dot for empty text) at the target's top-right.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private View targetView;
    private String badgeText;
    private float badgePadding;
    private float gravityOffsetX;
    private float gravityOffsetY;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(sp(11));
        badgePadding = dp(5);
        gravityOffsetX = dp(1);
        gravityOffsetY = dp(1);
        setShadow();
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, lp);
        }
        this.targetView = targetView;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? sp(size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        badgePadding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        gravityOffsetX = isDpValue ? dp(offsetX) : offsetX;
        gravityOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        setShadow();
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        badgeText = null;
        invalidate();
    }

    private void setShadow() {
        if (showShadow) {
            backgroundPaint.setShadowLayer(dp(1), dp(1), dp(1), Color.parseColor("#33000000"));
        } else {
            backgroundPaint.clearShadowLayer();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeText == null) {
            return;
        }
        float right = getWidth() - gravityOffsetX;
        float top = gravityOffsetY;
        if (badgeText.isEmpty()) {
            float radius = badgePadding;
            canvas.drawCircle(right - radius, top + radius, radius, backgroundPaint);
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float textWidth = textPaint.measureText(badgeText);
        float height = textHeight + badgePadding;
        float width = Math.max(height, textWidth + badgePadding * 2);
        badgeRect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        canvas.drawText(badgeText, badgeRect.centerX() - textWidth / 2,
                badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
