/*
 * Draws the trash drawable at its intrinsic size; the internal object is reachable from anywhere
 * in the same module.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

internal object MessageCenterTrashIcon {
    @Composable
    operator fun invoke () {
        Image(
            painter = painterResource(id = R.drawable.ic_trash),
            contentDescription = "More Menu"
        )
    }
}
