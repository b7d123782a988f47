/*
 * Holds one drawer row as fixed data (id, group, label, icon resource, kind, optional click
 * listener) plus a mutable selected flag that only the SELECTABLE kind honours. Instances come
 * from the nested Factory: dividers always get id -1, no icon and no listener, and every public
 * factory method puts the item in the shared no-group value. NavDrawerAdapter reads the type and
 * id to choose the row layout, and calls preformClick and setSelected when a row is tapped.
 */
package com.calsator.android.core.navigation;

import android.view.View;

/**
 * Data for the NavigationDrawer items.
 */
public class NavItem {

    private static final int NO_GROUP = -1;

    private final int id;
    private final int groupId;
    private final String label;
    private final int icon;
    private final Type type;
    private final View.OnClickListener callback;

    private boolean selected;

    private NavItem(final int id, final int groupId, final String label, final int icon, final Type type, final View.OnClickListener callback) {
        this.id = id;
        this.groupId = groupId;
        this.label = label;
        this.icon = icon;
        this.type = type;
        this.callback = callback;
    }

    private NavItem(final int groupId, final String label) {
        this(-1, groupId, label, 0, Type.DIVIDER, null);
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public int getGroupId() {
        return groupId;
    }

    public Type getType() {
        return type;
    }

    /**
     * Icon 0, as dividers use, counts as no icon; only positive resource ids count.
     */
    public boolean hasIcon() {
        return icon > 0;
    }

    public boolean isSelectableAndSelected() {
        return Type.SELECTABLE.equals(type) && selected;
    }

    /**
     * Calls on CLICKABLE or DIVIDER items are ignored, so their flag stays false.
     */
    public void setSelected(final boolean selected) {
        if (Type.SELECTABLE.equals(type)) {
            this.selected = selected;
        }
    }

    /**
     * Passes null as the view to the listener, so the listener cannot use its view argument;
     * returns whether a listener was present.
     */
    public boolean preformClick() {
        if (callback != null) {
            callback.onClick(null);
            return true;
        } else {
            return false;
        }
    }

    public static class Factory {

        public static NavItem createDivider(final String label) {
            return new NavItem(NO_GROUP, label);
        }

        public static NavItem createClickable(final int id, final String label, final int icon, final View.OnClickListener listener) {
            return new NavItem(id, NO_GROUP, label, icon, Type.CLICKABLE, listener);
        }

        public static NavItem createClickable(final int id, final String label, final int icon) {
            return createClickable(id, label, icon, null);
        }

        /**
         * Package-private: only code in this package can place a selectable item in a named group.
         */
        static NavItem createSelectable(final int id, final int groupId, final String label, final int icon, final View.OnClickListener listener) {
            return new NavItem(id, groupId, label, icon, Type.SELECTABLE, listener);
        }

        public static NavItem createSelectable(final int id, final String label, final int icon) {
            return createSelectable(id, NO_GROUP, label, icon, null);
        }
    }

    // ---------- Enum ---------- //

    public enum Type {
        CLICKABLE, SELECTABLE, DIVIDER;
    }
}
