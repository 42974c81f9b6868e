package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF

class DueAmountText(
    private val dueAmount: Int
) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        with(p1) {
            // Order matters: padding comes first so the inset lies outside the gray box, and clip
            // precedes background so the fill gets the 12.dp rounded corners.
            val adaptContentModifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(size = 12.dp))
                .background(color = grayEDEEEF)

            Box(
                modifier = adaptContentModifier,
                contentAlignment = Alignment.TopStart
            ) {

                // Centring comes from TextAlign.Center over the full width, not from the Box's
                // TopStart alignment; the 4.dp vertical padding sets the box height around the
                // text.
                Text(
                    text = stringResource(id = R.string.amount_due, dueAmount),
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.15.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    lineHeight = 25.dp.dpToSp()
                )

            }

        }
    }
}
