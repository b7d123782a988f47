/*
 * Declares the chainable setters for a settings row model. They cover the Epoxy identity, layout
 * and lifecycle listeners, then the row's title, icon resource and tint, position, chevron and
 * badge flags, an extra data object, an action listener and the action it reports. The listener
 * signatures name SettingsEntryModel_ and its Holder, so each callback receives those types
 * without a cast.
 */
package com.calsator.android.common.epoxymodels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for SettingsEntryModel_; each method returns the builder so calls can be chained while
 * building models.
 */
public interface SettingsEntryModelBuilder {

  SettingsEntryModelBuilder id(long id);

  SettingsEntryModelBuilder id(Number... ids);

  SettingsEntryModelBuilder id(long id1, long id2);

  SettingsEntryModelBuilder id(CharSequence key);

  SettingsEntryModelBuilder id(CharSequence key1, CharSequence... keys);

  SettingsEntryModelBuilder id(CharSequence key1, long id2);

  SettingsEntryModelBuilder layout(int layoutRes);

  SettingsEntryModelBuilder onBind(OnModelBoundListener<SettingsEntryModel_, SettingsEntryModel.Holder> onModelBoundListener);

  SettingsEntryModelBuilder onUnbind(OnModelUnboundListener<SettingsEntryModel_, SettingsEntryModel.Holder> onModelUnboundListener);

  SettingsEntryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SettingsEntryModel_, SettingsEntryModel.Holder> onModelVisibilityStateChangedListener);

  SettingsEntryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SettingsEntryModel_, SettingsEntryModel.Holder> onModelVisibilityChangedListener);

  SettingsEntryModelBuilder title(String title);

  /**
   * iconRes and iconTint are plain ints, so the types alone do not tell one kind of int value from
   * another; nothing in this interface checks what is passed.
   */
  SettingsEntryModelBuilder iconRes(int iconRes);

  SettingsEntryModelBuilder iconTint(int iconTint);

  SettingsEntryModelBuilder position(SettingsEntryModel.Position position);

  SettingsEntryModelBuilder showChevron(boolean showChevron);

  /**
   * additionalData accepts any Object, so code that reads it back as a specific type needs a cast.
   */
  SettingsEntryModelBuilder additionalData(Object additionalData);

  SettingsEntryModelBuilder showBadge(boolean showBadge);

  SettingsEntryModelBuilder actionListener(SettingsActionListener actionListener);

  /**
   * The action is set apart from the listener; its type is the SettingsAction nested in
   * SettingsActionListener.
   */
  SettingsEntryModelBuilder action(SettingsActionListener.SettingsAction action);


  SettingsEntryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
