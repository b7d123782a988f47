// Stand-in for the com.cyrillrx utility library's rating bar (com.cyrillrx.widget.ProgressRating), which is not served:
// a plain read-only RatingBar.
package com.cyrillrx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ProgressRating extends RatingBar {
    public ProgressRating(Context context) {
        this(context, null);
    }

    public ProgressRating(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
    }
}
