/*
 * Empty subclass of the AndroidX Fragment with no members of its own.
 */
package app.points;

import androidx.fragment.app.Fragment;

public class PointsFragment extends  Fragment{
}
