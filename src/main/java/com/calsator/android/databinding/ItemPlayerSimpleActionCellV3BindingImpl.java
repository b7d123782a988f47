/*
 * Implements the simple action cell: setters store a variable, set its dirty bit, report the
 * change and request a rebind, and executeBindings applies only the changed values. It fills the
 * avatar and name from the profile, sets icon, listener and visibility on the action image, shows
 * a bottom view only on the last cell, and switches between full and short top borders for the
 * first cell. Views come from mapBindings, with end_container taken from an explicit ID map.
 */
package com.calsator.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Profile;
import com.calsator.android.utils.binding.ImagesBindingKt;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemPlayerSimpleActionCellV3BindingImpl extends ItemPlayerSimpleActionCellV3Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.end_container to slot 7; slots 0 to 6 are the views used by binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 profile, 2 action icon, 4 last-cell flag, 8 click listener, 16 action visibility, 32
     * first-cell flag, 64 full refresh. Each mask below is one variable bit plus 64, for example
     * 68 = 4 + 64.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final View mboundView3;
    private final TextView mboundView6;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.end_container, 7);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemPlayerSimpleActionCellV3BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemPlayerSimpleActionCellV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 7 end container, 5 action icon, 4 avatar, 2 short top border, 1 top
        // border, matching the order of the superclass constructor parameters.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (ImageView) bindings[5], (ImageView) bindings[4], (View) bindings[2], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        this.ivAction.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.shortTopBorder.setTag(null);
        this.topBorder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit 64 is part of every mask in executeBindings, so this alone
            // makes every view update on the next pass.
            this.mDirtyFlags = 64L;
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
        if (46 == variableId) {
            setProfile((Profile) variable);
        } else if (2 == variableId) {
            setActionIcon((Drawable) variable);
        } else if (39 == variableId) {
            setIsLastCell((Boolean) variable);
        } else if (1 == variableId) {
            setActionClickListener((View.OnClickListener) variable);
        } else if (3 == variableId) {
            setActionVisibility((Integer) variable);
        } else if (38 == variableId) {
            setIsFirstCell((Boolean) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setProfile(Profile Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setActionIcon(Drawable ActionIcon) {
        this.mActionIcon = ActionIcon;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setIsLastCell(Boolean IsLastCell) {
        this.mIsLastCell = IsLastCell;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setActionClickListener(View.OnClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setActionVisibility(Integer ActionVisibility) {
        this.mActionVisibility = ActionVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setIsFirstCell(Boolean IsFirstCell) {
        this.mIsFirstCell = IsFirstCell;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int mboundView3JavaLangObjectNull;
        int cTopBorderJavaLangObjectNull;
        int shortTopBorderJavaLangObjectNull;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Profile profile = this.mProfile;
        Drawable drawable = this.mActionIcon;
        Boolean bool = this.mIsLastCell;
        View.OnClickListener onClickListener = this.mActionClickListener;
        Integer num = this.mActionVisibility;
        Boolean bool2 = this.mIsFirstCell;
        String fullName = null;
        int topBorderVisibilityInt8 = 0;
        int shortTopBorderGONE8 = 0;
        int mboundView3Visibility = 0;
        int actionVisibilityUnboxMActionVisibility = 0;
        // A null profile leaves fullName null, which is still passed to setText and clears the
        // name, while loadAvatar receives the null profile.
        if ((dirtyFlags & 65) != 0 && profile != null) {
            fullName = profile.getFullName();
        }
        if ((dirtyFlags & 68) != 0) {
            // safeUnbox treats a null Boolean as false, so an unset last-cell flag hides the
            // bottom view.
            boolean isLastCell = ViewDataBinding.safeUnbox(bool);
            if ((dirtyFlags & 68) != 0) {
                if (isLastCell) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE: with isLastCell true the view at slot 3 shows,
            // otherwise it is removed from layout.
            if (isLastCell) {
                mboundView3JavaLangObjectNull = 0;
            } else {
                mboundView3JavaLangObjectNull = 8;
            }
            mboundView3Visibility = mboundView3JavaLangObjectNull;
        }
        if ((dirtyFlags & 80) != 0) {
            // A null action visibility unboxes to 0, View.VISIBLE, so the action icon shows unless
            // a value is set.
            actionVisibilityUnboxMActionVisibility = ViewDataBinding.safeUnbox(num);
        }
        if ((dirtyFlags & 96) != 0) {
            boolean isFirstCell = ViewDataBinding.safeUnbox(bool2);
            if ((dirtyFlags & 96) != 0) {
                if (isFirstCell) {
                    dirtyFlags |= 4352;
                } else {
                    dirtyFlags |= 2176;
                }
            }
            // The two borders take opposite values: a first cell gives topBorder 0 and
            // shortTopBorder 8, any other cell the reverse, so exactly one border is visible. A
            // null flag counts as not first.
            if (isFirstCell) {
                cTopBorderJavaLangObjectNull = 0;
            } else {
                cTopBorderJavaLangObjectNull = 8;
            }
            if (isFirstCell) {
                shortTopBorderJavaLangObjectNull = 8;
            } else {
                shortTopBorderJavaLangObjectNull = 0;
            }
            topBorderVisibilityInt8 = cTopBorderJavaLangObjectNull;
            shortTopBorderGONE8 = shortTopBorderJavaLangObjectNull;
        }
        // Each view update is gated by its own mask, so changing only the listener (mask 8)
        // touches only setOnClickListener via 72.
        if ((dirtyFlags & 66) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivAction, drawable);
        }
        if ((dirtyFlags & 72) != 0) {
            this.ivAction.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 80) != 0) {
            this.ivAction.setVisibility(actionVisibilityUnboxMActionVisibility);
        }
        if ((65 & dirtyFlags) != 0) {
            ImagesBindingKt.loadAvatar(this.ivAvatar, profile);
            TextViewBindingAdapter.setText(this.mboundView6, fullName);
        }
        if ((dirtyFlags & 68) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        // Both borders are set together because both values come from the same first-cell flag.
        if ((dirtyFlags & 96) != 0) {
            this.shortTopBorder.setVisibility(shortTopBorderGONE8);
            this.topBorder.setVisibility(topBorderVisibilityInt8);
        }
    }
}
