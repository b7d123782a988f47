/*
 * Interpolates width and height independently; for example 100x50 to 200x150 at fraction 0.5 gives
 * 150x100.
 */
package app.ui.graphics;

import androidx.compose.ui.util.MathHelpersKt;

public abstract class OffsetLerp {
    public static final Size lerpSize(Size l, Size r, float fraction) {
        return new Size(MathHelpersKt.lerp(l.getWidth(), r.getWidth(), fraction), MathHelpersKt.lerp(l.getHeight(), r.getHeight(), fraction));
    }
}
