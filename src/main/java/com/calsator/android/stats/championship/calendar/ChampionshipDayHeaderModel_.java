/*
 * Describes one day-header row for an Epoxy list. It holds a nullable text string, a default row
 * layout and up to four optional callbacks for bind, unbind and visibility events. Callers chain
 * setters such as id, text and onBind before adding the model to an EpoxyController. Each
 * state-changing setter calls onMutation first, and addTo records the model's state so that
 * handlePreBind and handlePostBind can report changes made after adding. equals and hashCode look
 * at text and at whether each callback is set, which is what the controller compares when it diffs
 * rows.
 */
package com.calsator.android.stats.championship.calendar;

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

@SuppressLint("NonConstantResourceId")
public class ChampionshipDayHeaderModel_ extends ChampionshipDayHeaderModel implements GeneratedModel<ChampionshipDayHeaderModel.Holder>, ChampionshipDayHeaderModelBuilder {
  /**
   * Each of the four callback fields starts null and is invoked only when set; reset clears all
   * four.
   */
  private OnModelBoundListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The base addTo runs before addWithDebugValidation, which records this model's hashCode for
    // the later bind-time checks.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChampionshipDayHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    ChampionshipDayHeaderModel_ that = (ChampionshipDayHeaderModel_) o;
    // Listeners count only by whether they are set, not by identity. Two models with equal text
    // that both have an onBind callback compare equal even when the callbacks are different
    // objects.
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
    // Null-safe text check: two null texts match, while null against any non-null text does not.
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This mirrors equals: each listener adds 1 when set and 0 when not, then the text hash is
    // added. With no listeners and null text, the result is the base hash times 31 five times,
    // with int overflow wrapping. The bind-time checks compare this value, so a change to text or
    // to which listeners are set after adding is noticed.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChampionshipDayHeaderModel_{" +
        "text=" + text +
        "}" + super.toString();
  }

  @Override
  protected ChampionshipDayHeaderModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is not used, and each call returns a new, separate holder.
    return new ChampionshipDayHeaderModel.Holder();
  }

  @Override
  public void handlePostBind(final ChampionshipDayHeaderModel.Holder object, int position) {
    // The bound listener runs before the check, so a listener that changes this model during
    // binding is reported right away.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder diff,
      final ChampionshipDayHeaderModel.Holder object, int position) {
    // This runs before binding and reports a model whose hashCode no longer matches the value
    // recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the other show, hide, layout, span and id overrides only delegate to the base model.
   * They return this concrete type so a chain can go on to text or the listener setters.
   */
  @Override
  public ChampionshipDayHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This is the layout used unless a caller sets another one through layout(int).
    return R.layout.item_championship_day_header;
  }

  @Override
  public ChampionshipDayHeaderModel_ onBind(
      OnModelBoundListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> onModelBoundListener) {
    // onMutation runs first, so setting a listener counts as a change just like setting text.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ onUnbind(
      OnModelUnboundListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ reset() {
    // All four listeners and text go back to null before the base reset runs.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.text = null;
    super.reset();
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ text(String text) {
    // Text feeds both equals and hashCode, so a new value makes the row differ from its previous
    // model.
    onMutation();
    this.text = text;
    return this;
  }

  /**
   * This read has no mutation check and may be called at any time.
   */
  public String text() {
    return text;
  }

  @Override
  public ChampionshipDayHeaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ChampionshipDayHeaderModel.Holder object) {
    // The base unbind runs before the unbound listener, while the visibility methods below call
    // their listener before the base method.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ChampionshipDayHeaderModel.Holder object) {
    // visibilityState passes unchanged first to the listener and then to the base model.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChampionshipDayHeaderModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChampionshipDayHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  /**
   * Each id overload forwards its keys to the base model, which turns them into the single id used
   * to match this row when the list is rebuilt.
   */
  @Override
  public ChampionshipDayHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChampionshipDayHeaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
