/*
 * Declares what a host screen offers for a sliding side menu: showing menu or content, toggling,
 * enabling sliding, touch mode and setting the behind view.
 */
package app.menu;

import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public interface MenuController {

    public void showContent();

    public SlidingMenu getSlidingMenu();

    public void toggle();

    public void setSlidingEnabled(boolean flag);

    public void setTouchMode(int touchmode);

    public void setBehindContentLayout(View view, ViewGroup.LayoutParams layoutparams);

    public void setBehindContentView(View view);

    public void showBehind();

    public void showMenu();
}
