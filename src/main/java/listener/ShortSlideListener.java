package listener;

/**
 * Told when a slide layout is pulled a short way (true) and when it goes back (false).
 */
public interface ShortSlideListener {
    void onShortSlide(boolean slid);
}
