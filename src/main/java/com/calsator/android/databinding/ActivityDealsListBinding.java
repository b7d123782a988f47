/*
 * Declares the typed view fields and the refresh-click variable for the deals-list layout, plus
 * static entry points that inflate activity_deals_list or bind an existing view to it. The
 * non-deprecated overloads fetch the default data-binding component and pass it to the deprecated
 * ones. Those deprecated overloads then call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. Subclasses store the listener through the abstract
 * setter and push it into the views on rebind, while the getter only returns the stored field.
 */
package com.calsator.android.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDealsListBinding extends ViewDataBinding {

    /**
     * Holds the listener last passed to setRefreshClickListener; null until one is set.
     */
    @androidx.annotation.Nullable
    protected android.view.View.OnClickListener mRefreshClickListener;
    /**
     * Every view field is final and is handed in once by the subclass constructor from the mapped
     * view tree.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button btnEmpty;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyContainer;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivEmpty;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar loader;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvEmpty1;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvEmpty2;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks and goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityDealsListBinding(final java.lang.Object _bindingComponent, final android.view.View _root,
        final int _localFieldCount, final android.widget.Button btnEmpty,
        final androidx.constraintlayout.widget.ConstraintLayout content,
        final androidx.constraintlayout.widget.ConstraintLayout emptyContainer,
        final android.widget.ImageView ivEmpty, final android.widget.ProgressBar loader,
        final androidx.recyclerview.widget.RecyclerView recyclerView,
        final androidx.appcompat.widget.Toolbar toolbar, final android.widget.TextView tvEmpty1,
        final android.widget.TextView tvEmpty2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEmpty = btnEmpty;
        this.content = content;
        this.emptyContainer = emptyContainer;
        this.ivEmpty = ivEmpty;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvEmpty1 = tvEmpty1;
        this.tvEmpty2 = tvEmpty2;
    }
    /**
     * Implementations are expected to store the listener in mRefreshClickListener and schedule a
     * rebind; null is accepted.
     */
    public abstract void setRefreshClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener RefreshClickListener);
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getRefreshClickListener() {
        return mRefreshClickListener;
    }
    @androidx.annotation.NonNull
    public static ActivityDealsListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When no explicit component is given, the default component is fetched and passed on
        // to the inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the layout gets no container's layout parameters and is not
     * attached anywhere.
     */
    @androidx.annotation.NonNull
    public static ActivityDealsListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that has already been inflated, using the default component.
     */
    @androidx.annotation.NonNull
    public static ActivityDealsListBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root, when given, supplies layout parameters; attachToRoot decides whether the inflated
     * layout is also added to it.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDealsListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.calsator.android.R.layout.activity_deals_list, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDealsListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.calsator.android.R.layout.activity_deals_list, null, false, component);
    }
    /**
     * The cast assumes the view was inflated from activity_deals_list.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDealsListBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        return (ActivityDealsListBinding)ViewDataBinding.bind(component, view, com.calsator.android.R.layout.activity_deals_list);
    }
}
