/*
 * Declares the chainable setters for the coach-message Epoxy list item. Each setter returns the
 * builder so calls can be chained inside a controller. EventCoachMessageModel_ implements this
 * interface and narrows every return type to itself.
 */
package com.calsator.android.event.other;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.data.ws.model.Instruction;

public interface EventCoachMessageModelBuilder {

    /**
     * The id overloads give the model the stable identity Epoxy uses to match items between
     * builds. Overloads that take several values, such as id(key, 5), combine them into one id.
     */
    EventCoachMessageModelBuilder id(long id);

    EventCoachMessageModelBuilder id(long id1, long id2);

    EventCoachMessageModelBuilder id(CharSequence key);

    EventCoachMessageModelBuilder id(CharSequence key, long id2);

    EventCoachMessageModelBuilder id(CharSequence key1, CharSequence... key2);

    EventCoachMessageModelBuilder id(Number... ids);

    EventCoachMessageModelBuilder layout(int id);

    EventCoachMessageModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Sets the message content the item displays. In the implementation, this counts as a mutation
     * and takes part in equals and hashCode.
     */
    EventCoachMessageModelBuilder instruction(Instruction instruction);

    EventCoachMessageModelBuilder onBind(OnModelBoundListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> listener);

    EventCoachMessageModelBuilder onUnbind(OnModelUnboundListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> listener);

    EventCoachMessageModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> listener);

    EventCoachMessageModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> listener);

}
