package com.calsator.android.stats.championship.settings;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.R;

/**
 * Describes one settings-feature row for an Epoxy list. It holds an int title resource, a default
 * cell layout and up to four optional callbacks for bind, unbind and visibility events. Setters
 * such as titleRes and onBind call onMutation before storing a value, and addTo records the state
 * that handlePreBind and handlePostBind later check. equals and hashCode use the title value and
 * whether each callback is set, so a controller's diff sees a changed title, but not a swap of one
 * non-null callback for another.
 */
@SuppressLint("NonConstantResourceId")
public class ChampionshipSettingsFeatureModel_ extends ChampionshipSettingsFeatureModel implements GeneratedModel<ChampionshipSettingsFeatureModel.Holder>, ChampionshipSettingsFeatureModelBuilder {
  /**
   * These four callback fields start null, are called only when set, and are cleared by reset.
   */
  private OnModelBoundListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The base addTo comes first, then addWithDebugValidation records this model's hashCode for
    // the bind-time checks.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChampionshipSettingsFeatureModel_)) return false;
    if (!super.equals(o)) return false;
    ChampionshipSettingsFeatureModel_ that = (ChampionshipSettingsFeatureModel_) o;
    // Only the presence of each listener is compared, so two models with different but non-null
    // unbind callbacks stay equal.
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
    // titleRes is a plain int compared by value and read through the base getter.
    if (getTitleRes() != that.getTitleRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This follows equals field for field. With no listeners and a titleRes of r, the result is
    // the base hash times 31 five times plus r, with int overflow wrapping. After reset, r is 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getTitleRes();
    return result;
  }

  @Override
  public String toString() {
    return "ChampionshipSettingsFeatureModel_{" +
        "titleRes=" + getTitleRes() +
        "}" + super.toString();
  }

  @Override
  protected ChampionshipSettingsFeatureModel.Holder createNewHolder(ViewParent parent) {
    // The parent is ignored, and every call builds a new holder.
    return new ChampionshipSettingsFeatureModel.Holder();
  }

  @Override
  public void handlePostBind(final ChampionshipSettingsFeatureModel.Holder object, int position) {
    // Calling the bound listener before the check means a model changed inside that listener is
    // reported at once.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder diff,
      final ChampionshipSettingsFeatureModel.Holder object, int position) {
    // Before binding, this compares the current hashCode with the one recorded in addTo and
    // reports any difference.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The visibility, layout, span and id overrides in this class only delegate and return this
   * type, so chains keep access to titleRes and the listener setters.
   */
  @Override
  public ChampionshipSettingsFeatureModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // layout(int) can replace this default cell layout.
    return R.layout.cell_championship_settings_feature;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ onBind(
      OnModelBoundListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelBoundListener) {
    // onMutation precedes the assignment, so attaching a listener is treated as a change of model
    // state.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ onUnbind(
      OnModelUnboundListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ reset() {
    // reset writes the title through the base setter, not through titleRes, so clearing it skips
    // onMutation. The base reset runs last.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitleRes(0);
    super.reset();
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ titleRes(int titleRes) {
    // Because titleRes is part of equals and hashCode, a new value marks the row as changed.
    onMutation();
    super.setTitleRes(titleRes);
    return this;
  }

  /**
   * This getter performs no mutation check.
   */
  public int titleRes() {
    return super.getTitleRes();
  }

  @Override
  public ChampionshipSettingsFeatureModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ChampionshipSettingsFeatureModel.Holder object) {
    // The base unbind finishes before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ChampionshipSettingsFeatureModel.Holder object) {
    // Unlike unbind, the listener is called before the base visibility handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChampionshipSettingsFeatureModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // All four measurements go to the listener unchanged, then to the base model in the same
      // order.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChampionshipSettingsFeatureModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelVisibilityChangedListener) {
    // Each of the four listener setters follows the same pattern: a mutation check, then a plain
    // field assignment.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  /**
   * Each id overload passes its keys to the base model, which reduces them to the one id used to
   * match this row across rebuilds.
   */
  @Override
  public ChampionshipSettingsFeatureModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChampionshipSettingsFeatureModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
