/*
 * Wraps the loader item shown on the team home screen in Epoxy's fluent model API, returning this
 * from each setter so calls chain. It stores up to four listener callbacks and forwards bind,
 * unbind and visibility events to whichever are set, alongside the parent's own handling. Storing
 * a callback goes through onMutation, and the model's state is checked before and after binding,
 * so any edit after it was added to an EpoxyController is flagged. Equality and hashing extend the
 * parent's with a present-or-absent flag per callback, and item_team_home_championship_loader is
 * the fallback layout.
 */
package com.calsator.android.team.home;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.calsator.android.R;

@SuppressLint("NonConstantResourceId")
public class TeamHomeChampionshipLoaderModel_ extends TeamHomeChampionshipLoaderModel implements GeneratedModel<TeamHomeChampionshipLoaderModel.Holder>, TeamHomeChampionshipLoaderModelBuilder {
  /**
   * Each callback stays null until its setter is called, and reset sets all four back to null.
   */
  private OnModelBoundListener<TeamHomeChampionshipLoaderModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TeamHomeChampionshipLoaderModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TeamHomeChampionshipLoaderModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TeamHomeChampionshipLoaderModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public TeamHomeChampionshipLoaderModel_() {
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The parent adds the model to the controller, then debug validation is set up so that later
    // bind-time checks can detect mutation.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TeamHomeChampionshipLoaderModel_)) {
      return false;
    }
    // The listener flags are checked only once the parent's comparison passes.
    if (!super.equals(o)) {
      return false;
    }
    TeamHomeChampionshipLoaderModel_ that = (TeamHomeChampionshipLoaderModel_) o;
    // Identity of the listeners is ignored; only whether each is set counts. A model with listener
    // A and one with listener B compare equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The four flags are folded in the same order that equals checks them. With all four set and
    // parent hash h, the result is 923521*h + 30753 (29791 + 961 + 31 + 1), with int overflow
    // wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // This class contributes only the name and empty braces; the parent's text follows.
    return "TeamHomeChampionshipLoaderModel_{"
        + "}"
        + super.toString();
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // The parent argument is ignored, and each call builds a new Holder.
    return new Holder();
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // The state check runs after the bound listener, so a listener that edits the model triggers
    // the "changed during the bind call" failure.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Holder object, int position) {
    // This runs before binding, and it catches edits made between addTo and the start of binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ hide() {
    super.hide();
    return this;
  }


  @Override
  public TeamHomeChampionshipLoaderModel_ onBind(
      OnModelBoundListener<TeamHomeChampionshipLoaderModel_, Holder> listener) {
    // Calling onMutation first lets Epoxy detect this edit if the model has already been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ onUnbind(
      OnModelUnboundListener<TeamHomeChampionshipLoaderModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ reset() {
    // The listeners are nulled before super.reset clears the parent's state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }


  @Override
  public TeamHomeChampionshipLoaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The unbind listener is called only after the parent's unbind has finished.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    // The visibility listener is called before the parent sees the event.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }


  @Override
  public TeamHomeChampionshipLoaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamHomeChampionshipLoaderModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamHomeChampionshipLoaderModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ id(long id) {
    // These id overloads pass through to the parent and return this typed as the subclass, so
    // chains started with id keep access to the subclass setters.
    super.id(id);
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TeamHomeChampionshipLoaderModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The view inflated for this item when layout(int) has not been called.
    return R.layout.item_team_home_championship_loader;
  }
}
