/*
 * Wraps the header item of the championship settings list in Epoxy's chainable model API. Every
 * setter hands back this same instance, typed as the subclass, so calls can be chained. Four
 * optional callback fields hook into bind, unbind and the two visibility events. The callback
 * setters call onMutation before storing, and the model's state is checked again around binding,
 * so a change made after the model joins an EpoxyController is reported. Equality adds only
 * whether each callback is present to the parent's comparison, and
 * item_championship_settings_header is inflated when no other layout is set.
 */
package com.calsator.android.stats.championship.settings;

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
public class ChampionshipSettingsHeaderModel_ extends ChampionshipSettingsHeaderModel implements GeneratedModel<ChampionshipSettingsHeaderModel.Holder>, ChampionshipSettingsHeaderModelBuilder {
  /**
   * Null means no callback. Each field is set only by its matching setter and cleared by reset;
   * equals and hashCode look only at whether it is null.
   */
  private OnModelBoundListener<ChampionshipSettingsHeaderModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChampionshipSettingsHeaderModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChampionshipSettingsHeaderModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChampionshipSettingsHeaderModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public ChampionshipSettingsHeaderModel_() {
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The model first joins the controller through the parent, then is registered for the state
    // checks that validateStateHasNotChangedSinceAdded runs at bind time.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChampionshipSettingsHeaderModel_)) {
      return false;
    }
    // The parent's state must match before the callbacks are compared at all.
    if (!super.equals(o)) {
      return false;
    }
    ChampionshipSettingsHeaderModel_ that = (ChampionshipSettingsHeaderModel_) o;
    // Only presence is compared, so two models holding different non-null bound listeners are
    // still equal; replacing one lambda with another does not by itself make the items differ.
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
    // Each present callback adds 1 before the next multiply, which keeps the hash consistent with
    // equals. Example: a parent hash h with only the bound listener set gives 923521*h + 29791,
    // with int overflow wrapping silently.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of this class are printed, so the output is the class name with empty braces,
    // followed by the parent's text.
    return "ChampionshipSettingsHeaderModel_{"
        + "}"
        + super.toString();
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; a fresh Holder is returned on every call.
    return new Holder();
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // The bound listener runs before the state check. If it changes the model, the check that
    // follows reports "changed during the bind call."
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Holder object, int position) {
    // This catches edits made between addTo and the start of binding, before any view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChampionshipSettingsHeaderModel_ hide() {
    super.hide();
    return this;
  }


  @Override
  public ChampionshipSettingsHeaderModel_ onBind(
      OnModelBoundListener<ChampionshipSettingsHeaderModel_, Holder> listener) {
    // onMutation runs before the field changes, so a setter called on a model already added to a
    // controller is noticed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ onUnbind(
      OnModelUnboundListener<ChampionshipSettingsHeaderModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ reset() {
    // The callbacks are cleared before the parent resets its own state, which returns the model to
    // a blank, reusable form that can still be chained.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }


  @Override
  public ChampionshipSettingsHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The parent's unbind runs first, so the listener sees the holder after the parent's cleanup.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    // The listener fires before the parent's handling here, which is the opposite order from
    // unbind.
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
  public ChampionshipSettingsHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }


  @Override
  public ChampionshipSettingsHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChampionshipSettingsHeaderModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChampionshipSettingsHeaderModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ id(long id) {
    // Each id overload only narrows the return type for chaining. The parent turns the long,
    // number or text keys into the item's identity.
    super.id(id);
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChampionshipSettingsHeaderModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) picks another one.
    return R.layout.item_championship_settings_header;
  }
}
