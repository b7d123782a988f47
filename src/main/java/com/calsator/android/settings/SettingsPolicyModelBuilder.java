/*
 * Chainable setters for the settings policy row: an id, a layout and a span override, plus the
 * row's title as a string resource and its tap action.
 */
package com.calsator.android.settings;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
/**
 * A builder interface to set values for SettingsPolicyModel_
 */
public interface SettingsPolicyModelBuilder {
  SettingsPolicyModelBuilder id(Number... ids);

  SettingsPolicyModelBuilder id(long id);

  SettingsPolicyModelBuilder id(long id, long id2);

  SettingsPolicyModelBuilder id(CharSequence id);

  SettingsPolicyModelBuilder id(CharSequence id, long id2);

  SettingsPolicyModelBuilder id(CharSequence id, CharSequence... id2);

  SettingsPolicyModelBuilder layout(int layoutRes);

  SettingsPolicyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Takes a resource id, not text; the model compares this value in equals.
   */
  SettingsPolicyModelBuilder titleRes(int titleRes);

  SettingsPolicyModelBuilder onClick(Function0<Unit> onClick);
}
