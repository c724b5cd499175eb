package callback;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.ui.live.barrage.BarrageCardCnFragment;
import com.beldavex.live.ui.live.barrage.BarrageCardEnFragment;
import com.beldavex.live.ui.live.barrage.BarrageExercisesFragment;
import com.beldavex.live.ui.live.barrage.BarrageListFragment;
import com.beldavex.live.ui.live.barrage.BarrageStoryFragment;
import com.beldavex.live.ui.live.barrage.BarrageStoryFullFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a barrage popup's pager, one BarrageView fragment per item of the barrage's data.
 * Card barrages of type "300" are Chinese cards; the other card types are English ones.
 */
public class BarragePagerAdapter extends FragmentPagerAdapter implements PagerViewProvider {

    public final String dataType;
    public final List<Fragment> fragments = new ArrayList<>();

    public BarragePagerAdapter(String dataType, FragmentManager fm) {
        super(fm);
        this.dataType = dataType;
    }

    /**
     * One list page per content item; the pager keeps them all, so each page's view stays
     * reachable.
     */
    public void setData(boolean isTeacher, List<BarrageDataBean.DataBean.InfoBean.ContentBean> contents,
                        BarrageDataBean barrageData, ViewPager viewPager) {
        fragments.clear();
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                fragments.add(BarrageListFragment.newInstance(isTeacher, contents.get(i), i, barrageData));
            }
        }
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        notifyDataSetChanged();
    }

    /**
     * The story in its card form.
     */
    public void setNormalData(boolean isTeacher, List<AudioStoryRecorderBean.ContentBean> contents, String title) {
        fragments.clear();
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                fragments.add(BarrageStoryFragment.newInstance(isTeacher, contents.get(i), i, contents.size(), title));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The story full screen.
     */
    public void setFullData(boolean isTeacher, List<AudioStoryRecorderBean.ContentBean> contents, String title) {
        fragments.clear();
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                fragments.add(BarrageStoryFullFragment.newInstance(isTeacher, contents.get(i), i, contents.size(), title));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One word card per content item; each card also gets all the words of the set.
     */
    public void setCardData(String chooseJsUrl, boolean isTeacher, List<AudioCardsRecorderBean.ContentBean> contents) {
        fragments.clear();
        if (contents != null) {
            ArrayList<String> allWords = new ArrayList<>();
            for (AudioCardsRecorderBean.ContentBean content : contents) {
                allWords.add(content.word);
            }
            for (int i = 0; i < contents.size(); i++) {
                if ("300".equals(dataType)) {
                    fragments.add(BarrageCardCnFragment.newInstance(chooseJsUrl, isTeacher, contents.get(i), i, contents.size(), allWords));
                } else {
                    fragments.add(BarrageCardEnFragment.newInstance(isTeacher, contents.get(i), i, contents.size(), allWords));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * count exercise pages of the resource resId.
     */
    public void setExerciseData(boolean isTeacher, String resId, String fragType, int count, String chooseQuestionUrl) {
        fragments.clear();
        for (int i = 0; i < count; i++) {
            fragments.add(BarrageExercisesFragment.newInstance(isTeacher, resId, fragType, i, chooseQuestionUrl));
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public BarrageView getPage(int position) {
        return (BarrageView) fragments.get(position);
    }

    /**
     * The card view of a page, null while the page has no view.
     */
    @Override
    public View getView(int position) {
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        Fragment fragment = fragments.get(position);
        return fragment.getView() == null ? null : ((BarrageView) fragment).getCardView();
    }
}
