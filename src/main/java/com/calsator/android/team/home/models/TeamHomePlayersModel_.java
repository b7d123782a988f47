/*
 * Extends the players item model for the team home list with chained setters, identity and
 * lifecycle hooks for Epoxy. Each setter calls onMutation first, then writes the value, and
 * returns this so calls can be chained while a controller builds its models. equals and hashCode
 * combine the parent's values with loading, error, players response, random seed and reload click,
 * plus whether each of the four listeners is set. Epoxy uses them to tell a rebuilt model from the
 * one already bound. Bind, unbind and visibility callbacks are passed on to the optional
 * listeners, and a state check runs both before and after bind.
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
import com.calsator.android.data.ws.response.PlayersSortedResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint("NonConstantResourceId")
public class TeamHomePlayersModel_ extends TeamHomePlayersModel
    implements GeneratedModel<TeamHomePlayersModel.Holder>, TeamHomePlayersModelBuilder {
  /**
   * Listener called from handlePostBind after each bind; null means none is set.
   */
  private OnModelBoundListener<TeamHomePlayersModel_, Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Listener called after the parent's unbind; null when none is set.
   */
  private OnModelUnboundListener<TeamHomePlayersModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Listener told of visibility state changes before the parent handles them.
   */
  private OnModelVisibilityStateChangedListener<TeamHomePlayersModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Listener given visible sizes and percentages before the parent handles them.
   */
  private OnModelVisibilityChangedListener<TeamHomePlayersModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Adds through the parent first; addWithDebugValidation then records the model's state when
    // added, so later changes can be checked against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TeamHomePlayersModel_)) return false;
    if (!super.equals(o)) return false;
    TeamHomePlayersModel_ that = (TeamHomePlayersModel_) o;
    // Listeners count only by presence. Two models with different non-null bound listeners still
    // compare equal, so swapping one listener for another does not make a model differ.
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
    if (isLoading() != that.isLoading()) {
      return false;
    }
    if (isError() != that.isError()) {
      return false;
    }
    // Compared with the response's own equals. Two nulls are equal, but one null against a
    // non-null response is not.
    if (playersResponse != null ? !playersResponse.equals(that.playersResponse) : that.playersResponse != null) {
      return false;
    }
    if (getRandomSeed() != that.getRandomSeed()) {
      return false;
    }
    // The reload click is compared with equals, so two different function objects make the models
    // unequal unless the function's own equals says otherwise.
    if (getReloadClick() != null ? !getReloadClick().equals(that.getReloadClick()) : that.getReloadClick() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each value in the same order as equals, multiplying by 31 at each step. Two models
    // that differ only in randomSeed, 1 against 2, end with hashes 31 apart, because one more step
    // follows the seed.
    int result = super.hashCode();
    // Each listener adds only 1 or 0, matching equals, which only asks whether it is set.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isLoading() ? 1 : 0);
    result = 31 * result + (isError() ? 1 : 0);
    result = 31 * result + (playersResponse != null ? playersResponse.hashCode() : 0);
    result = 31 * result + getRandomSeed();
    result = 31 * result + (getReloadClick() != null ? getReloadClick().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four plain values and appends the parent's string after the brace; the reload
    // click and the listeners are left out.
    return "TeamHomePlayersModel_{"
        + "isLoading=" + isLoading()
        + ", isError=" + isError()
        + ", playersResponse=" + playersResponse
        + ", randomSeed=" + getRandomSeed()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used unless layout(int) gives another.
    return R.layout.item_team_home_players;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // Returns a fresh Holder; the parent view is not used here.
    return new Holder();
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // Runs after binding. It calls the bound listener if one is set, then checks the state again,
    // so a change made during bind or by that listener is reported along with the position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    // Before binding, checks that nothing changed since addTo; neither holder argument is used.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TeamHomePlayersModel_ isLoading(boolean isLoading) {
    // onMutation runs before the write, so a change to a model already added is caught before the
    // value changes.
    onMutation();
    super.setLoading(isLoading);
    return this;
  }

  @Override
  public boolean isLoading() {
    return super.isLoading();
  }

  @Override
  public TeamHomePlayersModel_ isError(boolean isError) {
    onMutation();
    super.setError(isError);
    return this;
  }

  @Override
  public boolean isError() {
    return super.isError();
  }

  @Override
  public TeamHomePlayersModel_ playersResponse(PlayersSortedResponse playersResponse) {
    onMutation();
    // Writes the field directly rather than through a parent setter; null is accepted, and reset
    // restores null.
    this.playersResponse = playersResponse;
    return this;
  }

  public PlayersSortedResponse playersResponse() {
    return playersResponse;
  }

  @Override
  public TeamHomePlayersModel_ randomSeed(int randomSeed) {
    // The seed is part of equals and hashCode, so changing only the seed makes this model differ
    // from an otherwise equal one.
    onMutation();
    super.setRandomSeed(randomSeed);
    return this;
  }

  public int randomSeed() {
    return super.getRandomSeed();
  }

  @Override
  public TeamHomePlayersModel_ reloadClick(Function0<Unit> reloadClick) {
    // Stored through the parent; equals compares it, so a new function object counts as a change.
    onMutation();
    super.setReloadClick(reloadClick);
    return this;
  }

  public Function0<Unit> reloadClick() {
    return super.getReloadClick();
  }

  @Override
  public TeamHomePlayersModel_ onBind(
      OnModelBoundListener<TeamHomePlayersModel_, Holder> onModelBoundListener) {
    // Sets the listener run in handlePostBind; null removes it. Going from none to one changes
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public TeamHomePlayersModel_ onUnbind(
      OnModelUnboundListener<TeamHomePlayersModel_, Holder> onModelUnboundListener) {
    // Sets the listener run after unbind; null removes it.
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public TeamHomePlayersModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamHomePlayersModel_, Holder> onModelVisibilityStateChangedListener) {
    // Sets the listener run from onVisibilityStateChanged; null removes it.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public TeamHomePlayersModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamHomePlayersModel_, Holder> onModelVisibilityChangedListener) {
    // Sets the listener run from onVisibilityChanged; null removes it.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public TeamHomePlayersModel_ reset() {
    // Clears the four listeners and sets loading and error to false, the response and reload click
    // to null and the seed to 0. It then calls the parent's reset last and skips onMutation.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setLoading(false);
    super.setError(false);
    this.playersResponse = null;
    super.setRandomSeed(0);
    super.setReloadClick(null);
    super.reset();
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The parent unbinds first, so the listener runs after the holder is released.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public TeamHomePlayersModel_ layout(int layoutRes) {
    // These overrides only call the parent and return this as the model's own type, so a chain
    // keeps access to the model's setters.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TeamHomePlayersModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TeamHomePlayersModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TeamHomePlayersModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TeamHomePlayersModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public TeamHomePlayersModel_ id(long id) {
    // Id overloads pass straight to the parent; the id is how Epoxy matches this model across
    // builds.
    super.id(id);
    return this;
  }

  @Override
  public TeamHomePlayersModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamHomePlayersModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamHomePlayersModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TeamHomePlayersModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public TeamHomePlayersModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    // Reads the field once into a local, calls the listener if set, and then always lets the
    // parent handle the change.
    OnModelVisibilityChangedListener<TeamHomePlayersModel_, Holder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // Listener first, parent second, in the same way as onVisibilityChanged.
    OnModelVisibilityStateChangedListener<TeamHomePlayersModel_, Holder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }
}
