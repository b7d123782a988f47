/*
 * Base binding for the delete-team layout. It holds typed references to the delete button, radio
 * group, reason field, toolbar and two text views, along with six variables: four visibility
 * values, a delete-enabled flag and a delete-click listener. Each variable has an abstract setter
 * that subclasses implement and a concrete getter that returns the stored field. Static inflate
 * and bind methods reach activity_delete_team through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the non-deprecated ones pass a null component.
 */
package com.calsator.android.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeleteTeamBinding extends ViewDataBinding {

    /**
     * Visibility values are boxed Integers, so null is possible and is what the getter returns
     * before any setter has run.
     */
    @androidx.annotation.Nullable
    protected java.lang.Integer mContentVisibility;
    /**
     * Boxed Boolean; null until setDeleteButtonEnabled stores a value.
     */
    @androidx.annotation.Nullable
    protected java.lang.Boolean mDeleteButtonEnabled;
    /**
     * Null until a listener is set; the getter returns it as stored.
     */
    @androidx.annotation.Nullable
    protected android.view.View.OnClickListener mDeleteClickListener;
    @androidx.annotation.Nullable
    protected java.lang.Integer mErrorVisibility;
    @androidx.annotation.Nullable
    protected java.lang.Integer mLoaderVisibility;
    @androidx.annotation.Nullable
    protected java.lang.Integer mTvVisibility;
    /**
     * Each view field is final and set once from the mapped view tree by the subclass constructor.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button btnDelete;
    @androidx.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout tilReason;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvChoices;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvWarning;
    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected ActivityDeleteTeamBinding(final java.lang.Object _bindingComponent, final android.view.View _root,
        final int _localFieldCount, final android.widget.Button btnDelete,
        final android.widget.RadioGroup radioGroup,
        final com.google.android.material.textfield.TextInputLayout tilReason,
        final androidx.appcompat.widget.Toolbar toolbar, final android.widget.TextView tvChoices,
        final android.widget.TextView tvWarning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.radioGroup = radioGroup;
        this.tilReason = tilReason;
        this.toolbar = toolbar;
        this.tvChoices = tvChoices;
        this.tvWarning = tvWarning;
    }
    /**
     * All six setters are abstract; the implementing class decides how each stored value reaches
     * the views and when a rebind is scheduled.
     */
    public abstract void setContentVisibility(@androidx.annotation.Nullable java.lang.Integer ContentVisibility);
    /**
     * Getters only read the stored field and never trigger a rebind.
     */
    @androidx.annotation.Nullable
    public java.lang.Integer getContentVisibility() {
        return mContentVisibility;
    }
    public abstract void setDeleteButtonEnabled(@androidx.annotation.Nullable java.lang.Boolean DeleteButtonEnabled);
    @androidx.annotation.Nullable
    public java.lang.Boolean getDeleteButtonEnabled() {
        return mDeleteButtonEnabled;
    }
    public abstract void setDeleteClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener DeleteClickListener);
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getDeleteClickListener() {
        return mDeleteClickListener;
    }
    public abstract void setErrorVisibility(@androidx.annotation.Nullable java.lang.Integer ErrorVisibility);
    @androidx.annotation.Nullable
    public java.lang.Integer getErrorVisibility() {
        return mErrorVisibility;
    }
    public abstract void setLoaderVisibility(@androidx.annotation.Nullable java.lang.Integer LoaderVisibility);
    @androidx.annotation.Nullable
    public java.lang.Integer getLoaderVisibility() {
        return mLoaderVisibility;
    }
    public abstract void setTvVisibility(@androidx.annotation.Nullable java.lang.Integer TvVisibility);
    @androidx.annotation.Nullable
    public java.lang.Integer getTvVisibility() {
        return mTvVisibility;
    }
    /**
     * The root, when given, supplies layout parameters; attachToRoot decides whether the inflated
     * layout is also added to it.
     */
    @androidx.annotation.NonNull
    public static ActivityDeleteTeamBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates with no parent, so the layout gets no container's layout parameters and is not
     * attached.
     */
    @androidx.annotation.NonNull
    public static ActivityDeleteTeamBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @androidx.annotation.NonNull
    public static ActivityDeleteTeamBinding bind(@androidx.annotation.NonNull android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Looks the layout up by its resource id activity_delete_team; the component may be null.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDeleteTeamBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.calsator.android.R.layout.activity_delete_team, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDeleteTeamBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.calsator.android.R.layout.activity_delete_team, null, false, component);
    }
    /**
     * The cast assumes the view was inflated from activity_delete_team.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityDeleteTeamBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        return (ActivityDeleteTeamBinding)ViewDataBinding.bind(component, view, com.calsator.android.R.layout.activity_delete_team);
    }
}
