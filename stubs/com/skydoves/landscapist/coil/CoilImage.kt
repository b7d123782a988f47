// Stand-in for landscapist-coil's CoilImage (com.skydoves.landscapist.coil.CoilImage), which is not served here
// (its served versions drag in Compose Multiplatform): the image loaded by coil-compose's AsyncImage.
package com.skydoves.landscapist.coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

@Composable
fun CoilImage(imageModel: Any?, modifier: Modifier = Modifier) {
    AsyncImage(model = imageModel, contentDescription = null, modifier = modifier)
}
