/*
 * Describes one single-line list entry for an Epoxy controller: an object id, first/last flags, an
 * avatar URL, a text, an action icon and two click listeners, plus four optional lifecycle
 * listeners. Each chained setter calls onMutation before writing the base field and returns this,
 * so a build reads as one expression. Once the model is added, the pre-bind and post-bind hooks
 * check it has not changed since. equals and hashCode use the same fields, which lets Epoxy tell
 * when a row must be rebound.
 */
package com.calsator.android.common.epoxymodels;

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
import com.calsator.android.utils.OnDataClickListener;

public class SingleLineEntryModel_ extends SingleLineEntryModel implements GeneratedModel<SingleLineEntryModel.SingleLineEntryHolder>, SingleLineEntryModelBuilder {

  /**
   * These four optional callbacks are set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. Each stays null until set, reset clears it again, and equals and hashCode
   * look only at whether it is null.
   */
  private OnModelBoundListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation, which gives the checks in
    // handlePreBind and handlePostBind a state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public SingleLineEntryModel_ objectId(int objectId) {
    // onMutation runs before the field is written so Epoxy can reject an edit to a model that is
    // already added. Every field setter in this class keeps that order.
    onMutation();
    super.setObjectId(objectId);
    return this;
  }

  /**
   * The accessors without a prefix only read the base field. They pair with the chained setters of
   * the same name.
   */
  public int objectId() {
    return super.getObjectId();
  }

  @Override
  public SingleLineEntryModel_ isFirst(boolean isFirst) {
    onMutation();
    super.setFirst(isFirst);
    return this;
  }

  @Override
  public boolean isFirst() {
    return super.isFirst();
  }

  @Override
  public SingleLineEntryModel_ isLast(boolean isLast) {
    onMutation();
    super.setLast(isLast);
    return this;
  }

  @Override
  public boolean isLast() {
    return super.isLast();
  }

  @Override
  public SingleLineEntryModel_ avatarUrl(String avatarUrl) {
    onMutation();
    super.setAvatarUrl(avatarUrl);
    return this;
  }

  public String avatarUrl() {
    return super.getAvatarUrl();
  }

  @Override
  public SingleLineEntryModel_ clickListener(OnDataClickListener<Integer> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public OnDataClickListener<Integer> clickListener() {
    return super.getClickListener();
  }

  @Override
  public SingleLineEntryModel_ actionIcon(int actionIcon) {
    onMutation();
    super.setActionIcon(actionIcon);
    return this;
  }

  public int actionIcon() {
    return super.getActionIcon();
  }

  @Override
  public SingleLineEntryModel_ actionListener(OnDataClickListener<Integer> actionListener) {
    onMutation();
    super.setActionListener(actionListener);
    return this;
  }

  public OnDataClickListener<Integer> actionListener() {
    return super.getActionListener();
  }

  @Override
  public SingleLineEntryModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public SingleLineEntryModel_ onBind(OnModelBoundListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> listener) {
    // Setting a listener also counts as a mutation, because whether it is present feeds equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SingleLineEntryModel_ onUnbind(OnModelUnboundListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SingleLineEntryModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SingleLineEntryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SingleLineEntryModel.SingleLineEntryHolder object) {
    // The user callback gets the model, holder and state, and runs before the base class handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SingleLineEntryModel.SingleLineEntryHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected SingleLineEntryModel.SingleLineEntryHolder createNewHolder(ViewParent parent) {
    // Each view gets a new, empty holder. The parent argument is not used.
    return new SingleLineEntryModel.SingleLineEntryHolder();
  }

  @Override
  public SingleLineEntryModel_ id(long id) {
    // The id overloads only narrow the return type so calls can be chained. The base class stores
    // the id itself.
    super.id(id);
    return this;
  }

  @Override
  public SingleLineEntryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SingleLineEntryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SingleLineEntryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SingleLineEntryModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SingleLineEntryModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SingleLineEntryModel_ layout(int layoutRes) {
    // A layout set here replaces the one from getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SingleLineEntryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SingleLineEntryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SingleLineEntryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SingleLineEntryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eph,
      SingleLineEntryModel.SingleLineEntryHolder object, final int position) {
    // The check fails with this message if any field changed after the model was added, for
    // example a setter called on a model that was already added.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SingleLineEntryModel.SingleLineEntryHolder object, final int position) {
    // The bound listener runs first, so the check that follows also catches a listener that
    // mutates the model during the bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SingleLineEntryModel_ reset() {
    // reset restores every field to its type default (null, 0 or false) before the base reset.
    // Afterwards the model matches a newly built one.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setObjectId(0);
    super.setFirst(false);
    super.setLast(false);
    super.setAvatarUrl(null);
    super.setClickListener(null);
    super.setActionIcon(0);
    super.setActionListener(null);
    super.setText(null);
    // The base reset runs last, after this class's fields are cleared.
    super.reset();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used when layout() was not called.
    return R.layout.item_single_line_entry;
  }

  @Override
  public void unbind(SingleLineEntryModel.SingleLineEntryHolder object) {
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
    if (!(o instanceof SingleLineEntryModel_)) {
      return false;
    }
    // The base equals is checked first, so base state such as the id must already match before
    // these fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    SingleLineEntryModel_ that = (SingleLineEntryModel_) o;
    // Listeners compare by presence only. Two models with different non-null bound listeners are
    // still equal here.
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
    if (getObjectId() != that.getObjectId()) {
      return false;
    }
    if (isFirst() != that.isFirst()) {
      return false;
    }
    if (isLast() != that.isLast()) {
      return false;
    }
    // This null-safe test treats two nulls as equal and null against non-null as unequal. The same
    // test is repeated for each reference field below.
    if ((getAvatarUrl() != null) ? !getAvatarUrl().equals(that.getAvatarUrl()) : that.getAvatarUrl() != null) {
      return false;
    }
    if ((getClickListener() != null) ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    if (getActionIcon() != that.getActionIcon()) {
      return false;
    }
    if ((getActionListener() != null) ? !getActionListener().equals(that.getActionListener()) : that.getActionListener() != null) {
      return false;
    }
    if ((getText() != null) ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next field. With a base hash h and all four
    // listeners null, the first four steps give h × 31⁴.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The int fields are added directly. For example, objectId 7 adds 7 after the multiplication.
    result = 31 * result + getObjectId();
    result = 31 * result + (isFirst() ? 1 : 0);
    result = 31 * result + (isLast() ? 1 : 0);
    result = 31 * result + (getAvatarUrl() != null ? getAvatarUrl().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + getActionIcon();
    result = 31 * result + (getActionListener() != null ? getActionListener().hashCode() : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // This class's fields are listed first and the base class's text is appended after the closing
    // brace.
    return "SingleLineEntryModel_{" +
        "objectId=" + getObjectId() +
        ", isFirst=" + isFirst() +
        ", isLast=" + isLast() +
        ", avatarUrl=" + getAvatarUrl() +
        ", clickListener=" + getClickListener() +
        ", actionIcon=" + getActionIcon() +
        ", actionListener=" + getActionListener() +
        ", text=" + getText() +
        "}" + super.toString();
  }
}
