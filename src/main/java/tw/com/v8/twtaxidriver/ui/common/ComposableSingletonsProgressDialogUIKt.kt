/*
 * Holds reusable composable lambdas for progress dialogs: a blue spinner on a themed Surface, a
 * single-line white cancel label for row content, and wrappers that place ProgressDialog or
 * MessageProgressDialog on a background Surface. The wrapper lambdas read lambda3 and lambda5 each
 * time they compose, so reassigning either var changes what its wrapper draws.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.white

object ComposableSingletonsProgressDialogUIKt {

    internal var lambda1: @Composable () -> Unit =
        {
            Surface(
                color = MaterialTheme.colors.background
            ) {
                // Padding is applied before size, so 10.dp on each side of a 30.dp spinner takes
                // 50.dp per side inside the Surface.
                CircularProgressIndicator(
                    color = blue2369F6,
                    strokeWidth = 5.dp,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(30.dp)
                )
            }
        }

    /**
     * The RowScope receiver lets this fill a row-scoped content slot; it has 30.dp of horizontal
     * padding on each side, and maxLines = 1 keeps the label on one line.
     */
    internal var lambda2: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 30.dp, end = 30.dp, top = 1.dp, bottom = 1.dp),
                color = white,
                fontSize = dpToSp(16.dp),
                maxLines = 1
            )
        }

    internal var lambda3: @Composable () -> Unit =
        {
            ProgressDialog()
        }
    /**
     * lambda3 is read when this runs, not when it is created, so a later assignment to lambda3
     * shows up here.
     */
    internal var lambda4: @Composable () -> Unit =
        {
            Surface(
                color = MaterialTheme.colors.background,
                content = lambda3
            )
        }

    internal var lambda5: @Composable () -> Unit =
        {
            MessageProgressDialog(
                msg = ""
            )
        }

    /**
     * Like lambda4, this reads lambda5 each time it composes.
     */
    internal var lambda6: @Composable () -> Unit =
        {
            Surface(
                color = MaterialTheme.colors.background,
                content = lambda5
            )
        }
}
