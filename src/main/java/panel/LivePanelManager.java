package panel;

/**
 * Keeps the live-room screen's course panel.
 */
public class LivePanelManager {
}
