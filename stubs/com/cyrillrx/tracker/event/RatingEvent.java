// Stand-in for the com.cyrillrx utility library's rating event (com.cyrillrx.tracker.event.RatingEvent), which is not served.
package com.cyrillrx.tracker.event;

public class RatingEvent extends TrackEvent {
    private final int rating;

    private RatingEvent(Builder builder) {
        super(builder);
        rating = builder.rating;
    }

    @Override
    public String toString() { return super.toString() + " rating=" + rating; }

    public static class Builder extends TrackEvent.Builder<Builder> {
        private int rating;

        public Builder setRating(int rating) {
            this.rating = rating;
            return this;
        }

        @Override
        public RatingEvent build() { return new RatingEvent(this); }
    }
}
