// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.CustomTabEntity).
package com.flyco.tablayout.listener;

/** One tab: its title and its icons (0 for none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
