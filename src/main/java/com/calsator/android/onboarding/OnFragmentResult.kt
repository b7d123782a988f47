package com.calsator.android.onboarding

import android.os.Bundle

/**
 * A step fragment hands its result (e.g. the created team under "team") back to its host.
 */
interface OnFragmentResult {
    fun fragmentFinished(bundle: Bundle)
}
