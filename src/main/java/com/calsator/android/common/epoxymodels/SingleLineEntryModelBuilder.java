/*
 * Declares the chainable setter contract for a single-line list row. It covers the id overloads,
 * layout and span-size hooks, and lifecycle listeners bound to SingleLineEntryModel_ and its
 * holder. Row content and first/last flags are set here too, and each setter returns the interface
 * so calls can be chained.
 */
package com.calsator.android.common.epoxymodels;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.calsator.android.utils.OnDataClickListener;

public interface SingleLineEntryModelBuilder {
    SingleLineEntryModelBuilder id(long id);

    SingleLineEntryModelBuilder id(Number... ids);

    SingleLineEntryModelBuilder id(long id1, long id2);

    SingleLineEntryModelBuilder id(CharSequence id);

    SingleLineEntryModelBuilder id(CharSequence key, CharSequence... otherKeys);

    SingleLineEntryModelBuilder id(CharSequence key, long id);

    SingleLineEntryModelBuilder layout(int layoutRes);

    /**
     * The listener type parameters name SingleLineEntryModel_ and SingleLineEntryHolder, so these
     * callbacks receive that concrete model and holder.
     */
    SingleLineEntryModelBuilder onBind(OnModelBoundListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> p1);

    SingleLineEntryModelBuilder onUnbind(OnModelUnboundListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> p1);

    SingleLineEntryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> p1);

    SingleLineEntryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SingleLineEntryModel_, SingleLineEntryModel.SingleLineEntryHolder> p1);

    SingleLineEntryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p1);

    SingleLineEntryModelBuilder avatarUrl(String avatarUrl);

    SingleLineEntryModelBuilder actionIcon(int actionIcon);

    SingleLineEntryModelBuilder text(String text);

    SingleLineEntryModelBuilder objectId(int objectId);

    /**
     * Both click hooks carry Integer data, which matches the int type of objectId.
     */
    SingleLineEntryModelBuilder clickListener(OnDataClickListener<Integer> clickListener);

    SingleLineEntryModelBuilder actionListener(OnDataClickListener<Integer> actionListener);

    /**
     * isLast and isFirst are separate booleans, so a single-row list can set both to true.
     */
    SingleLineEntryModelBuilder isLast(boolean isLast);

    SingleLineEntryModelBuilder isFirst(boolean isFirst);
}
