/*
 * Renders the sign string resource as a medium-weight black label, with its 20 dp size converted
 * by dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.black

/**
 * sign text
 */
internal object SignText {
    /**
     * It is called as SignText() through the operator invoke. It takes no parameters, so the text
     * and style cannot vary between call sites.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.sign),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
