// Stand-in for FlycoTabLayout (com.flyco.tablayout), interface listener.OnTabSelectListener:
// onTabSelect when the user taps another tab, onTabReselect when the current tab is tapped again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
