/*
 * Reports the build type by comparing BuildConfig.BUILD_TYPE to exact strings.
 */
package com.calsator.android.utils

import com.calsator.android.BuildConfig

fun isDebug() = BuildConfig.BUILD_TYPE == "debug"
fun isRelease() = BuildConfig.BUILD_TYPE == "release"
fun isTesting() = BuildConfig.BUILD_TYPE == "uitest"
