/*
 * Epoxy model for one team home entry with a title, an icon and a click listener. Its three
 * content setters call onMutation before writing, and equals and hashCode compare all three after
 * the base state. The bind hooks fail if any of them changed after the model was added to a
 * controller. The layout, span and id setters delegate to the base and return this type, so a
 * chain keeps it.
 */
package com.calsator.android.team.home.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;
import android.graphics.drawable.Drawable;
import android.view.View;
/**
 * Epoxy model for TeamHomeEntryModel; every setter calls onMutation first so a model
 * changed after being added to a controller is caught.
 */
@SuppressLint("NonConstantResourceId")
public class TeamHomeEntryModel_ extends TeamHomeEntryModel
    implements GeneratedModel<TeamHomeEntryModel.Holder>, TeamHomeEntryModelBuilder {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds to the controller first, then turns on Epoxy's debug validation used by the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TeamHomeEntryModel_)) return false;
    if (!super.equals(o)) return false;
    TeamHomeEntryModel_ that = (TeamHomeEntryModel_) o;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // Drawable does not override equals, so the icons match only when both models hold the same
    // Drawable instance; a drawable created again on each build makes the models unequal and
    // causes a rebind.
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
      return false;
    }
    // A listener compares with its own class's equals, which for a lambda is usually identity.
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Null fields add 0, so hashCode stays consistent with equals.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TeamHomeEntryModel_{"
        + "title=" + title
        + ", icon=" + icon
        + ", onClick=" + onClick
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() has not been called.
    return R.layout.item_team_home_entry;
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
  public TeamHomeEntryModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public TeamHomeEntryModel_ icon(Drawable icon) {
    // onMutation runs before the write so a change made after the model was added is detected.
    onMutation();
    this.icon = icon;
    return this;
  }

  @Override
  public TeamHomeEntryModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public TeamHomeEntryModel_ layout(int layoutRes) {
    // The layout, span and id setters only delegate to the base and narrow the return type for
    // chaining.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TeamHomeEntryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TeamHomeEntryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TeamHomeEntryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamHomeEntryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamHomeEntryModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TeamHomeEntryModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public TeamHomeEntryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
