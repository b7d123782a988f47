/*
 * Declares the data-binding holder for the item_player_simple_action_cell_v3 layout: an avatar, an
 * action icon inside an end container, and two top-border views. Six variables drive it (profile,
 * action icon, click listener, action visibility, and first-cell and last-cell flags), each with
 * an abstract setter the concrete subclass uses to mark its dirty bit and request a rebind. The
 * static inflate and bind methods pass the layout ID to ViewDataBinding, which creates the
 * concrete class.
 */
package com.calsator.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Profile;

/**
 * Views exposed as fields can be used directly by callers; the rest of the layout is reached only
 * through the bound variables.
 */
public abstract class ItemPlayerSimpleActionCellV3Binding extends ViewDataBinding {
    public final FrameLayout endContainer;
    public final ImageView ivAction;
    public final ImageView ivAvatar;
    /**
     * The protected fields hold the last values given to the setters and are read by
     * executeBindings in the subclass; until a setter runs they are null.
     */
    protected View.OnClickListener mActionClickListener;
    protected Drawable mActionIcon;
    protected Integer mActionVisibility;
    protected Boolean mIsFirstCell;
    protected Boolean mIsLastCell;
    protected Profile mProfile;
    /**
     * Of shortTopBorder and topBorder, the subclass keeps exactly one visible, chosen by the
     * first-cell flag.
     */
    public final View shortTopBorder;
    public final View topBorder;

    public abstract void setActionClickListener(View.OnClickListener onClickListener);

    public abstract void setActionIcon(Drawable drawable);

    public abstract void setActionVisibility(Integer num);

    public abstract void setIsFirstCell(Boolean bool);

    public abstract void setIsLastCell(Boolean bool);

    public abstract void setProfile(Profile profile);

    protected ItemPlayerSimpleActionCellV3Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout endContainer, ImageView ivAction, ImageView ivAvatar, View shortTopBorder, View topBorder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endContainer = endContainer;
        this.ivAction = ivAction;
        this.ivAvatar = ivAvatar;
        this.shortTopBorder = shortTopBorder;
        this.topBorder = topBorder;
    }

    public Profile getProfile() {
        return this.mProfile;
    }

    public Drawable getActionIcon() {
        return this.mActionIcon;
    }

    public Boolean getIsLastCell() {
        return this.mIsLastCell;
    }

    public View.OnClickListener getActionClickListener() {
        return this.mActionClickListener;
    }

    public Integer getActionVisibility() {
        return this.mActionVisibility;
    }

    public Boolean getIsFirstCell() {
        return this.mIsFirstCell;
    }

    /**
     * Forwards with a null component; the default-component lookup result is not used.
     */
    public static ItemPlayerSimpleActionCellV3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ItemPlayerSimpleActionCellV3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes ViewDataBinding maps this layout ID to an
        // ItemPlayerSimpleActionCellV3Binding subclass.
        return (ItemPlayerSimpleActionCellV3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_player_simple_action_cell_v3, root, attachToRoot, component);
    }

    public static ItemPlayerSimpleActionCellV3Binding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ItemPlayerSimpleActionCellV3Binding inflate(LayoutInflater inflater, Object component) {
        return (ItemPlayerSimpleActionCellV3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_player_simple_action_cell_v3, null, false, component);
    }

    /**
     * Binds an already inflated view; it must be a root of item_player_simple_action_cell_v3 for
     * the cast to succeed.
     */
    public static ItemPlayerSimpleActionCellV3Binding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ItemPlayerSimpleActionCellV3Binding bind(View view, Object component) {
        return (ItemPlayerSimpleActionCellV3Binding) ViewDataBinding.bind(component, view, R.layout.item_player_simple_action_cell_v3);
    }
}
