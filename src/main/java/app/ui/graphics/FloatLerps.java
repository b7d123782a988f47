/*
 * Interpolates floats linearly, for example 0 to 10 at 0.25 gives 2.5, then applies
 * NaNGuard.guard.
 */
package app.ui.graphics;

import androidx.compose.ui.util.MathHelpersKt;

public abstract class FloatLerps {
    public static final float lerp(float start, float stop, float fraction) {
        return NaNGuard.guard(MathHelpersKt.lerp(start, stop, fraction));
    }
}
