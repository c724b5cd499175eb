package vf;

/**
 * Background colours for head pictures without a photo, picked by LiveUtils.pickAvatarColor.
 */
public class AvatarColors {

    public static final int[] COLORS = {
            0xFF4FC3F7, // blue
            0xFFF06292, // pink
            0xFF81C784, // green
            0xFFFFB74D, // orange
            0xFF9575CD, // purple
            0xFF4DB6AC, // teal
    };
}
