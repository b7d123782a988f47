/*
 * Defines the app's brush abstraction over Compose brushes: a brush exposes a Compose shader, an
 * alpha and a color, and can merge with another brush or take a fallback. Companion turns a
 * Compose brush plus alpha, or a packed color, into an implementation, and maps a null shader or
 * an unspecified color to the UnspecifiedBrush singleton.
 */
package app.ui.graphics;

import androidx.compose.ui.graphics.Color;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public interface Brush {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final Brush ofBrush(androidx.compose.ui.graphics.Brush shader, float alpha) {
            if (shader == null) {
                return UnspecifiedBrush.Unspecified;
            }
            if (shader instanceof androidx.compose.ui.graphics.SolidColor) {
                // A solid color folds the alpha into the color itself: a color at alpha 0.8 with
                // alpha 0.5 becomes the same color at alpha 0.4, while a NaN alpha or one of 1.0
                // or more leaves the color unchanged.
                return ofColor(LerpUtils.multiplyAlpha(((androidx.compose.ui.graphics.SolidColor) shader).getValue(), alpha));
            }
            if (shader instanceof androidx.compose.ui.graphics.ShaderBrush) {
                return new ShaderBrush((androidx.compose.ui.graphics.ShaderBrush) shader, alpha);
            }
            // Any other Compose Brush subtype throws, so each new subtype needs its own branch
            // here.
            throw new NoWhenBranchMatchedException();
        }

        public final Brush ofColor(long color) {
            return color == Color.Unspecified.getValue() ? UnspecifiedBrush.Unspecified : new SolidColor(color, null);
        }
    }

    androidx.compose.ui.graphics.Brush getShader();

    float getAlpha();

    long getColor();

    Brush merge(Brush other);

    Brush withFallback(Function0 supplier);

    final class UnspecifiedBrush implements Brush {
        public static final UnspecifiedBrush Unspecified = new UnspecifiedBrush();

        private UnspecifiedBrush() {
        }

        @Override
        public androidx.compose.ui.graphics.Brush getShader() {
            return null;
        }

        @Override
        public float getAlpha() {
            // NaN stands for no alpha here; LerpUtils.floatOrElse replaces a NaN with its supplied
            // default.
            return Float.NaN;
        }

        @Override
        public long getColor() {
            return Color.Unspecified.getValue();
        }

        @Override
        public Brush withFallback(Function0 supplier) {
            return BrushDelegates.withFallback(this, supplier);
        }

        @Override
        public Brush merge(Brush bBrush) {
            return BrushDelegates.merge(this, bBrush);
        }
    }
}
