/*
 * Shows a four-page swipeable welcome tour and moves to the main screen once the user swipes past
 * the last page. onCreate fills pageViews before it wires up the pager, so the adapter sees the
 * full list. onStart shows a privacy dialog on top of the tour. The page-change listener carries
 * lastPageReached across scroll-state callbacks so it can tell a swipe beyond the end from an
 * arrival at the last page.
 */
package com.beldavex.live.ui.main.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ichinese.live.R;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.fragment.UserPrivacyDialogFragment;

import androidx.annotation.Nullable;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Each page is inflated once and kept here, and the adapter adds and removes these same View
     * objects instead of creating new ones.
     */
    public List<View> pageViews = new ArrayList<View>();
    public ViewPager viewPager;
    public boolean lastPageReached;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must run before initViewPager, because getCount reads pageViews as soon as the adapter
        // is set.
        initData();
        initViewPager();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so this dialog is shown again on
        // each return to the foreground unless it is already showing.
        if (getSupportFragmentManager().findFragmentByTag("UserPrivacyDialogFragment") == null) {
            UserPrivacyDialogFragment dialogFragment = new UserPrivacyDialogFragment();
            dialogFragment.show(getSupportFragmentManager(),"UserPrivacyDialogFragment");
        }
    }

    private void initData() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // All four pages use the same layout and differ only in background image; each is inflated
        // with a null parent because the pager attaches it in instantiateItem.
        View pageView = inflater.inflate(R.layout.tab_welcome, null);
        ((ImageView) pageView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.welcome_1);
        pageViews.add(pageView);

        pageView = inflater.inflate(R.layout.tab_welcome, null);
        ((ImageView) pageView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.welcome_2);
        pageViews.add(pageView);

        pageView = inflater.inflate(R.layout.tab_welcome, null);
        ((ImageView) pageView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.welcome_3);
        pageViews.add(pageView);

        pageView = inflater.inflate(R.layout.tab_welcome, null);
        ((ImageView) pageView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.welcome_4);
        pageViews.add(pageView);
    }

    public final void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_welcome);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the View itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the view but keeps it in pageViews, so the same view can be added back
                // when the page returns.
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // An idle state on the last page without a settle before it means the user swiped past the end
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Example with pages 0 to 3: a swipe from page 2 to 3 goes DRAGGING
                        // (false), SETTLING (true), IDLE, so the flag is true and nothing happens.
                        // A drag on page 3 toward the end moves no page, so no SETTLING arrives,
                        // and IDLE finds the flag still false.
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !lastPageReached) {
                            goToMainActivity();
                        }
                        // Setting the flag here means a second IDLE on the last page, with no new
                        // drag, does not launch the main screen again.
                        lastPageReached = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        lastPageReached = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        lastPageReached = true;
                        break;
                }
            }
        });
    }

    /**
     * Sets no_login to true on the intent and finishes this activity so the tour leaves the back
     * stack, then starts the main screen with a fade.
     */
    public final void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("no_login", true);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
