/*
 * Binds one list row for an unavailability entry: a view model supplies the icon, title, reason,
 * date text, background color and visibility of the reason and action views, and a separate click
 * listener drives the "more" image. The setters and invalidateAll record what changed as bits in a
 * shared dirty mask and request a rebind. executeBindings later takes and clears that mask under
 * the object lock, then updates only the views whose inputs changed. The constructor maps the six
 * views of the layout by index before anything is bound.
 */
package com.calsator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.calsator.android.player.unavailability.UnavailabilitiesListActivity;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ItemUnavailabilityBindingImpl extends ItemUnavailabilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView5;

    /**
     * Bit 0x1 marks the view model, 0x2 the click listener and 0x4 a full rebind; starting at -1
     * sets every bit, so the first pass treats all inputs as changed.
     */
    private long mDirtyFlags = -1L;

    public ItemUnavailabilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of views mapped from the layout, so bindings holds indexes 0 through
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemUnavailabilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Indexes 1 to 4 go to the superclass fields ivIcon, ivMore, tvReason and tvTitle, while 0
        // and 5 are kept here as the root and the date text.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]);
        this.ivIcon.setTag(null);
        this.ivMore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvReason.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x4 falls inside both masks that
            // executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the mask under the same lock that the setters and executeBindings use, so a
            // change made on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the two handled returns false, which tells the caller this binding has
        // no such variable.
        boolean variableSet = true;
        // 69: viewModel, 77: moreClickListener
        if (69 == variableId) {
            setViewModel((UnavailabilitiesListActivity.UnavailabilitiesAdapter.UnavailabilityViewModel) variable);
        } else if (77 == variableId) {
            setMoreClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UnavailabilitiesListActivity.UnavailabilitiesAdapter.UnavailabilityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting the view model marks only bit 0x1, so the listener is not reapplied on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setMoreClickListener(@Nullable android.view.View.OnClickListener MoreClickListener) {
        this.mMoreClickListener = MoreClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered here, so a change inside the view model object shows
        // only after setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the mask inside the lock means a setter that runs during this pass
        // sets fresh bits and gets a later rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnavailabilitiesListActivity.UnavailabilitiesAdapter.UnavailabilityViewModel viewModel = mViewModel;
        android.view.View.OnClickListener moreClickListener = mMoreClickListener;
        java.lang.String viewModelReason = null;
        // With a null view model these defaults stand: texts and the icon are cleared, and both
        // visibilities become 0, which is View.VISIBLE.
        int viewModelReasonVisibility = 0;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelDateString = null;
        int viewModelBackgroundColor = 0;
        java.lang.String viewModelTitle = null;
        int viewModelActionVisibility = 0;

        // 0x5 is true after a view model change (0x1) or a full rebind (0x4); a listener-only
        // change (0x2) skips reading the model.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.reason
                    viewModelReason = viewModel.getReason();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.reasonVisibility
                    viewModelReasonVisibility = viewModel.getReasonVisibility();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.dateString
                    viewModelDateString = viewModel.getDateString();
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                    // read viewModel.actionVisibility
                    viewModelActionVisibility = viewModel.getActionVisibility();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, viewModelIcon);
            this.ivMore.setVisibility(viewModelActionVisibility);
            // The color int becomes a drawable before it is set as the root view's background.
            ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
            TextViewBindingAdapter.setText(this.mboundView5, viewModelDateString);
            TextViewBindingAdapter.setText(this.tvReason, viewModelReason);
            this.tvReason.setVisibility(viewModelReasonVisibility);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
        }
        // 0x6 covers a listener change or a full rebind; a null listener clears the click handler
        // on ivMore.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivMore.setOnClickListener(moreClickListener);
        }
    }

}
