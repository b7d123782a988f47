/*
 * Implements the builder for the empty-parents item so an EpoxyController can configure, add and
 * bind it. Each state setter calls onMutation before writing to the parent model, and addTo
 * records the model's state through addWithDebugValidation; the pre-bind and post-bind hooks then
 * compare that record with the current hash code, so a model changed after being added or during
 * binding is reported. Identity, layout, visibility and span calls delegate to the parent and
 * return this for chaining.
 */
package com.calsator.ui.features.player.information.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;
import com.calsator.ui.features.player.information.PlayerInformationCallback;

@SuppressLint("NonConstantResourceId")
public class PlayerEmptyParentsModel_ extends PlayerEmptyParentsModel implements GeneratedModel<PlayerEmptyParentsModel.PlayerEmptyParentsHolder>, PlayerEmptyParentsModelBuilder {
  private OnModelBoundListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model to the controller, then records its hash code at add time, which the bind
   * checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * onMutation runs before the write so that a change to a model already added to a controller can
   * be caught; the callback is also compared in equals and hashCode.
   */
  public PlayerEmptyParentsModel_ callback(PlayerInformationCallback callback) {
    onMutation();
    super.setCallback(callback);
    return this;
  }

  public PlayerInformationCallback callback() {
    return super.getCallback();
  }

  public PlayerEmptyParentsModel_ canEdit(boolean canEdit) {
    onMutation();
    super.setCanEdit(canEdit);
    return this;
  }

  public boolean canEdit() {
    return super.getCanEdit();
  }

  /**
   * Ignores the parent view and returns a fresh, empty holder for each new view.
   */
  @Override
  protected PlayerEmptyParentsModel.PlayerEmptyParentsHolder createNewHolder(ViewParent parent) {
    return new PlayerEmptyParentsModel.PlayerEmptyParentsHolder();
  }

  /**
   * Used when layout(int) has not been called with another layout.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_parents_empty;
  }

  /**
   * Fails with this message if the hash code now differs from the one recorded in addTo, meaning
   * the model changed between being added and being bound; the position identifies the row.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PlayerEmptyParentsModel.PlayerEmptyParentsHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Same check after binding, catching changes made by the bind code itself.
   */
  @Override
  public void handlePostBind(PlayerEmptyParentsModel.PlayerEmptyParentsHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlayerEmptyParentsHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlayerEmptyParentsHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PlayerEmptyParentsModel_ onBind(
      OnModelBoundListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public PlayerEmptyParentsModel_ onUnbind(
      OnModelUnboundListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public PlayerEmptyParentsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public PlayerEmptyParentsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void unbind(PlayerEmptyParentsHolder holder) {
    super.unbind(holder);
  }

  /**
   * Equal only when the parent's state matches and both callback, compared null-safely with
   * equals, and canEdit agree; Epoxy relies on equality to decide whether a row must be rebound.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PlayerEmptyParentsModel_)) return false;
    if (!super.equals(o)) return false;
    PlayerEmptyParentsModel_ that = (PlayerEmptyParentsModel_) o;
    if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
      return false;
    }
    if (getCanEdit() != that.getCanEdit()) {
      return false;
    }
    return true;
  }

  /**
   * Folds each value into a running product with 31 in int arithmetic, which wraps on overflow.
   * Example: from parent hash h with all listener fields null, a null callback and canEdit true,
   * the result is 31^6 * h + 1. The bind checks compare this number, so any state that should
   * count as a change must be folded in here.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
    result = 31 * result + (getCanEdit() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlayerEmptyParentsModel_{"
        + "callback=" + getCallback()
        + ", canEdit=" + getCanEdit()
        + "}"
        + super.toString();
  }

  /**
   * Visibility toggles delegate to the parent and return this type so chains can continue.
   */
  public PlayerEmptyParentsModel_ hide() {
    super.hide();
    return this;
  }

  public PlayerEmptyParentsModel_ show() {
    super.show();
    return this;
  }

  public PlayerEmptyParentsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Sets callback to null and canEdit to false through the parent setters, which skips this
   * class's onMutation-calling setters, before the parent reset clears the shared state.
   */
  public PlayerEmptyParentsModel_ reset() {
    super.setCallback(null);
    super.setCanEdit(false);
    super.reset();
    return this;
  }

  public PlayerEmptyParentsModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Each id overload delegates to the parent and returns this class type, so a chain keeps access
   * to callback and canEdit.
   */
  public PlayerEmptyParentsModel_ id(CharSequence key, long secondaryLong) {
    super.id(key, secondaryLong);
    return this;
  }

  public PlayerEmptyParentsModel_ id(long id) {
    super.id(id);
    return this;
  }

  public PlayerEmptyParentsModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public PlayerEmptyParentsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public PlayerEmptyParentsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public PlayerEmptyParentsModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * Overrides the layout from getDefaultLayout for this model.
   */
  public PlayerEmptyParentsModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }
}
