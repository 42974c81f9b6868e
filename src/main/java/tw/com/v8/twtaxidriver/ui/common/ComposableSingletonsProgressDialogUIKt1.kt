/*
 * Draws a small loading panel: a white box with 8dp rounded corners that holds a blue2369F6
 * spinner above a one-line loading label. It takes no arguments and reads no state, which lets
 * lambda1 in the number picker singletons reuse it as is. The box and the inner column both take
 * the max intrinsic width of their content. The panel is therefore max(30dp spinner, label width +
 * 20dp side padding) wide.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

@Composable
fun ComposableSingletonsProgressDialogUIKt1() {
    // requiredWidth ignores the parent's width limits. The panel keeps its intrinsic width even in
    // a narrower parent and may overflow it.
    Box(
        modifier =
            Modifier
                .requiredWidth(IntrinsicSize.Max)
                .background(Color.White, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.requiredWidth(IntrinsicSize.Max).wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This 5dp top padding pairs with the label's 5dp bottom padding, so the top and
            // bottom edges get equal margins.
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .padding(top = 5.dp)
                        .size(30.dp),
                color = blue2369F6,
            )
            // maxLines = 1 keeps the label on one line, so its drawn width stays equal to the
            // single-line width used to size the panel.
            Text(
                text = stringResource(id = R.string.loading),
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 5.dp),
                fontSize = 14.dp.dpToSp(),
                maxLines = 1,
            )
        }
    }
}
