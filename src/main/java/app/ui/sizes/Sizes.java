package app.ui.sizes;

import androidx.compose.ui.unit.DpKt;

public final class Sizes {
    public static final Sizes INSTANCE = new Sizes();

    /**
     * Both heights are converted with DpKt.getDp once, when the class loads.
     */
    private static final float largeHeight = DpKt.getDp(80);
    private static final float smallHeight = DpKt.getDp(56);

    private Sizes() {}

    public final float getLargeHeight() {
        return largeHeight;
    }

    public final float getSmallHeight() {
        return smallHeight;
    }
}
