package app.ui.graphics;

import interpolation.BrushLerps;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.util.MathHelpersKt;

public abstract class LerpUtils {
    public static final float floatOrElse(float value, Function0 defaultValue) {
        return resolveNaN(value, defaultValue);
    }

    /**
     * The supplier runs only when value is NaN, so a costly default is computed only when needed.
     */
    private static final float resolveNaN(float value, Function0 defaultValue) {
        return Float.isNaN(value) ? ((Number) defaultValue.invoke()).floatValue() : value;
    }

    // Two colors blend smoothly; two shader brushes blend shader and alpha; mixed pairs switch discretely.
    public static final Brush lerpBrush(Brush start, Brush stop, float fraction) {
        if ((start instanceof ShaderBrush) || (stop instanceof ShaderBrush)) {
            if ((start instanceof ShaderBrush) && (stop instanceof ShaderBrush)) {
                return Brush.COMPANION.ofBrush((androidx.compose.ui.graphics.Brush) BrushLerps.lerp(((ShaderBrush) start).getShader(), ((ShaderBrush) stop).getShader(), fraction), MathHelpersKt.lerp(start.getAlpha(), stop.getAlpha(), fraction));
            }
            // Exactly one side is a shader brush here, so BrushLerps handles the whole pair.
            return (Brush) BrushLerps.lerp(start, stop, fraction);
        }
        return Brush.COMPANION.ofColor(ColorKt.lerp(start.getColor(), stop.getColor(), fraction));
    }

    public static final long multiplyAlpha(long color, float alpha) {
        // A NaN alpha, or any alpha of 1 or more, returns the color unchanged. For example, alpha
        // 0.5 on a color with alpha 0.8 gives alpha 0.4.
        if (!Float.isNaN(alpha) && !(alpha >= 1.0f)) {
            return Color.copy$default(color, Color.getAlpha(color) * alpha, 0.0f, 0.0f, 0.0f, 14, null);
        }
        return color;
    }
}
