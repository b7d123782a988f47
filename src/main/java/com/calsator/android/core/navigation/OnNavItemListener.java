package com.calsator.android.core.navigation;

/**
 * Interface that handles navigation item pressed action.
 */
public interface OnNavItemListener {
    /** Called when a navigation item is pressed. */
    void onNavItemClicked(final NavItem navItem);
}
