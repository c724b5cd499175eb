/*
 * Builds the points screen fragment for a pay type, through a lazily created shared factory
 * instance.
 */
package app.points;

import androidx.fragment.app.Fragment;

import com.beldavex.live.ui.main.myPoints.RMBFragment;

public class PointsFragmentFactory {

    public static PointsFragmentFactory instance;
    public static PointsFragmentFactory getInstance(){
        // The instance is built on the first call, and later calls return that same object.
        if(instance == null){
            instance = new PointsFragmentFactory();
        }
        return instance;
    }

    public PointsFragmentFactory() {
    }

    public Fragment createFragment(int type){
        RMBFragment fragment = null;
        // Types 0 and 1 both build an RMBFragment; only the pay type set below tells them apart.
        switch (type){
            case 0:
                fragment = RMBFragment.newInstance();
                break;
            case 1:
                fragment = RMBFragment.newInstance();
                break;
        }
        fragment.setPayType(type);
        return fragment;
    }
}
