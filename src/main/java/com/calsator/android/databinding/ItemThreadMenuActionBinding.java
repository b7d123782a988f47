/*
 * Declares the data-binding class for item_thread_menu_action: public final fields for five views,
 * six bound variables held in protected m-fields with getters, and abstract setters for them.
 * Binding and inflation go through ViewDataBinding with the layout id and cast the result to this
 * type. Because this class is abstract, the object returned there must be a concrete subclass, and
 * that subclass supplies the setters.
 */
package com.calsator.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public abstract class ItemThreadMenuActionBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final View topBorder;

  @NonNull
  public final View topBorderShort;

  /**
   * No code in this class assigns the six m-fields; each getter returns whatever a subclass has
   * stored, and null before that.
   */
  protected Integer mBottomBorderVisibility;

  protected Integer mChevronVisibility;

  protected Drawable mIcon;

  /**
   * A boxed Boolean, so it has three states: true, false and unset null.
   */
  protected Boolean mShortTopBorder;

  protected Integer mText;

  protected Integer mTextColor;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the five view
   * arguments become the final public fields.
   */
  protected ItemThreadMenuActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBorder, ImageView ivChevron, ImageView ivMain, View topBorder,
      View topBorderShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorder = bottomBorder;
    this.ivChevron = ivChevron;
    this.ivMain = ivMain;
    this.topBorder = topBorder;
    this.topBorderShort = topBorderShort;
  }

  /**
   * Abstract, so storing into mBottomBorderVisibility and any view update belong to the concrete
   * subclass; the same holds for the other five setters.
   */
  public abstract void setBottomBorderVisibility(@Nullable Integer bottomBorderVisibility);

  @Nullable
  public Integer getBottomBorderVisibility() {
    return mBottomBorderVisibility;
  }

  public abstract void setChevronVisibility(@Nullable Integer chevronVisibility);

  @Nullable
  public Integer getChevronVisibility() {
    return mChevronVisibility;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setShortTopBorder(@Nullable Boolean shortTopBorder);

  @Nullable
  public Boolean getShortTopBorder() {
    return mShortTopBorder;
  }

  public abstract void setText(@Nullable Integer text);

  @Nullable
  public Integer getText() {
    return mText;
  }

  public abstract void setTextColor(@Nullable Integer textColor);

  @Nullable
  public Integer getTextColor() {
    return mTextColor;
  }

  /**
   * Each non-deprecated entry point calls DataBindingUtil.getDefaultComponent() first and then delegates with a null component.
   */
  @NonNull
  public static ItemThreadMenuActionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static ItemThreadMenuActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemThreadMenuActionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated inflate(LayoutInflater, Object) overload with a null component,
    // since no two-argument overload takes a ViewGroup; that overload inflates with no root and no
    // attachment.
    return inflate(inflater, null);
  }

  /**
   * Binds via ViewDataBinding against the item_thread_menu_action layout id; the result is cast to this class,
   * so the view must come from that layout.
   */
  @Deprecated
  @NonNull
  public static ItemThreadMenuActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemThreadMenuActionBinding)ViewDataBinding.bind(component, view, R.layout.item_thread_menu_action);
  }

  @Deprecated
  @NonNull
  public static ItemThreadMenuActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step through ViewDataBinding, keeping root and attachToRoot as
    // given.
    return (ItemThreadMenuActionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_menu_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemThreadMenuActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument deprecated inflate with root null and attachToRoot false, so the
    // returned root has no parent LayoutParams.
    return (ItemThreadMenuActionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_menu_action, null, false, component);
  }
}
