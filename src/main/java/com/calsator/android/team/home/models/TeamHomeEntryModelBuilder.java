/*
 * Chained setter interface for the team home entry Epoxy model. Alongside the id, layout and span
 * overloads, it sets the entry's title, icon drawable and click listener, and each method returns
 * the builder.
 */
package com.calsator.android.team.home.models;

import com.airbnb.epoxy.EpoxyModel;
import android.graphics.drawable.Drawable;
import android.view.View;
/**
 * A builder interface to set values for TeamHomeEntryModel_
 */
public interface TeamHomeEntryModelBuilder {
  TeamHomeEntryModelBuilder id(Number... ids);

  TeamHomeEntryModelBuilder id(long id);

  TeamHomeEntryModelBuilder id(long id, long id2);

  TeamHomeEntryModelBuilder id(CharSequence id);

  TeamHomeEntryModelBuilder id(CharSequence id, long id2);

  TeamHomeEntryModelBuilder id(CharSequence id, CharSequence... id2);

  TeamHomeEntryModelBuilder layout(int layoutRes);

  TeamHomeEntryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TeamHomeEntryModelBuilder title(String title);

  TeamHomeEntryModelBuilder icon(Drawable icon);

  /**
   * Takes a plain View click listener, unlike the Kotlin function taken by the empty championship
   * builder.
   */
  TeamHomeEntryModelBuilder onClick(View.OnClickListener onClick);
}
