/*
 * Declares the chained setters that a controller calls on TeamHomeHealthCheckModel_ before adding
 * it: the Epoxy id, layout and span overloads, then two no-argument Kotlin callbacks, onClick and
 * onClose. Each setter returns the builder, so the calls can be strung together.
 */
package com.calsator.android.team.home.models;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
/**
 * A builder interface to set values for TeamHomeHealthCheckModel_
 */
public interface TeamHomeHealthCheckModelBuilder {
  TeamHomeHealthCheckModelBuilder id(Number... ids);

  TeamHomeHealthCheckModelBuilder id(long id);

  TeamHomeHealthCheckModelBuilder id(long id, long id2);

  TeamHomeHealthCheckModelBuilder id(CharSequence id);

  TeamHomeHealthCheckModelBuilder id(CharSequence id, long id2);

  TeamHomeHealthCheckModelBuilder id(CharSequence id, CharSequence... id2);

  TeamHomeHealthCheckModelBuilder layout(int layoutRes);

  TeamHomeHealthCheckModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TeamHomeHealthCheckModelBuilder onClick(Function0<Unit> onClick);

  TeamHomeHealthCheckModelBuilder onClose(Function0<Unit> onClose);
}
