// Stand-in for FlycoTabLayout 2.1 (com.flyco.tablayout.listener.CustomTabEntity), written from this project's callers.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
