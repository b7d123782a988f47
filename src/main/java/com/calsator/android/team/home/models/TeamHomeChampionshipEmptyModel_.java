/*
 * Epoxy model for the empty championship item on the team home, adding value equality, hashing,
 * chained setters and bind-time checks. The title, subtitle and onClick setters call onMutation
 * before they write. handlePreBind and handlePostBind then check that nothing changed after the
 * model was added to a controller, so a model must be fully set before addTo. equals and hashCode
 * cover the same three fields plus the base state, and Epoxy compares models with them to decide
 * whether an item needs rebinding.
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
 * Epoxy model for TeamHomeChampionshipEmptyModel; every setter calls onMutation first so a model
 * changed after being added to a controller is caught.
 */
@SuppressLint("NonConstantResourceId")
public class TeamHomeChampionshipEmptyModel_ extends TeamHomeChampionshipEmptyModel
    implements GeneratedModel<TeamHomeChampionshipEmptyModel.Holder>, TeamHomeChampionshipEmptyModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model to the controller first, then turns on Epoxy's debug validation, which the
    // bind hooks below rely on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TeamHomeChampionshipEmptyModel_)) return false;
    // The base model state must match before the fields declared here are compared.
    if (!super.equals(o)) return false;
    TeamHomeChampionshipEmptyModel_ that = (TeamHomeChampionshipEmptyModel_) o;
    // title is read directly, while subtitle and onClick go through getters; a null field equals
    // only null. A lambda usually compares by identity, so passing a new onClick on every build
    // makes the models unequal and causes a rebind.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
      return false;
    }
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Combines the fields with a multiplier of 31. Null fields add 0, which keeps hashCode
    // consistent with equals.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TeamHomeChampionshipEmptyModel_{"
        + "title=" + title
        + ", subtitle=" + getSubtitle()
        + ", onClick=" + getOnClick()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() has not been called.
    return R.layout.item_team_home_championship_empty;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // Fails if a setter ran while the model was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    // Fails if a setter ran after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ title(String title) {
    // onMutation runs before the write so a change made after the model was added is detected.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ subtitle(String subtitle) {
    onMutation();
    super.setSubtitle(subtitle);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ onClick(Function0<Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ layout(int layoutRes) {
    // layout, spanSizeOverride and the id overloads only delegate to the base and return this
    // type, so a chain keeps its access to the content setters.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public TeamHomeChampionshipEmptyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
