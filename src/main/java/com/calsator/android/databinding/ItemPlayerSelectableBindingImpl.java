/*
 * Implements the selectable player row: it keeps the four bound variables, marks a bit in a dirty
 * mask whenever one changes, and on executeBindings pushes only the changed values into the
 * avatar, name and subtitle views. Each setter records its bit, reports the change and requests a
 * rebind; invalidateAll sets a separate bit that matches every check. The checkbox comes from an
 * explicit ID map while the other four views are found by mapBindings.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Profile;
import com.calsator.android.data.ws.model.Player;
import com.calsator.android.utils.binding.ImagesBindingKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemPlayerSelectableBindingImpl extends ItemPlayerSelectableBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.checkbox to slot 4 of the bindings array; slots 0 to 3 are the views bound by
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 subtitle color, 2 subtitle visibility, 4 player, 8 subtitle text, 16 full refresh.
     * Every mask in executeBindings includes 16 so a full refresh updates all views.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.checkbox, 4);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemPlayerSelectableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 5 slots, one per bound or ID-mapped view, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemPlayerSelectableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[4]);
        // Starts as all bits set, but invalidateAll below immediately replaces it with the
        // full-refresh bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on each captured view after it is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views reflect whatever variables are set before
        // it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full-refresh bit alone is enough because every mask in
            // executeBindings tests it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (58 == variableId) {
            setSubtitleColor((Integer) variable);
        } else if (59 == variableId) {
            setSubtitleVisibility((Integer) variable);
        } else if (45 == variableId) {
            setPlayer((Player) variable);
        } else if (57 == variableId) {
            setSubtitle((String) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setSubtitleColor(Integer SubtitleColor) {
        this.mSubtitleColor = SubtitleColor;
        // The dirty mask is read and cleared under the same lock in executeBindings, so a change
        // made during a pass is kept for the next one.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setSubtitleVisibility(Integer SubtitleVisibility) {
        this.mSubtitleVisibility = SubtitleVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setPlayer(Player Player) {
        this.mPlayer = Player;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer num = this.mSubtitleColor;
        Integer num2 = this.mSubtitleVisibility;
        int subtitleColorJavaLangObjectNull = 0;
        int subtitleVisibilityUnboxMSubtitleVisibility = 0;
        Player player = this.mPlayer;
        String mSubtitle = this.mSubtitle;
        if ((17 & dirtyFlags) != 0) {
            // safeUnbox turns a null color into 0, so a null color sets the subtitle color to 0.
            subtitleColorJavaLangObjectNull = ViewDataBinding.safeUnbox(num);
        }
        if ((18 & dirtyFlags) != 0) {
            subtitleVisibilityUnboxMSubtitleVisibility = ViewDataBinding.safeUnbox(num2);
        }
        Profile profile = null;
        String fullName = null;
        // A null player or null profile leaves both profile and fullName null, and those nulls are
        // still passed to loadAvatar and setText below.
        if ((dirtyFlags & 20) != 0) {
            if (player != null) {
                profile = player.getProfile();
            }
            if (profile != null) {
                fullName = profile.getFullName();
            }
        }
        if ((20 & dirtyFlags) != 0) {
            ImagesBindingKt.loadAvatar(this.mboundView1, profile);
            TextViewBindingAdapter.setText(this.mboundView2, fullName);
        }
        if ((17 & dirtyFlags) != 0) {
            this.mboundView3.setTextColor(subtitleColorJavaLangObjectNull);
        }
        if ((24 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, mSubtitle);
        }
        if ((dirtyFlags & 18) != 0) {
            // A null visibility unboxes to 0, which is View.VISIBLE, so the subtitle shows unless
            // a value is given.
            this.mboundView3.setVisibility(subtitleVisibilityUnboxMSubtitleVisibility);
        }
    }
}
