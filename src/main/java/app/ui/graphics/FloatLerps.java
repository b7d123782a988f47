package app.ui.graphics;

import mathutil.ColorLerps;

public abstract class FloatLerps {
    /**
     * The interpolated value always passes through NaNGuard.guard before it is returned.
     */
    public static final float lerp(float start, float stop, float fraction) {
        return NaNGuard.guard(ColorLerps.lerp(start, stop, fraction));
    }
}
