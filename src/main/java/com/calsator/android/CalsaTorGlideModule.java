package com.calsator.android;

import com.bumptech.glide.d.a_2;

/**
 * Left empty on purpose; the subclass only exists so the library uses its default module
 * configuration.
 */
public class CalsaTorGlideModule extends a_2 {
}
