/*
 * Declares the chainable setters for an Epoxy model of type EventMVPView$MVPModel_ that shows an
 * MvpStat.Mvp profile with a vote total and a foreground color; every call returns the builder, so
 * a whole set of settings can be written as one expression.
 */
package com.calsator.android.event.tab.overview.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.data.ws.model.MvpStat;

public interface EventMVPView_MVPModelBuilder {
    EventMVPView_MVPModelBuilder foregroundColor(String foregroundColor);

    EventMVPView_MVPModelBuilder id(long id);

    /**
     * The key and multi-value overloads let callers build a stable id from several parts, which
     * Epoxy uses to match models across list rebuilds.
     */
    EventMVPView_MVPModelBuilder id(long id1, long id2);

    EventMVPView_MVPModelBuilder id(CharSequence key);

    EventMVPView_MVPModelBuilder id(CharSequence key, long id);

    EventMVPView_MVPModelBuilder id(CharSequence key, CharSequence... otherKeys);

    EventMVPView_MVPModelBuilder id(Number... ids);

    EventMVPView_MVPModelBuilder layout(int layoutRes);

    /**
     * Listener types are tied to EventMVPView.MVPHolder, so callbacks receive both the model and
     * its holder.
     */
    EventMVPView_MVPModelBuilder onBind(OnModelBoundListener<EventMVPView$MVPModel_, EventMVPView.MVPHolder> listener);

    EventMVPView_MVPModelBuilder onUnbind(OnModelUnboundListener<EventMVPView$MVPModel_, EventMVPView.MVPHolder> listener);

    EventMVPView_MVPModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EventMVPView$MVPModel_, EventMVPView.MVPHolder> listener);

    EventMVPView_MVPModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EventMVPView$MVPModel_, EventMVPView.MVPHolder> listener);

    EventMVPView_MVPModelBuilder profile(MvpStat.Mvp profile);

    EventMVPView_MVPModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    EventMVPView_MVPModelBuilder totalVotes(int totalVotes);
}
