/*
 * Declares the chainable setters for the thread date divider row. ThreadDateDividerModel_ carries
 * them out: it stores the data container and optional lifecycle listeners and returns itself from
 * each call.
 */
package com.calsator.android.forum.thread.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ThreadDateDividerModelBuilder {
    /**
     * The implementation calls onMutation before storing the container, so setting it after the
     * model has joined a controller can be caught.
     */
    ThreadDateDividerModelBuilder dataContainer(ThreadDateDividerContainer dataContainer);

    ThreadDateDividerModelBuilder id(long id);

    ThreadDateDividerModelBuilder id(long id1, long id2);

    ThreadDateDividerModelBuilder id(CharSequence key);

    ThreadDateDividerModelBuilder id(CharSequence key, long id);

    ThreadDateDividerModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ThreadDateDividerModelBuilder id(Number... ids);

    ThreadDateDividerModelBuilder layout(int layoutRes);

    /**
     * Each listener slot holds one callback; a later call replaces the earlier one, and passing
     * null clears it.
     */
    ThreadDateDividerModelBuilder onBind(OnModelBoundListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> listener);

    ThreadDateDividerModelBuilder onUnbind(OnModelUnboundListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> listener);

    ThreadDateDividerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> listener);

    ThreadDateDividerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ThreadDateDividerModel_, ThreadDateDividerModel.ThreadDateDividerHolder> listener);

    ThreadDateDividerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
