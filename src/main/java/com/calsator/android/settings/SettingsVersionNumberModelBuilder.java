/*
 * Chainable setters for the settings version-number row: the usual id overloads, a layout and a
 * span override. It also sets bind, unbind and visibility listeners, each of which receives this
 * model and its SettingsVersionNumberHolder. Unlike the policy row builder, it declares no content
 * setter.
 */
package com.calsator.android.settings;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set values for SettingsVersionNumberModel_
 */
public interface SettingsVersionNumberModelBuilder {

  /**
   * Varargs form; the overloads below take one or two longs, a key with a long, or several keys.
   */
  SettingsVersionNumberModelBuilder id(Number... ids);

  SettingsVersionNumberModelBuilder id(long id);

  SettingsVersionNumberModelBuilder id(long id, long id2);

  SettingsVersionNumberModelBuilder id(CharSequence id);

  SettingsVersionNumberModelBuilder id(CharSequence id, long id2);

  SettingsVersionNumberModelBuilder id(CharSequence id, CharSequence... id2);

  SettingsVersionNumberModelBuilder layout(int layoutRes);

  SettingsVersionNumberModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The listener is called with the model and its holder when the row is bound; onUnbind is the
   * counterpart for when it is unbound.
   */
  SettingsVersionNumberModelBuilder onBind(
      OnModelBoundListener<SettingsVersionNumberModel_, SettingsVersionNumberModel.SettingsVersionNumberHolder> listener);

  SettingsVersionNumberModelBuilder onUnbind(
      OnModelUnboundListener<SettingsVersionNumberModel_, SettingsVersionNumberModel.SettingsVersionNumberHolder> listener);

  /**
   * The state listener receives visibility state changes, while onVisibilityChanged receives the
   * visible size of the row.
   */
  SettingsVersionNumberModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SettingsVersionNumberModel_, SettingsVersionNumberModel.SettingsVersionNumberHolder> listener);

  SettingsVersionNumberModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SettingsVersionNumberModel_, SettingsVersionNumberModel.SettingsVersionNumberHolder> listener);
}
