/*
 * Implements the Epoxy model for the health check item, with setters for its two callbacks. addTo
 * registers the model with a controller and records its state. The two bind hooks compare that
 * recorded state with the current one, so a change made after adding fails fast. equals and
 * hashCode add both callbacks to the result of super, and Epoxy's diffing and this validation both
 * rely on them.
 */
package com.calsator.android.team.home.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
/**
 * Epoxy model for TeamHomeHealthCheckModel; every setter calls onMutation first so a model
 * changed after being added to a controller is caught.
 */
@SuppressLint("NonConstantResourceId")
public class TeamHomeHealthCheckModel_ extends TeamHomeHealthCheckModel
    implements GeneratedModel<TeamHomeHealthCheckModel.Holder>, TeamHomeHealthCheckModelBuilder {

  /**
   * addWithDebugValidation adds the model and, under Epoxy's validation, records its hashCode. The
   * later bind checks compare against this snapshot.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Function objects that do not override equals compare by identity. A lambda created anew on
   * each build therefore makes the models differ, and the item is rebound.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TeamHomeHealthCheckModel_)) return false;
    if (!super.equals(o)) return false;
    TeamHomeHealthCheckModel_ that = (TeamHomeHealthCheckModel_) o;
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    if (onClose != null ? !onClose.equals(that.onClose) : that.onClose != null) {
      return false;
    }
    return true;
  }

  /**
   * Must use the same fields as equals. A null callback counts as 0, and each step multiplies by
   * 31 before adding, so the order of the fields changes the result.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    result = 31 * result + (onClose != null ? onClose.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TeamHomeHealthCheckModel_{"
        + "onClick=" + onClick
        + ", onClose=" + onClose
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_health_check;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  /**
   * Runs after binding and catches changes made by the bind code itself.
   */
  @Override
  public void handlePostBind(final Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding and fails when the hashCode no longer matches the one recorded in addTo,
   * which means a setter was called after the model was added.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TeamHomeHealthCheckModel_ onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ onClose(Function0<Unit> onClose) {
    onMutation();
    this.onClose = onClose;
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public TeamHomeHealthCheckModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
