/*
 * Backs the navigation drawer's RecyclerView with an ordered list of NavItem objects and picks one
 * of three view types per item: divider, header or regular entry. Items are appended or inserted
 * through add. Each bound row gets a click listener that routes to clickItem, which runs the
 * item's own listener, moves the selection inside the item's group, then reports the item to the
 * OnNavItemListener. Selection is stored in the NavItem objects themselves, and after any change
 * the whole list is rebound so each row's activated state matches isSelectableAndSelected.
 */
package com.calsator.android.core.navigation;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.android.R;
import com.calsator.android.core.adapter.viewholder.DrawerHeaderViewHolder;
import com.calsator.android.core.adapter.viewholder.TextViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the  {@link android.support.v4.widget.DrawerLayout (NavigationDrawer)}
 */
class NavDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display order: position n in the RecyclerView is index n here, so every change to this list
     * must be paired with the matching notify call.
     */
    private final List<NavItem> drawerItems = new ArrayList<>();

    private final OnNavItemListener drawerCallback;

    private final Typeface typeface;

    /**
     * The divider check comes first, and dividers get id -1 from NavItem, so only a non-divider
     * item with id 0 reaches the header case; every other item is a regular entry.
     * onCreateViewHolder switches on these same three values.
     */
    @Override
    public int getItemViewType(final int position) {

        NavItem item = drawerItems.get(position);
        if (NavItem.Type.DIVIDER.equals(item.getType())) {
            return 10;
        }

        if (item.getId() == 0) {
            return 1;
        }

        return 0;
    }

    /**
     * Creates the navigation adapter with the given {@link OnNavItemListener} callback.
     *
     * @param drawerCallback The drawer callback that is called when an item is pressed.
     * @param typeface       The desired typeface.
     */
    public NavDrawerAdapter(final OnNavItemListener drawerCallback, final Typeface typeface) {
        this.drawerCallback = drawerCallback;
        this.typeface = typeface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        if (viewType == 10) {
            return new TextViewHolder(parent, R.layout.item_divider);
        } else if (viewType == 1) {
            return new DrawerHeaderViewHolder(parent, typeface);
        } else {
            return new TextViewHolder(parent, R.layout.item_drawer, typeface);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The item is captured here, so the click listener set below acts on the item bound at
        // this moment; a later rebind replaces the listener.
        final NavItem item = drawerItems.get(position);
        // The header holder's bind takes no item argument; the header row still gets the activated
        // state and the click listener below.
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(item);
        } else if (holder instanceof DrawerHeaderViewHolder) {
            ((DrawerHeaderViewHolder) holder).bind();
        }

        // Only a SELECTABLE item can be activated; clickable items and dividers always render
        // inactive.
        holder.itemView.setActivated(item.isSelectableAndSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawerItems.size();
    }

    /**
     * Linear scan that returns the first index whose id matches, or -1 when none does. Every
     * divider carries id -1, so looking up -1 finds the first divider if there is one.
     */
    public int getPosition(final int id) {

        for (int i = 0; i < drawerItems.size(); i++) {
            NavItem item = drawerItems.get(i);
            if (item.getId() == id) return i;
        }

        return -1;
    }

    /**
     * Same scan as getPosition, but returns the item itself, or null when no id matches.
     */
    public NavItem getNavItemById(final int id) {

        for (int i = 0; i < drawerItems.size(); i++) {
            NavItem item = drawerItems.get(i);
            if (item.getId() == id) return item;
        }

        return null;
    }

    /**
     * Returns the id of the first selected selectable item, or -1 when none is selected, for
     * example right after clearSelection.
     */
    public int getSelectedItemId() {
        for (NavItem item : drawerItems) {
            if (item.isSelectableAndSelected()) {
                return item.getId();
            }
        }
        return -1;
    }

    private void clickItem(final NavItem item) {

        // Tapping the row that is already selected does nothing: neither the item's listener nor
        // the drawer callback runs again.
        if (item.isSelectableAndSelected()) {
            return;
        }

        // Order matters: the item's own listener runs first, then the selection moves, then the
        // drawer callback sees the updated state. Example: A (id 3) is selected and B (id 5) is
        // tapped in the same group; B's listener runs, A is deselected and B selected, then
        // onNavItemClicked(B) fires.
        item.preformClick();
        // Update the state of all selectable items.
        updateSelection(item);

        if (drawerCallback != null) {
            drawerCallback.onNavItemClicked(item);
        }
    }

    public void add(final NavItem item) {
        // The size is read before adding, so it is the index the new item lands at; with 4 items
        // the new one sits at 4.
        final int i = drawerItems.size();
        drawerItems.add(item);
        notifyItemInserted(i);
    }

    public void add(final int position, final NavItem item) {
        // List.add throws IndexOutOfBoundsException unless position lies between 0 and the current
        // size.
        drawerItems.add(position, item);
        notifyItemInserted(position);
    }

    private void updateSelection(final NavItem item) {
        for (NavItem drawerItem : drawerItems) {
            // Only items sharing the tapped item's group change: the tapped one becomes selected
            // and all others in the group are deselected. setSelected ignores non-selectable
            // items, so dividers and clickables are untouched. Items from the public factory
            // methods all share the same no-group value and so form one group.
            if (drawerItem.getGroupId() == item.getGroupId()) {
                drawerItem.setSelected(drawerItem.equals(item));
            }
        }
        // A full rebind is used because any number of rows may have changed their activated state.
        notifyDataSetChanged();
    }

    /**
     * Clear selection state.
     */
    void clearSelection() {
        // Unlike updateSelection, this ignores groups and clears every item.
        for (NavItem drawerItem : drawerItems) {
            drawerItem.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
