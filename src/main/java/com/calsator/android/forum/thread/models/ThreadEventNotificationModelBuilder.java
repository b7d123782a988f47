/*
 * Declares the chainable setters for an Epoxy model that shows a single event notification
 * message, with the usual id, layout, span and lifecycle listener options; each returns the
 * builder for chaining.
 */
package com.calsator.android.forum.thread.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ThreadEventNotificationModelBuilder {
    /**
     * Epoxy needs a distinct id for each model in a list so it can diff rebuilds; any one of these
     * overloads sets it.
     */
    ThreadEventNotificationModelBuilder id(long id);

    ThreadEventNotificationModelBuilder id(long id1, long id2);

    ThreadEventNotificationModelBuilder id(CharSequence key);

    ThreadEventNotificationModelBuilder id(CharSequence key, long id);

    ThreadEventNotificationModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ThreadEventNotificationModelBuilder id(Number... ids);

    /**
     * Overrides the model's default layout resource.
     */
    ThreadEventNotificationModelBuilder layout(int layoutRes);

    ThreadEventNotificationModelBuilder message(String message);

    ThreadEventNotificationModelBuilder onBind(OnModelBoundListener<ThreadEventNotificationModel_, ThreadEventNotificationModel.ThreadEventNotificationHolder> listener);

    ThreadEventNotificationModelBuilder onUnbind(OnModelUnboundListener<ThreadEventNotificationModel_, ThreadEventNotificationModel.ThreadEventNotificationHolder> listener);

    ThreadEventNotificationModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ThreadEventNotificationModel_, ThreadEventNotificationModel.ThreadEventNotificationHolder> listener);

    ThreadEventNotificationModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ThreadEventNotificationModel_, ThreadEventNotificationModel.ThreadEventNotificationHolder> listener);

    /**
     * Lets a grid layout give this row a custom span width.
     */
    ThreadEventNotificationModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
