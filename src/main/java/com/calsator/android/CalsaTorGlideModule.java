/*
 * Registers an app-level Glide module with no custom options, so Glide runs with its default
 * configuration.
 */
package com.calsator.android;

import com.bumptech.glide.module.AppGlideModule;

public class CalsaTorGlideModule extends AppGlideModule {
}
