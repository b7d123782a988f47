package app.ui.graphics;

import mathutil.ColorLerps;

public abstract class OffsetLerp {
    /**
     * Width and height are interpolated separately, with the same fraction.
     */
    public static final Size lerpSize(Size l, Size r, float fraction) {
        return new Size(ColorLerps.lerp(l.getWidth(), r.getWidth(), fraction), ColorLerps.lerp(l.getHeight(), r.getHeight(), fraction));
    }
}
