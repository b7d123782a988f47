/*
 * Declares the data-binding contract for the item_event_chore layout: two image views exposed as
 * fields, a chore variable stored in mChore, and static factories that inflate or bind that layout
 * through ViewDataBinding. setChore is left abstract, so a subclass decides how a new chore is
 * stored and shown.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.AssignedChore;

public abstract class ItemEventChoreBinding extends ViewDataBinding {
    public final ImageView ivAvatar;
    public final ImageView ivIcon;

    /**
     * Holds the last chore handed to the subclass's setChore; it is null until one is set, and
     * getChore returns it unchanged.
     */
    protected AssignedChore mChore;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks. ivAvatar and
     * ivIcon arrive already resolved from the layout by the caller.
     */
    protected ItemEventChoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAvatar, ImageView ivIcon) {
        super( _bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
    }

    /**
     * Accepts null; a subclass must handle a missing chore when it binds.
     */
    public abstract void setChore(@Nullable AssignedChore chore);

    public AssignedChore getChore() {
        return mChore;
    }

    /**
     * The non-deprecated overloads call DataBindingUtil.getDefaultComponent() first, then delegate with a null bindingComponent.
     */
    public static ItemEventChoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate( inflater, root, attachToRoot, null);
    }

    public static ItemEventChoreBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate( inflater, null);
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemEventChoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_event_chore and forwards root and attachToRoot unchanged, so it uses the
        // same parent and attachment choice as the caller's.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_event_chore, root, attachToRoot,  bindingComponent );
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemEventChoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Behaves like the four-argument overload with no parent and no attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_event_chore, null, false,  bindingComponent );
    }

    /**
     * Goes through the deprecated overload with a null bindingComponent, after the same DataBindingUtil.getDefaultComponent()
     * call.
     */
    public static ItemEventChoreBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind( view, null);
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemEventChoreBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The base-class result is cast to this type, so the binding produced for item_event_chore
        // must be an instance of it.
        return (ItemEventChoreBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_event_chore);
    }
}
