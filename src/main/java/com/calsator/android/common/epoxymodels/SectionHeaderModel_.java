/*
 * Configures and binds a section header row for an Epoxy controller. Chained setters write the
 * title, action icon and action callback into the superclass, and four optional lifecycle
 * listeners are kept in fields of this class. Epoxy later calls addTo, the pre- and post-bind
 * hooks, the visibility callbacks and unbind, and each hook forwards to its listener when one is
 * set. equals and hashCode decide whether Epoxy treats a rebuilt row as changed, and reset returns
 * the instance to its empty state.
 */
package com.calsator.android.common.epoxymodels;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for a section header; each setter calls onMutation so a change after the model is
 * added to a controller is caught by the bind-time state check.
 */
@SuppressLint("NonConstantResourceId")
public class SectionHeaderModel_ extends SectionHeaderModel implements GeneratedModel<SectionHeaderModel.SectionHeaderHolder>, SectionHeaderModelBuilder {

  /**
   * Each of the four listener fields is null until a caller sets it, and every hook checks for
   * null before calling, so a listener that was never set is skipped.
   */
  private OnModelBoundListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass add so the debug check has the state from the moment of adding.
    addWithDebugValidation(controller);
  }


  /**
   * The one-argument title writes and the no-argument title below reads; only the writer calls
   * onMutation, so a read never counts as a change to the model.
   */
  @Override
  public SectionHeaderModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public SectionHeaderModel_ actionIcon(SectionHeaderModel.ActionIcon actionIcon) {
    onMutation();
    super.setActionIcon(actionIcon);
    return this;
  }

  public SectionHeaderModel.ActionIcon actionIcon() {
    return super.getActionIcon();
  }

  /**
   * The action callback is stored in the superclass, and equals and hashCode look only at whether
   * one is set, so replacing one callback with another does not make Epoxy see the row as changed.
   */
  @Override
  public SectionHeaderModel_ onAction(Function0<Unit> onAction) {
    onMutation();
    super.setOnAction(onAction);
    return this;
  }

  public Function0<Unit> onAction() {
    return super.getOnAction();
  }

  /**
   * Setting a listener also calls onMutation, so attaching one after the model was added counts as
   * a change, just as a new title does.
   */
  @Override
  public SectionHeaderModel_ onBind(OnModelBoundListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SectionHeaderModel_ onUnbind(OnModelUnboundListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SectionHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SectionHeaderModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener hears the new visibility state before the superclass handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SectionHeaderModel.SectionHeaderHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The order matches the state callback: the listener runs first, then the superclass receives
   * the same four measurements.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SectionHeaderModel.SectionHeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The holder is created without looking at the parent; Epoxy fills in its views later, when it
   * binds the holder to the inflated layout.
   */
  @Override
  protected SectionHeaderModel.SectionHeaderHolder createNewHolder(ViewParent parent) {
    return new SectionHeaderModel.SectionHeaderHolder();
  }

  /**
   * The id, layout, show, hide and span overrides only narrow the return type to
   * SectionHeaderModel_ and leave the work to the Epoxy base class; unlike the attribute setters,
   * they call no onMutation here.
   */
  @Override
  public SectionHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionHeaderModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SectionHeaderModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SectionHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * show, hide and show(boolean) decide whether Epoxy displays the row; a hidden model still stays
   * in the controller's list of models.
   */
  @Override
  public SectionHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SectionHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SectionHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eph,
      SectionHeaderModel.SectionHeaderHolder object, final int position) {
    // Throws when the model changed between being added and being bound.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SectionHeaderModel.SectionHeaderHolder object, final int position) {
    // The listener runs before the second check, so a listener that mutates the model is reported
    // as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SectionHeaderModel_ reset() {
    // Listeners and attributes are cleared before the superclass reset, so a reused instance starts
    // empty.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The title field is cleared directly, while the other two attributes go through their
    // setters; the action icon returns to NONE, not to null.
    this.title = null;
    super.setActionIcon(SectionHeaderModel.ActionIcon.NONE);
    super.setOnAction(null);
    super.reset();
    return this;
  }

  /**
   * Epoxy inflates this layout when layout() was never called with another one.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_section_header;
  }

  @Override
  public void unbind(SectionHeaderModel.SectionHeaderHolder object) {
    // The superclass unbinds first, then the listener gets the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * After the identity and type checks, super.equals compares the state the Epoxy base class
   * keeps, such as id and layout, before this class compares its own fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SectionHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionHeaderModel_ that = (SectionHeaderModel_) o;
    // Listeners are compared only by presence, so swapping one for another leaves equality and the
    // hash unchanged.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // A change in any attribute makes the models unequal, so the row is rebound.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getActionIcon() != null ? !getActionIcon().equals(that.getActionIcon()) : that.getActionIcon() != null) {
      return false;
    }
    // Only the presence of the action callback counts, as with the listeners, because two lambdas
    // with the same behaviour are separate objects and would never compare equal.
    if ((getOnAction() == null) != (that.getOnAction() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // For example, if the superclass hash is h and only the bind listener is set, the four
    // listener steps give 31^4*h + 31^3, that is h*923521 + 29791, wrapping on int overflow; each
    // attribute step then multiplies by 31 again and adds its own part.
    int result = super.hashCode();
    // Must mirror equals: each listener adds 1 or 0, then each attribute adds its hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getActionIcon() != null ? getActionIcon().hashCode() : 0);
    result = 31 * result + (getOnAction() != null ? 1 : 0);
    return result;
  }

  /**
   * The action callback prints through the function object's own toString, which does not show
   * what the callback does.
   */
  @Override
  public String toString() {
    // Listeners are left out; the superclass text follows the closing brace.
    return "SectionHeaderModel_{" +
        "title=" + getTitle() +
        ", actionIcon=" + getActionIcon() +
        ", onAction=" + getOnAction() +
        "}" + super.toString();
  }
}
