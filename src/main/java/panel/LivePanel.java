package panel;

/**
 * The course panel of the live-room screen.
 */
public class LivePanel {
}
