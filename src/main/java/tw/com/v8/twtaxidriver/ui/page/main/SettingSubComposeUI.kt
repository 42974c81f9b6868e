/*
 * Renders a settings sub-page as a single-choice list: a dark full-screen column with an optional
 * toolbar, one row per entry of settingSubState.sectionList with a radio icon, and an optional
 * hint line after the rows. Tapping a row or its icon runs the same click action, which moves the
 * check to that entry and, for entries flagged isSelectedBack, navigates up. The checked state
 * lives in the list items and changes only through updateCheckStatus; RadioButtonIcon just draws
 * it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppToolBar
import tw.com.v8.twtaxidriver.ui.state.SettingSubState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD

@Composable
fun SettingSubScreen(
    appState: MainPageState,
    settingSubState: SettingSubState,
    modifier: Modifier = Modifier
) {
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The toolbar is shown only when titleId is non-null.
        settingSubState.titleId?.let {
            TopAppToolBar(appState = appState, title = stringResource(id = it))
        }

        LazyColumn(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp),
        ) {
            // Rows are keyed by position, so the remembered clickAction below stays with an index
            // and keeps the item it captured when that key first composed.
            itemsIndexed(
                settingSubState.sectionList,
                key = { index, _ -> index }
            ) { index, item ->
                // Selecting an item unchecks every other item in the list
                val clickAction = remember {
                    {
                        // Tapping an entry that is already checked does nothing, so an entry
                        // cannot be unchecked and back navigation does not fire twice.
                        if (item.isChecked.not()) {
                            settingSubState.sectionList.forEach {
                                // Entries are matched by titleId, so entries sharing a titleId are
                                // never unchecked by each other.
                                if (it.titleId != item.titleId) {
                                    it.updateCheckStatus(false)
                                }
                            }
                            // The tapped entry is checked only after the others are cleared,
                            // leaving it as the only checked one among distinct titleIds.
                            item.updateCheckStatus(true)

                            // Navigation happens after the state update, so the choice is already
                            // stored when the page closes.
                            if (item.isSelectedBack) {
                                appState.navController.navigateUp()
                            }
                        }
                    }
                }
                SingleSwitchSection(
                    text = stringResource(id = item.titleId),
                    upRound = index == 0,
                    downRound = index == settingSubState.sectionList.lastIndex,
                    click = clickAction
                ) {
                    RadioButtonIcon(
                        isCheck = item.isChecked,
                        onCheck = { clickAction() }
                    )
                }
            }

            // This item is always added; when hintId is null it renders nothing. Its string key
            // cannot collide with the integer row keys.
            item(
                key = "hintId"
            ) {
                settingSubState.hintId?.let {
                    Text(
                        text = stringResource(id = it),
                        modifier = Modifier.padding(start = 28.dp, top = 8.dp, end = 16.dp),
                        color = grayBDBDBD,
                        fontSize = 18.dp.dpToSp()
                    )
                }
            }
        }
    }
}

@Composable
fun RadioButtonIcon(
    isCheck: Boolean,
    modifier: Modifier = Modifier,
    onCheck: ((Boolean) -> Unit)? = null
) {
    // IconToggleButton reports the inverse of checked to onCheckedChange.
    IconToggleButton(
        modifier = modifier,
        checked = isCheck,
        onCheckedChange = { onCheck?.invoke(it) },
    ) {
        Icon(
            painter = if (isCheck) {
                painterResource(id = R.drawable.icon_radio_checked)
            } else {
                painterResource(id = R.drawable.icon_radio_unchecked)
            },
            tint = Color.Unspecified,
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
        )
    }
}
