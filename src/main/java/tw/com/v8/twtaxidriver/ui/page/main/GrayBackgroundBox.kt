/*
 * Fills all the space its parent allows with a plain grayE5E5E5 background and draws no child
 * content.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tw.com.v8.twtaxidriver.ui.theme.grayE5E5E5

/**
 * GrayBackgroundBox
 */
internal object GrayBackgroundBox {
    @Composable
    operator fun invoke() {
        // fillMaxSize comes before background in the chain, so the colour covers the whole
        // stretched area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = grayE5E5E5)
        )
    }
}
