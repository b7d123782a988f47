/*
 * Epoxy model for a championship item on the team home, holding one SeasonCategory. category()
 * calls onMutation before it stores the value, and equals and hashCode compare the category after
 * the base state. The pre- and post-bind hooks fail if the category changed after the model was
 * added to a controller, so it must be set before addTo. The other setters delegate to the base
 * and return this type for chaining.
 */
package com.calsator.android.team.home.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;
import com.calsator.android.data.ws.model.SeasonCategory;
/**
 * Epoxy model for TeamHomeChampionshipModel; every setter calls onMutation first so a model
 * changed after being added to a controller is caught.
 */
@SuppressLint("NonConstantResourceId")
public class TeamHomeChampionshipModel_ extends TeamHomeChampionshipModel
    implements GeneratedModel<TeamHomeChampionshipModel.Holder>, TeamHomeChampionshipModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds to the controller first, then turns on Epoxy's debug validation used by the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TeamHomeChampionshipModel_)) return false;
    if (!super.equals(o)) return false;
    TeamHomeChampionshipModel_ that = (TeamHomeChampionshipModel_) o;
    // Compared through SeasonCategory.equals; a null category equals only null.
    if (category != null ? !category.equals(that.category) : that.category != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null category adds 0, matching equals.
    result = 31 * result + (category != null ? category.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TeamHomeChampionshipModel_{"
        + "category=" + category
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() has not been called.
    return R.layout.item_team_home_championship;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // Fails if category() was called while the model was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    // Fails if category() was called after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TeamHomeChampionshipModel_ category(SeasonCategory category) {
    // onMutation runs before the write so a change made after the model was added is detected.
    onMutation();
    this.category = category;
    return this;
  }

  @Override
  public TeamHomeChampionshipModel_ layout(int layoutRes) {
    // The layout, span and id setters only delegate to the base and narrow the return type for
    // chaining.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TeamHomeChampionshipModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TeamHomeChampionshipModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TeamHomeChampionshipModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamHomeChampionshipModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamHomeChampionshipModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TeamHomeChampionshipModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public TeamHomeChampionshipModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
