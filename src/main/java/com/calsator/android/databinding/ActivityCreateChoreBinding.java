/*
 * Exposes the chore creation screen's views as public fields: a validate button, a name field, the
 * included section header, a loader, a list, a toolbar and the empty-state text. It also stores
 * the creation view model that the concrete subclass reads when it refreshes them. inflate builds
 * the activity_create_chore layout and bind wraps an existing view. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and the view model is set after one of
 * them returns.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.databinding.ItemSectionHeaderBinding;
import com.calsator.android.event.chores.creation.CreateChoreViewModel;

public abstract class ActivityCreateChoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnValidate;

  @NonNull
  public final EditText etName;

  /**
   * Holds a binding for an included header layout rather than a plain view, so the header's own
   * views are reached through this object's fields.
   */
  @NonNull
  public final ItemSectionHeaderBinding headerIcon;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Starts out null. Only the subclass's setViewModel writes it in a way that also schedules a
   * rebind.
   */
  @Bindable
  protected CreateChoreViewModel mViewModel;

  /**
   * Stores each argument in the final field of the same name. _localFieldCount is the number of
   * observable slots the subclass uses.
   */
  protected ActivityCreateChoreBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnValidate, EditText etName, ItemSectionHeaderBinding headerIcon, ProgressBar loader, RecyclerView recyclerView, Toolbar toolbar, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnValidate = btnValidate;
    this.etName = etName;
    this.headerIcon = headerIcon;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind, so the views follow
   * the new model on the next pass.
   */
  public abstract void setViewModel(@Nullable CreateChoreViewModel viewModel);

  @Nullable
  public CreateChoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_create_chore under root, adding the tree to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCreateChoreBinding>inflateInternal(inflater, R.layout.activity_create_chore, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateChoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attach false, so the result is a detached tree.
    return ViewDataBinding.<ActivityCreateChoreBinding>inflateInternal(inflater, R.layout.activity_create_chore, null, false, component);
  }

  public static ActivityCreateChoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateChoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from an activity_create_chore layout.
    return (ActivityCreateChoreBinding)bind(component, view, R.layout.activity_create_chore);
  }
}
