/*
 * Shows a read-only detail card for the team member held in QueryTeamState.currentDetailItem,
 * using the state object as the hand-off between whatever selects a member and this screen. It
 * first updates the status bar and secure state, then returns with no other content when no item
 * is selected. Otherwise it draws a toolbar over a single-item LazyColumn holding the member's
 * fleet, name and six labelled fields, where a null or empty value shows as "-". The item is
 * cleared when the screen leaves composition, so the caller must set it again before each time the
 * screen is shown.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppToolBar
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.QueryTeamState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22

@Composable
fun QueryTeamMemberDetailScreen(
    appState: MainPageState,
    queryTeamState: QueryTeamState,
    modifier: Modifier = Modifier,
) {
    //修改狀態列
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isDark = false
    )
    // Both updates run before the null check below, so they still take effect when no item is
    // selected and nothing else is drawn.
    SecureStateUpdate(
        appState = appState,
        isSecure = true
    )

    // An early return from a composable: with a null item, the toolbar, list and dispose effect
    // below are never composed.
    val currentDetailItem =
        queryTeamState.currentDetailItem ?: return

    // Keyed on queryTeamState, so the effect restarts only when a different state object is
    // passed. On leaving composition, or on a switch of state object, the selection is cleared so
    // a later visit cannot show a stale member.
    DisposableEffect(queryTeamState) {
        onDispose {
            queryTeamState.currentDetailItem = null
        }
    }

    Column(
        modifier = modifier
            .background(black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppToolBar(
            appState = appState,
            title = stringResource(id = R.string.member_detail_info),
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp),
        ) {
            // A fixed key for the only item in the list; the card and the trailing spacer are
            // composed together inside it.
            item(key = "currentDetailItem") {
                // with() lets the item's properties (fleetText, dvrName, iveNo and the rest) be
                // read without qualification.
                with(currentDetailItem) {
                    // gap sets the card's corner radius, its inner padding and the spacing around
                    // each divider, so changing it resizes all three at once. bigSize is both the
                    // fleet line's lineHeight and the name's fontSize.
                    val gap = 12f
                    val bigSize = 24f
                    val dash = "-"

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = black1C1F22,
                                shape = RoundedCornerShape(gap.dp)
                            )
                            .padding(gap.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Same fallback as every field below: null or "" becomes dash, so
                        // fleetText "" shows "-". A whitespace-only string is kept as is, because
                        // isNullOrEmpty does not trim.
                        Text(
                            text = fleetText.takeUnless { it.isNullOrEmpty() } ?: dash,
                            color = Color.White,
                            fontSize = 16.dp.dpToSp(),
                            lineHeight = bigSize.dp.dpToSp(),
                        )
                        Text(
                            text = dvrName.takeUnless { it.isNullOrEmpty() } ?: dash,
                            color = Color.White,
                            fontSize = bigSize.dp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 33.dp.dpToSp(),
                        )

                        // Each field block repeats the pattern spacer, divider, spacer, section.
                        // Only this first spacer is 8.dp; the later ones use gap (12.dp).
                        Spacer(modifier = Modifier.height(8.dp))
                        VerticalDivider()
                        Spacer(modifier = Modifier.height(gap.dp))
                        // The first three sections pass isLeftReverse = true, while the last three
                        // leave PhoneSection's default. The value always goes through phoneNumber,
                        // even for fields such as the car type.
                        PhoneSection(
                            title = stringResource(R.string.ive_no_title),
                            phoneNumber = iveNo.takeUnless { it.isNullOrEmpty() } ?: dash,
                            isLeftReverse = true,
                        )

                        Spacer(modifier = Modifier.height(gap.dp))
                        VerticalDivider()
                        Spacer(modifier = Modifier.height(gap.dp))
                        PhoneSection(
                            title = stringResource(R.string.car_no_title),
                            phoneNumber = carNo.takeUnless { it.isNullOrEmpty() } ?: dash,
                            isLeftReverse = true,
                        )

                        Spacer(modifier = Modifier.height(gap.dp))
                        VerticalDivider()
                        Spacer(modifier = Modifier.height(gap.dp))
                        PhoneSection(
                            title = stringResource(R.string.car_type_title),
                            phoneNumber = modelName.takeUnless { it.isNullOrEmpty() } ?: dash,
                            isLeftReverse = true,
                        )

                        Spacer(modifier = Modifier.height(gap.dp))
                        VerticalDivider()
                        Spacer(modifier = Modifier.height(gap.dp))
                        PhoneSection(
                            title = stringResource(R.string.today_phone_title),
                            phoneNumber = todayPhone.takeUnless { it.isNullOrEmpty() } ?: dash,
                        )

                        Spacer(modifier = Modifier.height(gap.dp))
                        VerticalDivider()
                        Spacer(modifier = Modifier.height(gap.dp))
                        PhoneSection(
                            title = stringResource(R.string.mobile_title),
                            phoneNumber = mobile.takeUnless { it.isNullOrEmpty() } ?: dash,
                        )

                        Spacer(modifier = Modifier.height(gap.dp))
                        VerticalDivider()
                        Spacer(modifier = Modifier.height(gap.dp))
                        // Only the line wrap differs here; contactShortcode gets the same
                        // null-or-empty fallback to dash.
                        PhoneSection(
                            title = stringResource(R.string.mvpn_title),
                            phoneNumber = contactShortcode.takeUnless { it.isNullOrEmpty() }
                                ?: dash,
                        )
                    }
                }
                // This spacer sits inside the item but outside the card Column, so it adds 24.dp
                // of scrollable space below the card.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
