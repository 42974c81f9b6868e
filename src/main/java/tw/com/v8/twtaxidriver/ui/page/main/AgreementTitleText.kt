/*
 * Shows the agreement_title string resource as a medium-weight black heading, with its 20 dp size
 * converted by dpToSp.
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
 * 同意書標題文字
 */
internal object AgreementTitleText {
    /**
     * Because this is declared as operator invoke, callers write AgreementTitleText() like an
     * ordinary composable function.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.agreement_title),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
