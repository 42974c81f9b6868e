/*
 * Draws the close icon, with an empty content description, whenever the object itself is called
 * through its invoke operator.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import tw.com.fenrelio.twtaxidriver.R

object ComposableSingletonsNumberPickerDialogUIKt1 {
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(R.drawable.ic_icon_close),
            ""
        )
    }
}
