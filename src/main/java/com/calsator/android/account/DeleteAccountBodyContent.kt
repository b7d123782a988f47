package com.calsator.android.account

import k0.Composer
import y.PaddingValues

/**
 * Scaffold body slot; the padding argument is ignored, so the content gets no inset from it.
 */
internal class DeleteAccountBodyContent (
    private val viewModel: DeleteAccountViewModel
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        it: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        Content(viewModel)
    }
}
