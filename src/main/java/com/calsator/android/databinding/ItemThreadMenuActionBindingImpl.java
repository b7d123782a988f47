/*
 * Pushes six values onto the views of a menu action row: an icon drawable, chevron visibility, a
 * short-top-border flag, bottom-border visibility, a text color and a string resource id. Each
 * setter stores its value, ORs its dirty bit into mDirtyFlags under the object lock, fires its
 * property id and asks for a rebind. executeBindings later takes and clears the flags in one
 * locked step, then touches only the views whose bits, or the all bit 0x40, are set. setVariable
 * maps generic variable ids onto the same setters, and invalidateAll after construction makes the
 * first pass apply every value.
 */
package com.calsator.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class ItemThreadMenuActionBindingImpl extends ItemThreadMenuActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bits: 0x01 icon, 0x02 chevron, 0x04 short top border, 0x08 bottom border, 0x10 text color, 0x20 text, 0x40 all
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final TextView tvTitle;

    public ItemThreadMenuActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills a seven-slot array; with no included layouts and no ID table, only views carrying
        // binding tags are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemThreadMenuActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 go to the base class fields, while slot 0 (the root) and slot 6 (the title)
        // are held in this class's own fields.
        super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4], (View) bindings[1], (View) bindings[2]);
        this.bottomBorder.setTag((Object) null);
        this.ivChevron.setTag((Object) null);
        this.ivMain.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.tvTitle = (TextView) bindings[6];
        this.tvTitle.setTag((Object) null);
        this.topBorder.setTag((Object) null);
        this.topBorderShort.setTag((Object) null);
        this.setRootTag(root);
        // Sets the all bit and schedules the first pass, which applies all six values, nulls
        // included.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x40, so this one bit refreshes each
            // view on the next pass.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and change nothing; a value of the wrong type fails its cast
        // with ClassCastException.
        boolean variableSet = true;
        if (32 == variableId) {
            this.setIcon((Drawable) variable);
        } else if (8 == variableId) {
            this.setChevronVisibility((Integer) variable);
        } else if (54 == variableId) {
            this.setShortTopBorder((Boolean) variable);
        } else if (5 == variableId) {
            this.setBottomBorderVisibility((Integer) variable);
        } else if (63 == variableId) {
            this.setTextColor((Integer) variable);
        } else if (62 == variableId) {
            this.setText((Integer) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setIcon(Drawable Icon) {
        // Only the flag update is locked and the value is read again in executeBindings, so
        // several setter calls before one pass apply just the last value.
        this.mIcon = Icon;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setChevronVisibility(Integer ChevronVisibility) {
        this.mChevronVisibility = ChevronVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setShortTopBorder(Boolean ShortTopBorder) {
        this.mShortTopBorder = ShortTopBorder;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setBottomBorderVisibility(Integer BottomBorderVisibility) {
        this.mBottomBorderVisibility = BottomBorderVisibility;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setTextColor(Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setText(Integer Text) {
        this.mText = Text;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given zero local fields, so no observable field is ever
        // registered and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter called during this
            // pass leaves a fresh bit for the next rebind rather than having it wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable iconDrawable = this.mIcon;
        Integer chevronVisibilityValue = this.mChevronVisibility;
        int chevronVisibility = 0;
        Boolean shortTopBorderValue = this.mShortTopBorder;
        boolean shortTopBorderBoolean = false;
        int topBorderVisibility = 0;
        int shortTopBorderVisibility = 0;
        Integer bottomBorderVisibilityValue = this.mBottomBorderVisibility;
        int bottomBorderVisibility = 0;
        int textColor = 0;
        Integer textColorValue = this.mTextColor;
        int text = 0;

        Integer textValue = this.mText;

        if ((dirtyFlags & 66L) != 0L) {
            // safeUnbox turns null into 0, which is View.VISIBLE, so a chevron visibility that was
            // never set shows the chevron.
            chevronVisibility = ViewDataBinding.safeUnbox(chevronVisibilityValue);
        }

        if ((dirtyFlags & 68L) != 0L) {
            shortTopBorderBoolean = ViewDataBinding.safeUnbox(shortTopBorderValue);
            if ((dirtyFlags & 68L) != 0L) {
                dirtyFlags |= (shortTopBorderBoolean ? 1280L : 640L);
            }

            // Exactly one top border is visible: true hides topBorder (8, GONE) and shows
            // topBorderShort (0, VISIBLE), false does the reverse, and a null flag unboxes to
            // false.
            topBorderVisibility = shortTopBorderBoolean ? 8 : 0;
            shortTopBorderVisibility = shortTopBorderBoolean ? 0 : 8;
        }

        if ((dirtyFlags & 72L) != 0L) {
            bottomBorderVisibility = ViewDataBinding.safeUnbox(bottomBorderVisibilityValue);
        }

        if ((dirtyFlags & 80L) != 0L) {
            textColor = ViewDataBinding.safeUnbox(textColorValue);
        }

        if ((dirtyFlags & 96L) != 0L) {
            text = ViewDataBinding.safeUnbox(textValue);
        }

        // Example: calling setText and then setTextColor before a pass leaves flags 0x30; 0x30 &
        // 72, & 66, & 65 and & 68 are all 0, so only the title's color (mask 80) and text (mask
        // 96) are written.
        if ((dirtyFlags & 72L) != 0L) {
            this.bottomBorder.setVisibility(bottomBorderVisibility);
        }

        if ((dirtyFlags & 66L) != 0L) {
            this.ivChevron.setVisibility(chevronVisibility);
        }

        if ((dirtyFlags & 65L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivMain, iconDrawable);
        }

        if ((dirtyFlags & 80L) != 0L) {
            this.tvTitle.setTextColor(textColor);
        }

        if ((dirtyFlags & 96L) != 0L) {
            this.tvTitle.setText(text);
        }

        if ((dirtyFlags & 68L) != 0L) {
            this.topBorder.setVisibility(topBorderVisibility);
            this.topBorderShort.setVisibility(shortTopBorderVisibility);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
