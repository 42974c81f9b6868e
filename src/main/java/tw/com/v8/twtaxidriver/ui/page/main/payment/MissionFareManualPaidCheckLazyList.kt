package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338

/**
 * Builds the manual-paid check screen as lazy list items in a fixed order: received amount, amount
 * due, prompt, detail title, all detail entries in one card, then bottom space.
 */
private class MissionFareManualPaidCheckLazyList(
    private val amount: Int,
    private val dueAmount: Int,
    private val details: List<ManualPaidDetailItem>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Keys must be unique within this list, because Compose throws on a duplicate key. Stable
        // keys also keep each item's state across recomposition.
        lazyColumn.item(
            key = "paymentReceivedTitle",
            content = ComposableSingletonsMissionFareInputComposeUIKt.`lambda-18`,
        )
        lazyColumn.item(
            key = "paymentReceivedAmount",
            content = MissionFareReceivedAmountContent(amount),
        )
        lazyColumn.item(
            key = "amountDue",
            content = MissionFareAmountDueContent(dueAmount),
        )
        lazyColumn.item(
            key = "`paymentRedPrompt`",
            content = ComposableSingletonsMissionFareInputComposeUIKt.`lambda-19`,
        )
        lazyColumn.item(
            key = "paymentDetailTitle",
            content = ComposableSingletonsMissionFareInputComposeUIKt.`lambda-20`,
        )
        // All details share one item so they sit on one rounded background. An empty list leaves
        // only the card's bottom padding.
        lazyColumn.item(key = "paymentDetailContext") {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                    .background(color = gray171A1C, shape = RoundedCornerShape(12.dp))
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                details.forEachIndexed { index, item ->
                    InfoRowItem(
                        title = stringResource(R.string.task_title_payment_method),
                        contents = item.title,
                    )

                    InfoRowItem(
                        title = stringResource(R.string.payment_time),
                        contents = item.time,
                    )

                    // The price is shown through the mission_money format string, not as a raw
                    // number.
                    InfoRowItem(
                        title = stringResource(R.string.amount),
                        contents = stringResource(R.string.mission_money, item.price),
                    )

                    // Dividers go only between entries. With 3 details, indexes 0 and 1 get a
                    // divider and index 2 does not.
                    if (index != details.size - 1) {
                        Divider(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(color = gray2E3338),
                        )
                    }
                }
            }
        }
        lazyColumn.item(
            key = "bottomSpace",
            content = ComposableSingletonsMissionFareInputComposeUIKt.`lambda-21`,
        )
    }
}
