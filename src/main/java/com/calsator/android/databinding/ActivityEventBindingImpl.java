/*
 * Binds the activity_event layout and keeps the toolbar text in step with the event's simple date
 * title. The constructor maps the layout's views into a 24-slot array, casts each slot into the
 * parent's fields and clears the tags on the root and toolbar. Changes are tracked in a bit mask,
 * where bit 1 marks a new event and bit 2 a full invalidation. setEvent and invalidateAll set bits
 * and request a rebind. executeBindings later copies and clears the mask under the object's lock,
 * then writes the toolbar text only if either bit was set.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.calsator.android.R;
import com.calsator.android.event.FlatEvent;
import com.calsator.android.utils.binding.GenericViewBindingKt;

public class ActivityEventBindingImpl extends ActivityEventBinding {

    /**
     * No included layouts are registered, so the progress line slot is wrapped in its own binding
     * by hand in the constructor.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root and the toolbar,
        // have no entry here, yet the constructor still reads both from the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_line, 2);
        sViewsWithIds.put(R.id.coordinator_layout, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.tv_canceled_event, 5);
        sViewsWithIds.put(R.id.container_name, 6);
        sViewsWithIds.put(R.id.tv_event_title, 7);
        sViewsWithIds.put(R.id.tv_opponent_left_score, 8);
        sViewsWithIds.put(R.id.tv_opponent_left_name, 9);
        sViewsWithIds.put(R.id.tv_vs, 10);
        sViewsWithIds.put(R.id.container_line, 11);
        sViewsWithIds.put(R.id.tv_opponent_right_score, 12);
        sViewsWithIds.put(R.id.tv_opponent_right_name, 13);
        sViewsWithIds.put(R.id.btn_present, 14);
        sViewsWithIds.put(R.id.btn_absent, 15);
        sViewsWithIds.put(R.id.btn_present_selected, 16);
        sViewsWithIds.put(R.id.btn_absent_selected, 17);
        sViewsWithIds.put(R.id.btn_waiting_list, 18);
        sViewsWithIds.put(R.id.btn_invite_players, 19);
        sViewsWithIds.put(R.id.tv_not_selected, 20);
        sViewsWithIds.put(R.id.tab_layout, 21);
        sViewsWithIds.put(R.id.pager, 22);
        sViewsWithIds.put(R.id.fab, 23);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root layout, kept only so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills 24 slots, matching indices 0 to 23 read by the private
     * constructor.
     */
    public ActivityEventBindingImpl(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityEventBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The observed-field count is 0, consistent with onFieldChange always returning false.
        // Slot 2 is wrapped with ViewLoaderLineBinding.bind only when that view was found,
        // otherwise null is passed.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[17]
                , (android.widget.Button) bindings[19]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[16]
                , (android.widget.Button) bindings[18]
                , (android.widget.FrameLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.calsator.android.widget.CustomCoordinator) bindings[3]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
                , (com.calsator.android.widget.LockedViewPager) bindings[22]
                , (bindings[2] != null) ? ViewLoaderLineBinding.bind((android.view.View) bindings[2]) : null
                , (com.google.android.material.tabs.TabLayout) bindings[21]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
        );

        // The tags are cleared once the views are stored, and setRootTag then ties this binding to
        // root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the toolbar gets its text, null if no event has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 and drops a pending bit 1. That is harmless because 2 & 3 is
            // nonzero, so the next pass still recomputes the title from mEvent.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero mask counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 28 is the same id setEvent notifies with. Any other id changes nothing and returns
        // false, so a caller can tell the variable does not belong to this layout.
        if (28 == variableId) {
            setEvent((FlatEvent) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEvent(@Nullable FlatEvent Event) {
        this.mEvent = Event;
        synchronized (this) {
            // OR keeps an invalidation already pending; for example, a mask of 2 becomes 3.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        // The rebind is only requested here. The toolbar changes later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and reset under the lock. A setEvent arriving during this pass then
        // sets bits for the next pass rather than being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlatEvent event = mEvent;
        String compositeString = null;

        // Mask 3 covers both the event bit and the invalidation bit. With a null event the title
        // stays null.
        if ((dirtyFlags & 3) != 0 && event != null) {
            compositeString = event.getSimpleDateTitle();
        }

        // The toolbar is written even when the title is null. This replaces any text left over
        // from a previous event.
        if ((dirtyFlags & 3) != 0) {
            GenericViewBindingKt.setToolbarText(this.toolbar, compositeString);
        }
    }
}
