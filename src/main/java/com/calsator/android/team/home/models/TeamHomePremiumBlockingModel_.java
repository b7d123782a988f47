/*
 * Extends the premium blocking item model for the team home list with chained setters, identity
 * and lifecycle hooks for Epoxy. Its one value, the blocking text, is stored through the parent's
 * setter after onMutation runs, and every setter returns this for chaining. equals and hashCode
 * join the parent's values with the text and with whether each of the four listeners is set. Bind,
 * unbind and visibility callbacks are passed on to whichever listeners are set, and a state check
 * runs before and after bind.
 */
package com.calsator.android.team.home.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.R;

@SuppressLint("NonConstantResourceId")
public class TeamHomePremiumBlockingModel_ extends TeamHomePremiumBlockingModel
    implements GeneratedModel<TeamHomePremiumBlockingModel.Holder>, TeamHomePremiumBlockingModelBuilder {
  /**
   * Listener called from handlePostBind after each bind; null means none.
   */
  private OnModelBoundListener<TeamHomePremiumBlockingModel_, Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Listener called after the parent's unbind; null means none.
   */
  private OnModelUnboundListener<TeamHomePremiumBlockingModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Listener told of visibility state changes before the parent.
   */
  private OnModelVisibilityStateChangedListener<TeamHomePremiumBlockingModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Listener given visible sizes and percentages before the parent.
   */
  private OnModelVisibilityChangedListener<TeamHomePremiumBlockingModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Parent add first; addWithDebugValidation then records the state that the bind checks compare
    // against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TeamHomePremiumBlockingModel_)) return false;
    if (!super.equals(o)) return false;
    TeamHomePremiumBlockingModel_ that = (TeamHomePremiumBlockingModel_) o;
    // Listeners count only by presence, so swapping one non-null listener for another keeps the
    // models equal.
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
    // Null-safe text comparison: two nulls are equal, one null is not.
    if (getBlockingText() != null ? !getBlockingText().equals(that.getBlockingText()) : that.getBlockingText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Same order as equals. With all listeners null, a null text and parent hash h, the result is
    // h times 31 to the fifth power, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getBlockingText() != null ? getBlockingText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the text is listed; the listeners are left out and the parent's string follows.
    return "TeamHomePremiumBlockingModel_{"
        + "blockingText=" + getBlockingText()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used unless layout(int) gives another.
    return R.layout.item_team_home_premium_blocking;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // Returns a fresh Holder; the parent view is not used.
    return new Holder();
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // After bind, calls the bound listener if set, then checks that neither the bind nor the
    // listener changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    // Checks that nothing changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TeamHomePremiumBlockingModel_ blockingText(String blockingText) {
    // onMutation comes before the write so a change to an added model is caught first.
    onMutation();
    super.setBlockingText(blockingText);
    return this;
  }

  public String blockingText() {
    // Getter overload returning the parent's value.
    return super.getBlockingText();
  }

  @Override
  public TeamHomePremiumBlockingModel_ onBind(
      OnModelBoundListener<TeamHomePremiumBlockingModel_, Holder> onModelBoundListener) {
    // Sets the listener run in handlePostBind; null removes it, and going from none to one changes
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ onUnbind(
      OnModelUnboundListener<TeamHomePremiumBlockingModel_, Holder> onModelUnboundListener) {
    // Sets the listener run after unbind; null removes it.
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamHomePremiumBlockingModel_, Holder> onModelVisibilityStateChangedListener) {
    // Sets the listener for visibility state changes; null removes it.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamHomePremiumBlockingModel_, Holder> onModelVisibilityChangedListener) {
    // Sets the listener for visible size changes; null removes it.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ reset() {
    // Clears the four listeners and the text to null, then calls the parent's reset; onMutation is
    // not called.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setBlockingText(null);
    super.reset();
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // Parent unbinds first, then the listener runs.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public TeamHomePremiumBlockingModel_ layout(int layoutRes) {
    // These overrides only call the parent and return this as the model's own type, keeping chains
    // typed.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ id(long id) {
    // Id overloads pass straight to the parent; the id lets Epoxy match this model across builds.
    super.id(id);
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public TeamHomePremiumBlockingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    // Reads the field once, calls the listener if set, then always passes the change to the
    // parent.
    OnModelVisibilityChangedListener<TeamHomePremiumBlockingModel_, Holder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // Listener first, then the parent, as in onVisibilityChanged.
    OnModelVisibilityStateChangedListener<TeamHomePremiumBlockingModel_, Holder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }
}
