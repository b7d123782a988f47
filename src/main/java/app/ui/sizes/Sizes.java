package app.ui.sizes;

import units.UnitsKt;

public final class Sizes {
    public static final Sizes INSTANCE = new Sizes();

    /**
     * Both heights are converted with UnitsKt.dp once, when the class loads.
     */
    private static final float largeHeight = UnitsKt.dp(80);
    private static final float smallHeight = UnitsKt.dp(56);

    private Sizes() {}

    public final float getLargeHeight() {
        return largeHeight;
    }

    public final float getSmallHeight() {
        return smallHeight;
    }
}
