/*
 * Keeps three composable lambdas for the member rating page, each built inline and wrapped by
 * composableLambdaInstance with a constant key and false for tracking. Each is cast to the
 * Function type the Compose runtime calls. The first two take only a Composer and change flags.
 * The third also takes a LazyItemScope receiver, so it can fill a lazy list item. Sizes are
 * written in dp and turned into font units through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.white

// Shared composable lambdas of the member rating page, each registered under a fixed key.
object ComposableSingletonsMemberStarComposeUIKt {
    internal var lambda_1 = composableLambdaInstance(-1641316278, false, @Composable {
        // The 20.dp size goes through dpToSp to give the sp value that Text needs for fontSize.
        Text(stringResource(R.string.member_star_title), color = white,
            fontSize = dpToSp(20.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start)
    }) as Function2<Composer, Int, Unit>

    /**
     * This is the same right-arrow drawable as on the member page, but tinted white instead of
     * black.
     */
    internal var lambda_2 = composableLambdaInstance(-724384280, false, @Composable {
        Image(painterResource(id = R.drawable.ic_icon_right_arrow), "",
            colorFilter = ColorFilter.tint(white))
    }) as Function2<Composer, Int, Unit>

    // Placeholder row shown when there are no comments.
    internal var lambda_3 = composableLambdaInstance(584148628, false, @Composable { _: LazyItemScope ->
        Text(
            stringResource(R.string.member_star_no_comments),
            Modifier
                .fillMaxWidth()
                .padding(top = 104.dp),
            color = gray73787E,
            fontSize = dpToSp(16.dp),
            letterSpacing = dpToSp(0.15.dp),
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(24.dp)
        )
    }) as Function3<LazyItemScope, Composer, Int, Unit>
}
