package component;

/**
 * A part of the live-room screen.
 */
public class LiveComponent {
}
