/*
 * Configures and binds a single text row for an Epoxy controller. Chained setters write seven
 * attributes into the superclass: the text, a text resource, the gravity, the color, size and
 * background resources, and a click callback. Four optional lifecycle listeners live in fields of
 * this class and are forwarded from the bind, unbind and visibility hooks that Epoxy calls. equals
 * and hashCode decide whether a rebuilt row counts as changed, and reset returns every field to
 * null or 0.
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
 * Epoxy model for a line of text; each setter calls onMutation so a change after the model is
 * added to a controller is caught by the bind-time state check. The model class names no layout,
 * so item_text is used.
 */
@SuppressLint("NonConstantResourceId")
public class TextModel_ extends TextModel implements GeneratedModel<TextModel.Holder>, TextModelBuilder {

  /**
   * Each of the four listener fields stays null until a caller sets it, and every hook checks for
   * null first, so an unset listener is skipped.
   */
  private OnModelBoundListener<TextModel_, TextModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TextModel_, TextModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass add so the debug check has the state from the moment of adding.
    addWithDebugValidation(controller);
  }


  /**
   * The one-argument text writes and the no-argument text below reads; only the writer calls
   * onMutation, so reading never counts as a change.
   */
  @Override
  public TextModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  /**
   * textRes takes a boxed Integer, so null is a valid value and is what reset stores; the other
   * resource attributes are plain ints that reset to 0.
   */
  @Override
  public TextModel_ textRes(Integer textRes) {
    onMutation();
    super.setTextRes(textRes);
    return this;
  }

  public Integer textRes() {
    return super.getTextRes();
  }

  /**
   * gravity is a plain int, passed unchanged to the superclass setter; reset sets it back to 0.
   */
  @Override
  public TextModel_ gravity(int gravity) {
    onMutation();
    super.setGravity(gravity);
    return this;
  }

  public int gravity() {
    return super.getGravity();
  }

  @Override
  public TextModel_ textColorRes(int textColorRes) {
    onMutation();
    super.setTextColorRes(textColorRes);
    return this;
  }

  public int textColorRes() {
    return super.getTextColorRes();
  }

  @Override
  public TextModel_ textSizeRes(int textSizeRes) {
    onMutation();
    super.setTextSizeRes(textSizeRes);
    return this;
  }

  public int textSizeRes() {
    return super.getTextSizeRes();
  }

  @Override
  public TextModel_ backgroundColorRes(int backgroundColorRes) {
    onMutation();
    super.setBackgroundColorRes(backgroundColorRes);
    return this;
  }

  public int backgroundColorRes() {
    return super.getBackgroundColorRes();
  }

  /**
   * The click callback is stored in the superclass; equals and hashCode look only at whether one
   * is set, so swapping one lambda for another does not make Epoxy see the row as changed.
   */
  @Override
  public TextModel_ onClick(Function0<Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function0<Unit> onClick() {
    return super.getOnClick();
  }

  /**
   * Setting a listener also calls onMutation, so attaching one after the model was added counts as
   * a change, just as a new text does.
   */
  @Override
  public TextModel_ onBind(OnModelBoundListener<TextModel_, TextModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TextModel_ onUnbind(OnModelUnboundListener<TextModel_, TextModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TextModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener hears the new visibility state before the superclass handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, TextModel.Holder object) {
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
      int visibleHeight, int visibleWidth, TextModel.Holder object) {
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
  protected TextModel.Holder createNewHolder(ViewParent parent) {
    return new TextModel.Holder();
  }

  /**
   * The id, layout, show, hide and span overrides only narrow the return type to TextModel_ and
   * leave the work to the Epoxy base class; they call no onMutation here.
   */
  @Override
  public TextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public TextModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * show, hide and show(boolean) decide whether Epoxy displays the row; a hidden model still stays
   * in the controller's list of models.
   */
  @Override
  public TextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eph,
      TextModel.Holder object, final int position) {
    // Throws when the model changed between being added and being bound.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TextModel.Holder object, final int position) {
    // The listener runs before the second check, so a listener that mutates the model is reported
    // as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TextModel_ reset() {
    // Listeners and attributes are cleared before the superclass reset, so a reused instance starts
    // empty.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Both text sources return to null, every int attribute returns to 0, and the click callback
    // returns to null, all through the superclass setters.
    super.setText(null);
    super.setTextRes(null);
    super.setGravity(0);
    super.setTextColorRes(0);
    super.setTextSizeRes(0);
    super.setBackgroundColorRes(0);
    super.setOnClick(null);
    super.reset();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy inflates this layout when layout() was never called with another one.
    return R.layout.item_text;
  }

  @Override
  public void unbind(TextModel.Holder object) {
    // The superclass unbinds first, then the listener gets the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TextModel_)) {
      return false;
    }
    // super.equals first compares the state the Epoxy base class keeps, such as id and layout,
    // before this class compares its own fields.
    if (!super.equals(o)) {
      return false;
    }
    TextModel_ that = (TextModel_) o;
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
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    // textRes is compared with equals, not !=, because two Integer objects holding the same
    // resource id need not be the same object.
    if (getTextRes() != null ? !getTextRes().equals(that.getTextRes()) : that.getTextRes() != null) {
      return false;
    }
    // The four int attributes are compared by value, so changing any one of them, even from 0,
    // makes the models unequal.
    if (getGravity() != that.getGravity()) {
      return false;
    }
    if (getTextColorRes() != that.getTextColorRes()) {
      return false;
    }
    if (getTextSizeRes() != that.getTextSizeRes()) {
      return false;
    }
    if (getBackgroundColorRes() != that.getBackgroundColorRes()) {
      return false;
    }
    // Only the presence of the click callback counts, because two lambdas with the same behaviour
    // are separate objects and would never compare equal.
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The int attributes enter the hash as their raw value; for example, a model with gravity 17
    // hashes 17*31^4 = 15699857 higher than an otherwise identical model with gravity 0, since
    // four more steps follow, before int overflow wraps the sum.
    int result = super.hashCode();
    // Must mirror equals: each listener adds 1 or 0, then each attribute adds its hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getTextRes() != null ? getTextRes().hashCode() : 0);
    result = 31 * result + getGravity();
    result = 31 * result + getTextColorRes();
    result = 31 * result + getTextSizeRes();
    result = 31 * result + getBackgroundColorRes();
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    return result;
  }

  /**
   * The click callback prints through the function object's own toString, which does not show what
   * the callback does.
   */
  @Override
  public String toString() {
    // Listeners are left out; the superclass text follows the closing brace.
    return "TextModel_{" +
        "text=" + getText() +
        ", textRes=" + getTextRes() +
        ", gravity=" + getGravity() +
        ", textColorRes=" + getTextColorRes() +
        ", textSizeRes=" + getTextSizeRes() +
        ", backgroundColorRes=" + getBackgroundColorRes() +
        ", onClick=" + getOnClick() +
        "}" + super.toString();
  }
}
