// Stand-in for the com.cyrillrx utility library's screen view event (com.cyrillrx.tracker.event.ScreenViewEvent), which is not served.
package com.cyrillrx.tracker.event;

public class ScreenViewEvent extends TrackEvent {
    private ScreenViewEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends TrackEvent.Builder<Builder> {
        @Override
        public ScreenViewEvent build() { return new ScreenViewEvent(this); }
    }
}
