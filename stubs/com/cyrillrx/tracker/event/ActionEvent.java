// Stand-in for the com.cyrillrx utility library's action event (com.cyrillrx.tracker.event.ActionEvent), which is not served.
package com.cyrillrx.tracker.event;

public class ActionEvent extends TrackEvent {
    private final String action;

    private ActionEvent(Builder builder) {
        super(builder);
        action = builder.action;
    }

    @Override
    public String toString() { return super.toString() + " action=" + action; }

    public static class Builder extends TrackEvent.Builder<Builder> {
        private String action;

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        @Override
        public ActionEvent build() { return new ActionEvent(this); }
    }
}
