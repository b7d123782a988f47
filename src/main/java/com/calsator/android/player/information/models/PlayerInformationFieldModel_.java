/*
 * An Epoxy model for one player-information row that carries a title, a value, edit and choice
 * flags, an input type, error text, drawable and color, a callback, a phone flag and four optional
 * lifecycle listeners. Each builder-style setter calls onMutation before writing, so Epoxy's debug
 * validation can catch changes made after the model joined a controller. equals and hashCode cover
 * every attribute, and the controller's diffing relies on them to decide whether a row needs
 * rebinding. Binding runs handlePreBind, then the superclass bind, then handlePostBind. Unbind and
 * visibility events are forwarded to whichever listeners are set.
 */
package com.calsator.android.player.information.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;

@SuppressLint("NonConstantResourceId")
public class PlayerInformationFieldModel_ extends PlayerInformationFieldModel implements GeneratedModel<PlayerInformationFieldModel.PlayerInformationHolder>, PlayerInformationFieldModelBuilder {
  /**
   * Null means no listener is registered. equals and hashCode only look at whether each listener
   * field is set, not at which listener it holds.
   */
  private OnModelBoundListener<PlayerInformationFieldModel_, PlayerInformationHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PlayerInformationFieldModel_, PlayerInformationHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PlayerInformationFieldModel_, PlayerInformationHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PlayerInformationFieldModel_, PlayerInformationHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The superclass adds the model to the controller first. addWithDebugValidation then records the
   * model's state on that controller, which validateStateHasNotChangedSinceAdded later checks
   * against.
   */
  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PlayerInformationFieldModel_)) return false;
    if (!super.equals(o)) return false;
    PlayerInformationFieldModel_ that = (PlayerInformationFieldModel_) o;
    // Listeners are compared only by whether they are set. Replacing one non-null listener with
    // another leaves the models equal, so the row is not rebound for that change alone.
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
    // title and value are read as fields, and the other attributes go through the superclass
    // getters. In each null-aware check, two nulls count as equal, while one null and one non-null
    // differ.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (value != null ? !value.equals(that.value) : that.value != null) {
      return false;
    }
    if (isEdition() != that.isEdition()) {
      return false;
    }
    if (getCanEdit() != that.getCanEdit()) {
      return false;
    }
    if (isChoiceField() != that.isChoiceField()) {
      return false;
    }
    if (getInputType() != that.getInputType()) {
      return false;
    }
    if (getErrorString() != null ? !getErrorString().equals(that.getErrorString()) : that.getErrorString() != null) {
      return false;
    }
    // errorDrawable and errorColor are Integer objects, so equals compares their values. Comparing
    // them with != would compare references instead.
    if (getErrorDrawable() != null ? !getErrorDrawable().equals(that.getErrorDrawable()) : that.getErrorDrawable() != null) {
      return false;
    }
    if (getErrorColor() != null ? !getErrorColor().equals(that.getErrorColor()) : that.getErrorColor() != null) {
      return false;
    }
    // Callback is compared with its own equals. If that equals is identity, a fresh callback
    // instance on every build makes the model unequal and triggers a rebind.
    if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
      return false;
    }
    return isPhone() == that.isPhone();
  }

  @Override
  public int hashCode() {
    // Each attribute is folded in the same order as in equals, so equal models produce equal
    // hashes. For example, if the superclass hash is h and only the bound listener is set, the
    // four listener steps give 31^4·h + 31^3. Overflow simply wraps, as int arithmetic does.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (value != null ? value.hashCode() : 0);
    _result = 31 * _result + (isEdition() ? 1 : 0);
    _result = 31 * _result + (getCanEdit() ? 1 : 0);
    _result = 31 * _result + (isChoiceField() ? 1 : 0);
    // The int input type is added directly, with no null handling needed.
    _result = 31 * _result + getInputType();
    _result = 31 * _result + (getErrorString() != null ? getErrorString().hashCode() : 0);
    _result = 31 * _result + (getErrorDrawable() != null ? getErrorDrawable().hashCode() : 0);
    _result = 31 * _result + (getErrorColor() != null ? getErrorColor().hashCode() : 0);
    _result = 31 * _result + (getCallback() != null ? getCallback().hashCode() : 0);
    _result = 31 * _result + (isPhone() ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The four listeners are left out of the text, and the superclass description is appended
    // after the closing brace.
    return "PlayerInformationFieldModel_{" +
        "title=" + title +
        ", value=" + value +
        ", isEdition=" + isEdition() +
        ", canEdit=" + getCanEdit() +
        ", isChoiceField=" + isChoiceField() +
        ", inputType=" + getInputType() +
        ", errorString=" + getErrorString() +
        ", errorDrawable=" + getErrorDrawable() +
        ", errorColor=" + getErrorColor() +
        ", callback=" + getCallback() +
        ", isPhone=" + isPhone() +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller,
      PlayerInformationHolder holder, int position) {
    // Runs before the view is bound. It reports a model whose hash no longer matches the state
    // recorded when it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(PlayerInformationHolder holder, int position) {
    // The bound listener runs before the second validation check. That means a listener that
    // mutates the model during binding is also reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PlayerInformationHolder holder) {
    // The superclass unbind runs first, so the listener only sees the holder after the base
    // cleanup has finished.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) sets a different one.
    return R.layout.item_player_information;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PlayerInformationHolder object) {
    // The listener runs before the superclass handler. It receives the model and holder first,
    // followed by the percentages and the pixel sizes.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlayerInformationHolder object) {
    // As with onVisibilityChanged, the listener is notified before the superclass handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PlayerInformationFieldModel_ title(String title) {
    // onMutation runs before the assignment, so a change to an already-added model is reported
    // before the field changes. The same pattern applies to every setter below.
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Getter overload with no argument. The setter of the same name returns the model for chaining.
   */
  public String title() {
    return title;
  }

  @Override
  public PlayerInformationFieldModel_ value(String value) {
    onMutation();
    this.value = value;
    return this;
  }

  public String value() {
    return value;
  }

  @Override
  public PlayerInformationFieldModel_ isEdition(boolean isEdition) {
    // Unlike title and value, this and the following attributes live in the superclass and are
    // written through its setters.
    onMutation();
    super.setEdition(isEdition);
    return this;
  }

  @Override
  public boolean isEdition() {
    return super.isEdition();
  }

  @Override
  public PlayerInformationFieldModel_ canEdit(boolean canEdit) {
    onMutation();
    super.setCanEdit(canEdit);
    return this;
  }

  /**
   * Reads the superclass flag. The name has no "get" prefix so it pairs with the canEdit(boolean)
   * builder setter.
   */
  public boolean canEdit() {
    return super.getCanEdit();
  }

  @Override
  public PlayerInformationFieldModel_ isChoiceField(boolean isChoiceField) {
    onMutation();
    super.setChoiceField(isChoiceField);
    return this;
  }

  @Override
  public boolean isChoiceField() {
    return super.isChoiceField();
  }

  @Override
  public PlayerInformationFieldModel_ inputType(int inputType) {
    onMutation();
    // Stored as a plain int, and reset sets it back to 0.
    super.setInputType(inputType);
    return this;
  }

  public int inputType() {
    return super.getInputType();
  }

  @Override
  public PlayerInformationFieldModel_ errorString(String errorString) {
    onMutation();
    super.setErrorString(errorString);
    return this;
  }

  public String errorString() {
    return super.getErrorString();
  }

  @Override
  public PlayerInformationFieldModel_ errorDrawable(Integer errorDrawable) {
    // Nullable. Passing null clears the error drawable, and reset does the same.
    onMutation();
    super.setErrorDrawable(errorDrawable);
    return this;
  }

  public Integer errorDrawable() {
    return super.getErrorDrawable();
  }

  @Override
  public PlayerInformationFieldModel_ errorColor(Integer errorColor) {
    onMutation();
    super.setErrorColor(errorColor);
    return this;
  }

  public Integer errorColor() {
    return super.getErrorColor();
  }

  @Override
  public PlayerInformationFieldModel_ callback(Callback callback) {
    onMutation();
    // Replacing the callback can change equality, as noted in equals, and so can force a rebind.
    super.setCallback(callback);
    return this;
  }

  public Callback callback() {
    return super.getCallback();
  }

  @Override
  public PlayerInformationFieldModel_ isPhone(boolean isPhone) {
    onMutation();
    super.setPhone(isPhone);
    return this;
  }

  @Override
  public boolean isPhone() {
    return super.isPhone();
  }

  @Override
  public PlayerInformationFieldModel_ onBind(
      OnModelBoundListener<PlayerInformationFieldModel_, PlayerInformationHolder> onModelBoundListener_) {
    // Setting a listener counts as a mutation too. Passing null removes the listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_;
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ onUnbind(
      OnModelUnboundListener<PlayerInformationFieldModel_, PlayerInformationHolder> onModelUnboundListener_) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_;
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PlayerInformationFieldModel_, PlayerInformationHolder> onModelVisibilityStateChangedListener_) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_;
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PlayerInformationFieldModel_, PlayerInformationHolder> onModelVisibilityChangedListener_) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_;
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ reset() {
    // Returns every attribute and listener to its default of null, false or 0 without calling
    // onMutation, then lets the superclass reset its own state last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    title = null;
    value = null;
    super.setEdition(false);
    super.setCanEdit(false);
    super.setChoiceField(false);
    super.setInputType(0);
    super.setErrorString(null);
    super.setErrorDrawable(null);
    super.setErrorColor(null);
    super.setCallback(null);
    super.setPhone(false);
    super.reset();
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ show() {
    // Each wrapper below only delegates to the superclass and returns this type, so a chain of
    // builder calls keeps access to the field setters.
    super.show();
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ id(long id) {
    // Every id overload passes its arguments to the superclass, which derives the model's id from
    // them.
    super.id(id);
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PlayerInformationFieldModel_ layout(int layoutRes) {
    // Overrides the layout returned by getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  protected PlayerInformationHolder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder each time. The parent is not used here, and the holder's views
    // are filled in later by Epoxy.
    return new PlayerInformationHolder();
  }
}
