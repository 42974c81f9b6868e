/*
 * Draws one team member card for a lazy list, looking the member up by index in the list given at
 * construction. The card is a rounded dark column: fleet text, name, a role and IVE number row,
 * and two phone sections, with dividers between them. A spacer after the column keeps cards apart.
 * A null member field is shown as an empty string rather than skipped, so every card keeps the
 * same layout.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.TeamMemberInfo
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22

internal class QueryTeamMemberItem(private val items: List<TeamMemberInfo>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, because List.get throws for an index outside it, so the
        // item count given to the lazy list has to match this list.
        val item = items[index]

        // The background is applied before the padding, so the 12 dp padding sits inside the
        // rounded fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = black1C1F22, shape = RoundedCornerShape(12.dp)
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 1 車隊
            Text(
                text = item.fleetText ?: "", color = Color.White, fontSize = 16.dp.dpToSp(),
                lineHeight = 24.dp.dpToSp(),
            )
            // 2 姓名
            Text(
                text = item.dvrName ?: "",
                color = Color.White,
                fontSize = 24.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                lineHeight = 33.dp.dpToSp(),
            )

            // There is 8 dp on each side of this divider, 8 then 12 around the next one, and 12 on
            // both sides of the last one.
            Spacer(Modifier.height(8.dp))
            VerticalDivider()
            Spacer(Modifier.height(8.dp))

            // 3 角色、IVE 編號
            RowInfoSection(
                leftTitle = stringResource(R.string.role_title),
                rightTitle = stringResource(R.string.ive_no_title),
                leftInfo = item.fleetTitle ?: "",
                rightInfo = item.iveNo ?: "",
            )

            Spacer(Modifier.height(8.dp))
            VerticalDivider()
            Spacer(Modifier.height(12.dp))

            // 4 MVPN (全國碼)
            PhoneSection(
                title = stringResource(R.string.mvpn_all_title),
                phoneNumber = item.mobile ?: "",
                needMargin = false,
            )

            Spacer(Modifier.height(12.dp))
            VerticalDivider()
            Spacer(Modifier.height(12.dp))

            // 5 MVPN (短碼)
            PhoneSection(
                title = stringResource(R.string.mvpn_title),
                phoneNumber = item.contactShortcode ?: "",
                needMargin = false,
            )
        }

        // This spacer sits outside the Column, so the 24 dp gap has no background and separates
        // this card from the next.
        Spacer(Modifier.height(24.dp))
    }
}
