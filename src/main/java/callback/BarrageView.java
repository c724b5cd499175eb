package callback;

import android.view.View;

/**
 * One page of a barrage card pager, driven by the popup that holds the pager.
 */
public interface BarrageView {

    /**
     * Back to the card's first state, as when it was first shown.
     */
    void showCard();

    /**
     * The card view of the page, which the pager shows, hides and scales.
     */
    View getCardView();

    /**
     * A state from the teacher's side, e.g. "0" to "3" for the page's tabs or modes.
     */
    void setStatus(String status);

    /**
     * Data pushed for the page, as JSON.
     */
    void loadJson(String json);

    /**
     * Moves or scrolls the page's content by the given offset.
     */
    void moveContent(int offset);

    void setActive(boolean active);
}
