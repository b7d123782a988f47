/*
 * Turns team jersey codes and progress ratios into Android color ints with Color.parseColor, using
 * one shared fallback color for jerseys that cannot be parsed and for low ratios.
 */
package com.calsator.android.utils;

import android.graphics.Color;

public class ColorUtils {
    public static int getJerseyColor(String jersey) {
        // The jersey is expected as hex digits without a leading '#'. Any parse failure returns
        // the fallback, including a null jersey, which becomes the text "#null".
        try {
            return Color.parseColor("#" + jersey);
        } catch (Exception e) {
            return Color.parseColor("#8c929a");
        }
    }

    public static int getProgressColor(float ratio) {
        // Ranges are checked in ascending order, each 0.05 wide from 0.1 up to 0.95, and the first
        // bound the ratio falls below wins. For example, 0.42 fails every test up to 0.4 and
        // matches < 0.45. Negative ratios take the first color. The float is widened to double, so
        // 0.1f, which is slightly above 0.1 as a double, lands in the second range.
        if (ratio < 0.1d) {
            return Color.parseColor("#8c929a");
        }
        if (ratio < 0.15d) {
            return Color.parseColor("#d50000");
        }
        if (ratio < 0.2d) {
            return Color.parseColor("#b71c1c");
        }
        if (ratio < 0.25d) {
            return Color.parseColor("#c62828");
        }
        if (ratio < 0.3d) {
            return Color.parseColor("#d32f2f");
        }
        if (ratio < 0.35d) {
            return Color.parseColor("#e53935");
        }
        if (ratio < 0.4d) {
            return Color.parseColor("#f44336");
        }
        if (ratio < 0.45d) {
            return Color.parseColor("#ef6c00");
        }
        if (ratio < 0.5d) {
            return Color.parseColor("#f57c00");
        }
        if (ratio < 0.55d) {
            return Color.parseColor("#ff9800");
        }
        if (ratio < 0.6d) {
            return Color.parseColor("#8bc34a");
        }
        if (ratio < 0.65d) {
            return Color.parseColor("#7cb342");
        }
        if (ratio < 0.7d) {
            return Color.parseColor("#689f38");
        }
        if (ratio < 0.75d) {
            return Color.parseColor("#66bb6a");
        }
        if (ratio < 0.8d) {
            return Color.parseColor("#4caf50");
        }
        if (ratio < 0.85d) {
            return Color.parseColor("#43a047");
        }
        if (ratio < 0.9d) {
            return Color.parseColor("#388e3c");
        }
        if (ratio < 0.95d) {
            return Color.parseColor("#2e7d32");
        }
        // Ratios of 0.95 and above, including values over 1, get this color, as does NaN, which
        // fails every comparison.
        return Color.parseColor("#1b5e20");
    }
}
