/*
 * Renders a modal bottom sheet of option buttons, and the three option menus built on it.
 * BottomSheetChoseContent draws each BottomChoseState as a row in one rounded white card, followed
 * by a return button. The three dialog functions only build the option list and wire up callbacks.
 * Every enabled tap asks the caller to dismiss the sheet. Without onCancelClick, the tapped option
 * is stored and its action runs only after the sheet state reports Hidden; with onCancelClick,
 * option and cancel actions run at click time, before dismissal.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.theme.*

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetChoseContent(
    modalBottomSheetState: ModalBottomSheetState,
    states: List<BottomChoseState>,
    modifier: Modifier = Modifier,
    bottomSheetDialogDismiss: () -> Unit,
    onCancelClick: (() -> Unit)? = null
) {
    // Holds the option tapped in deferred mode, and is the only state shared between the row
    // clicks and the effect below. It is cleared after running or on return, so a later hide does
    // not replay the same action.
    val currentItemClickAction = remember {
        mutableStateOf<BottomChoseState?>(null)
    }

    // Only whether onCancelClick is present picks the mode, not what it does. The two mission
    // dialogs never pass it, so they always defer their actions until the sheet has hidden.
    val executeImmediately = onCancelClick != null

    // Run the pending item action only once the sheet has finished hiding
    LaunchedEffect(modalBottomSheetState.currentValue) {
        // The effect restarts on each new currentValue. Example: tapping an option moves the sheet
        // from Expanded to Hidden, which runs that option once and then clears it. Reaching Hidden
        // with nothing pending does nothing.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            currentItemClickAction.value?.clickAction?.invoke()
            currentItemClickAction.value = null
        }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(grayEDEEEF)
            .padding(
                bottom = navigationPadding
            )
    ) {
        // Keys are positions, so an optional row such as check rank shifts the keys of the rows
        // after it instead of keeping a per-option identity.
        itemsIndexed(states, key = { index, _ -> index }) { index, item ->
            val enableButton = item.enableButton

            val buttonInteraction = Modifier.fillMaxWidth()

            val contentPadding = PaddingValues(0.dp)

            // Zero elevation and zero content padding keep the rows flat so they read as one card;
            // the inner spacing comes from the Row's 12dp padding.
            val elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp)

            // Only the first row rounds its top corners and only the last rounds its bottom ones,
            // so neighbouring buttons join into one card. With a single option, index 0 is also
            // lastIndex and all four corners round.
            val shape = RoundedCornerShape(
                topStart = if (index == 0) 12.dp else 0.dp,
                topEnd = if (index == 0) 12.dp else 0.dp,
                bottomEnd = if (index == states.lastIndex) 12.dp else 0.dp,
                bottomStart = if (index == states.lastIndex) 12.dp else 0.dp,
            )

            val colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                disabledContainerColor = Color.White
            )

            // The 24dp margin goes only above the first row and below the last, framing the card
            // against the gray background without gaps between rows.
            val modifierButton = Modifier
                .padding(
                    top = if (index == 0) 24.dp else 0.dp,
                    bottom = if (index == (states.lastIndex)) 24.dp else 0.dp
                )
                .padding(horizontal = 16.dp)



            // When enableButton is false, Button does not call onClick, so a disabled row neither
            // runs its action nor dismisses the sheet.
            Button(
                onClick = {
                    if (executeImmediately) {
                        item.clickAction.invoke()
                    } else {
                        // Deferred mode only remembers the option here; the LaunchedEffect runs it
                        // once the dismissal below has brought the sheet to Hidden.
                        currentItemClickAction.value = item
                    }
                    bottomSheetDialogDismiss.invoke()
                },
                modifier = modifierButton,
                enabled = enableButton,
                shape = shape,
                colors = colors,
                elevation = elevation,
                contentPadding = contentPadding
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = buttonInteraction.padding(
                            12.dp
                        ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Disabled rows switch the icon background and tint to fixed greys. When
                        // enabled, Color.Unspecified leaves the drawable's own colours untinted.
                        Box(
                            modifier = Modifier
                                .background(
                                    color = if (item.enableButton) item.iconBgColor else grayF5F5F5,
                                    shape = RoundedCornerShape(50.dp)
                                )
                                .padding(10.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                painter = painterResource(id = item.iconId),
                                contentDescription = "",
                                tint = if (item.enableButton) Color.Unspecified else grayE0E0E0
                            )
                        }
                        Text(
                            text = stringResource(id = item.titleId),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp),
                            color = if (item.enableButton) item.titleColor else grayE0E0E0,
                            fontSize = 24.dp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 33.dp.dpToSp()
                        )
                    }
                    // Dividers separate rows inside the card, so none is drawn after the last
                    // option.
                    if (index != states.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(grayE0E0E0)
                        )
                    }
                }
            }
        }
        // The return button is a fixed trailing item with a string key, so it cannot clash with
        // the integer index keys of the option rows.
        item(key = "BelowButton") {
            BelowButton(
                {
                    // In immediate mode the caller's cancel callback runs before dismissal. In
                    // deferred mode, return only clears any pending option and dismisses.
                    if (executeImmediately) {
                        onCancelClick?.invoke()
                    }
                    //點選取消隱藏底板時，不做任何事
                    currentItemClickAction.value = null
                    bottomSheetDialogDismiss.invoke()
                },
                stringResource(id = R.string.custom_manual_paid_btn_return),
                textColor = white,
                buttonColor = blue2369F6
            )

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Builds a menu of one or two options: customer service always, and check rank only when
 * isShowCheckRank is true. No onCancelClick is passed, so both actions wait for the sheet to hide.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MissionMoreSettingServiceDialog(
    modalBottomSheetState: ModalBottomSheetState,
    appState : MainPageState? = null,
    isShowCheckRank: Boolean = false,
    serviceClick: () -> Unit,
    checkNearbyRanks: () -> Unit,
    dismiss: () -> Unit,
    sendMixpanelEvent: (mixpanelEventStr: String) -> Unit = {}
) {
    BottomSheetChoseContent(
        modalBottomSheetState = modalBottomSheetState,
        states = mutableListOf<BottomChoseState>().apply {
            add(
                BottomChoseState(
                    R.drawable.icon_popup_service,
                    R.string.call_service,
                    gray212121,
                    grayF5F5F5,
                    {
                        // The analytics event is sent inside the action, before the caller's
                        // callback, so it fires only when the deferred action finally runs.
                        sendMixpanelEvent(MixpanelEvents.CUSTOMER_SERVICE_CLICKED.value)
                        serviceClick.invoke()
                    }
                )
            )
            if (isShowCheckRank) {
                add(
                    BottomChoseState(
                        R.drawable.icon_popup_check_rank,
                        R.string.check_rank,
                        gray212121,
                        grayF5F5F5,
                        {
                            sendMixpanelEvent(MixpanelEvents.TAXI_STAND_VIEW_CLICKED.value)
                            checkNearbyRanks.invoke()
                            // Navigation is skipped silently when appState or its navController is
                            // null, while checkNearbyRanks has already run.
                            appState?.navController?.navigate("SimpleAssignPointList")
                        }
                    )
                )
            }
        },
        bottomSheetDialogDismiss = dismiss
    )
}

/**
 * Starts with the same service and optional check-rank rows as the service dialog, then always
 * adds one final row chosen by isArrivalConfirmed. Before arrival that row is arrived pickup;
 * after arrival it is the passenger no-show option.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MissionMoreSettingDialog(
    modalBottomSheetState: ModalBottomSheetState,
    appState : MainPageState? = null,
    isShowCheckRank: Boolean = false,
    disableUserNotFind:Boolean = false,
    isArrivalConfirmed:Boolean = false,
    serviceClick: () -> Unit,
    checkNearbyRanks: () -> Unit,
    passengerNoShowClick: () -> Unit,
    arrivedPickupClick: () -> Unit,
    dismiss: () -> Unit,
    sendMixpanelEvent: (mixpanelEventStr: String) -> Unit = {}
) {
    BottomSheetChoseContent(
        modalBottomSheetState = modalBottomSheetState,
        states = mutableListOf<BottomChoseState>().apply {
            add(
                BottomChoseState(
                    R.drawable.icon_popup_service,
                    R.string.call_service,
                    gray212121,
                    grayF5F5F5,
                    {
                        // The event is recorded just before serviceClick, both only once the sheet
                        // has hidden.
                        sendMixpanelEvent(MixpanelEvents.CUSTOMER_SERVICE_CLICKED.value)
                        serviceClick.invoke()
                    }
                )
            )
            if (isShowCheckRank) {
                add(BottomChoseState(
                    R.drawable.icon_popup_check_rank,
                    R.string.check_rank,
                    gray212121,
                    grayF5F5F5,
                    {
                        sendMixpanelEvent(MixpanelEvents.TAXI_STAND_VIEW_CLICKED.value)
                        checkNearbyRanks.invoke()
                        // As in the service dialog, a missing appState or navController only skips
                        // navigation.
                        appState?.navController?.navigate("SimpleAssignPointList")
                    }
                ))
            }
            add(
                if (isArrivalConfirmed) {
                    // disableUserNotFind is negated here, so passing true gives this row false in
                    // its last argument, while the arrived-pickup row leaves that argument at its
                    // default.
                    BottomChoseState(
                        R.drawable.icon_popup_cancel,
                        R.string.user_not_find,
                        redEB3B21,
                        redFBD8D3,
                        passengerNoShowClick,
                        !disableUserNotFind
                    )
                } else {
                    BottomChoseState(
                        R.drawable.icon_arrival,
                        R.string.arrived_pickup,
                        black0A0A0B,
                        grayF5F5F5,
                        arrivedPickupClick
                    )
                }
            )
        },
        bottomSheetDialogDismiss = dismiss
    )
}

/**
 * Offers two choices, auto and manual, both passed true in their last argument. Unlike the mission
 * dialogs it forwards onCancelClick; when the caller supplies one, both choices and return act at
 * click time instead of after the sheet hides.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MonkeyStateOptionDialog(
    modalBottomSheetState: ModalBottomSheetState,
    autoClick: () -> Unit,
    manualClick: () -> Unit,
    bottomSheetDialogDismiss: () -> Unit,
    onCancelClick: (() -> Unit)? = null,
) {
    BottomSheetChoseContent(
        modalBottomSheetState = modalBottomSheetState,
        states = mutableListOf<BottomChoseState>().apply {
            add(
                BottomChoseState(
                    R.drawable.icon_auto_mode_black,
                    R.string.monkey_status_auto_title,
                    gray212121,
                    grayF5F5F5,
                    autoClick,
                    true
                )
            )
            add(
                BottomChoseState(
                    R.drawable.icon_manual_mode_black,
                    R.string.monkey_status_manual_title,
                    gray212121,
                    grayF5F5F5,
                    manualClick,
                    true
                )
            )
        },
        bottomSheetDialogDismiss = bottomSheetDialogDismiss,
        onCancelClick = onCancelClick
    )
}
