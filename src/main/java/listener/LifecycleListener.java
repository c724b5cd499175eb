package listener;

/**
 * A screen part that listens for updates only while it is on screen.
 */
public interface LifecycleListener {
    void onStartListening();

    void onStopListening();
}
