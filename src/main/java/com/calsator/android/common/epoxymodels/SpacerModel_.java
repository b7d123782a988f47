/*
 * Describes a spacer row for an Epoxy controller, carrying only a height and a background colour
 * resource plus four optional lifecycle listeners. The setters call onMutation, write the base
 * field and return this. Once the model is added, the bind hooks check that its state has not
 * changed. equals and hashCode compare the two ints and whether each listener is set, so Epoxy
 * rebinds a spacer only when one of these differs.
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

@SuppressLint("NonConstantResourceId")
public class SpacerModel_ extends SpacerModel implements GeneratedModel<SpacerModel.Holder>, SpacerModelBuilder {

  /**
   * These callbacks stay null until set through the matching chained method. reset clears them,
   * and equals and hashCode look only at whether each one is null.
   */
  private OnModelBoundListener<SpacerModel_, SpacerModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SpacerModel_, SpacerModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SpacerModel_, SpacerModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SpacerModel_, SpacerModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation, which gives the bind-time checks their
    // reference state.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public SpacerModel_ height(int height) {
    // onMutation runs before the write so a change to an already added model can be detected.
    onMutation();
    super.setHeight(height);
    return this;
  }

  public int height() {
    return super.getHeight();
  }

  @Override
  public SpacerModel_ backgroundColorRes(int backgroundColorRes) {
    onMutation();
    super.setBackgroundColorRes(backgroundColorRes);
    return this;
  }

  public int backgroundColorRes() {
    return super.getBackgroundColorRes();
  }

  @Override
  public SpacerModel_ onBind(OnModelBoundListener<SpacerModel_, SpacerModel.Holder> listener) {
    // Setting a listener is a mutation too, since whether it is present takes part in equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SpacerModel_ onUnbind(OnModelUnboundListener<SpacerModel_, SpacerModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SpacerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpacerModel_, SpacerModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SpacerModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SpacerModel_, SpacerModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SpacerModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user callback runs before the base class handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SpacerModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected SpacerModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is not used, and each view gets a new holder.
    return new SpacerModel.Holder();
  }

  @Override
  public SpacerModel_ id(long id) {
    // The id overloads only narrow the return type for chaining. The base class stores the id.
    super.id(id);
    return this;
  }

  @Override
  public SpacerModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SpacerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpacerModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpacerModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SpacerModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SpacerModel_ layout(int layoutRes) {
    // This layout replaces the one returned by getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SpacerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpacerModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SpacerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpacerModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eph,
      SpacerModel.Holder object, final int position) {
    // The check fails with this message if the model changed between being added and this bind.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SpacerModel.Holder object, final int position) {
    // The bound listener runs before the second check, so a listener that mutates the model during
    // the bind is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SpacerModel_ reset() {
    // All four listeners are cleared and both ints are set to 0 before the base reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setHeight(0);
    super.setBackgroundColorRes(0);
    super.reset();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_spacer;
  }

  @Override
  public void unbind(SpacerModel.Holder object) {
    // The base unbind runs before the user's unbound listener.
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
    if (!(o instanceof SpacerModel_)) {
      return false;
    }
    // The base equals must pass before the spacer fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    SpacerModel_ that = (SpacerModel_) o;
    // Listeners are compared by presence only, not by identity.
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
    // The height and colour resource are plain int comparisons, so a height of 0 equals the
    // default left by reset.
    if (getHeight() != that.getHeight()) {
      return false;
    }
    if (getBackgroundColorRes() != that.getBackgroundColorRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With base hash h, no listeners, height 8 and colour 0, the result is ((h × 31⁴) × 31 + 8) ×
    // 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getHeight();
    result = 31 * result + getBackgroundColorRes();
    return result;
  }

  @Override
  public String toString() {
    // The two spacer fields are listed first and the base text follows the brace.
    return "SpacerModel_{" +
        "height=" + getHeight() +
        ", backgroundColorRes=" + getBackgroundColorRes() +
        "}" + super.toString();
  }
}
