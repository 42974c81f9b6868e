/*
 * Builds the driver's business-status page in Jetpack Compose. The page has a top bar, and below
 * it a body with the driver photo, a name and team line, a card for the current state, and three
 * rows to pick a new state (empty car, appointment only, ride sharing). BusinessStatusScreen picks
 * a text colour from driverState.displayState and lays the body out as a scrolling Column when
 * isHaveLandscape is true, otherwise as a LazyColumn. Tapping an enabled row sets
 * driverState.isBusinessStateLoading, asks mainSheetState to change state and calls
 * businessStateCheck, which starts a 5-second timeout coroutine. A progress dialog shows while
 * loading, and once isBusinessStateChangeDone turns true the screen cancels that coroutine, clears
 * both flags and navigates up.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.navigation.NavController
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState
import tw.com.v8.twtaxidriver.ui.theme.*

@Composable
fun BusinessStatusScreen(
    appState: MainPageState,
    mainSheetState: MainSheetState,
    driverState: DriverState,
    isHaveLandscape: Boolean,
    modifier: Modifier = Modifier,
    eventManager: AnalyticsService? = null,
) {
    // The controller is read once and used in two places: the back icon and the automatic return
    // after a completed state change.
    val navigateController = appState.navController
    val context = LocalContext.current


    // ConstraintLayout lets the body link to the bottom of the app bar and stretch down to the
    // parent's bottom; the two references below carry those links.
    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxSize()
    ) {
        // Both references are passed into Horizontal/VerticalBusinessStatus, which constrain the
        // body below appBar. The appBar block in topModifier is empty, so the bar keeps its
        // default top-start placement.
        val (
            appBar,
            center
        ) = createRefs()


        // Runs on every composition of this page, so leaving and returning reapplies these
        // status-bar and secure-state settings (isDark = false, isSecure = false).
        SystemBarUpdate(
            statusBarInfo = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            isDark = false,
        )
        SecureStateUpdate(appState=appState, isSecure = false)

        // statusBarsPadding comes before height, so the 62 dp applies inside the inset. The bar's
        // total height is the status-bar inset plus 62 dp.
        val topModifier = Modifier
            .statusBarsPadding()
            .constrainAs(appBar) topBarConstraint@ {}
            .fillMaxWidth()
            .height(62.dp)

        // The text colour for the current-state card; BusinessCurrentStateTitle picks its
        // background with the same branches, so a new state needs a case in both. States not
        // listed, such as Ridesharing, fall to else and get black text.
        val stateStrColor = when (driverState.displayState) {
            // 非上線中
            TaxiDisplayState.OffLine -> blue2369F6
            // 空車
            TaxiDisplayState.EmptyTaxi,
            // 預約專用
            TaxiDisplayState.AppointmentOnly -> black
            // 排趟中
            is TaxiDisplayState.Schedule -> green0EA465
            // 預排中
            is TaxiDisplayState.Reserved -> yellowFF9E0D
            // 預約單服務中
            TaxiDisplayState.ScheduledTask,
            // 客登服務中
            TaxiDisplayState.Passenger,
            // 緊急模式
            TaxiDisplayState.Emergency -> redEB3B21
            else -> black
        }


        // The title, navigation icon and actions are slot lambdas; the actions slot runs in a
        // RowScope, which is why topBarActions is declared as a RowScope extension.
        TopAppBarCustomer(
            title = { topBarTitle() },
            modifier = topModifier,
            navigationIcon = {
                topBarNavigationIcon(
                    navigateController = navigateController
                )
            },
            actions = {
                topBarActions(
                    driverState = driverState,
                    context = context,
                    mainSheetState = mainSheetState,
                    appState = appState,
                    eventManager = eventManager
                )
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // Both branches show the same seven parts in the same order. The landscape branch uses a
        // non-lazy scrolling Column whose content is capped at 640 dp wide; the other uses a
        // LazyColumn with keyed items.
        if (isHaveLandscape) {
            HorizontalBusinessStatus(
                context = context,
                appState = appState,
                driverState = driverState,
                mainSheetState = mainSheetState,
                stateStrColor = stateStrColor,
                centerContextRef = center,
                appBarRef = appBar,
                eventManager = eventManager,
            )

        } else {
            VerticalBusinessStatus(
                context = context,
                appState = appState,
                driverState = driverState,
                mainSheetState = mainSheetState,
                stateStrColor = stateStrColor,
                centerContextRef = center,
                appBarRef = appBar,
                eventManager = eventManager,
            )
        }

    }

    // Placed outside the ConstraintLayout so the dialog covers the whole page while the flag is
    // set; the row taps set it and the completion block below clears it.
    if (driverState.isBusinessStateLoading) {
        MessageProgressDialog(
            stringResource(R.string.please_wait),
        )
    }

    // This check runs during composition. The timeout job is cancelled first so
    // BusinessStateCheckJob cannot fire after success. The done flag is reset before navigateUp so
    // a later recomposition does not navigate a second time.
    if (driverState.isBusinessStateChangeDone){
        driverState.cancelBusinessStatusJob()
        driverState.isBusinessStateChangeDone = false
        driverState.isBusinessStateLoading = false
        navigateController.navigateUp()
    }
}


/**
 * A selectable row for the appointment-only state, enabled by displayState.canAppointmentOnly.
 * From Ridesharing a tap asks to end ride sharing, from Schedule or Reserved it asks to confirm,
 * and from any other enabled state it switches at once. Each switching path runs the same three
 * steps: set loading, call switchState(1), call businessStateCheck.
 */
@Composable
fun SwitchCanAppointmentOnlyArea(
    context: Context,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    appState: MainPageState,
    modifier: Modifier = Modifier,
    eventManager: AnalyticsService? = null,
) {
    // This single flag drives the row's clickability, background, icon circle, icon tint, both
    // text colours and whether the Select pill appears.
    val canAppointmentOnly = driverState.displayState.canAppointmentOnly
    val backgroundColor = if (canAppointmentOnly) {
        black1C1F22
    } else {
        gray171A1C
    }
    // padding(top = 8.dp) comes before background, so the gap sits outside the rounded card and
    // separates it from the row above.
    Row(
        modifier = modifier.padding(top = 8.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .height(fontFormat.businessSelectHeightDp)
            .clickable(canAppointmentOnly) {
                // clickable(false) ignores taps, so this handler only runs in states whose
                // canAppointmentOnly is true.
                if (driverState.displayState == TaxiDisplayState.Ridesharing) {
                    // 顯示確定取消共乘
                    val dismissButton = PublicMsgOption(
                        context.getString(R.string.not_now),
                    )
                    // Only this option carries an action; the dismiss option above has just a
                    // label, so choosing it leaves the state as it is.
                    val confirmButton = PublicMsgOption(
                        context.getString(R.string.switch_state)
                    ) {
                        // Loading is set before switchState so the progress dialog appears at
                        // once; businessStateCheck runs last and starts the timeout for this
                        // attempt.
                        driverState.isBusinessStateLoading = true
                        mainSheetState.switchState(1)
                        businessStateCheck(appState, driverState, context, eventManager)
                    }
                    // The message is queued through PublicMsgManager rather than drawn here, with
                    // the dismiss option first and the confirm option second.
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = context.getString(R.string.ride_sharing_msg_title_close),
                            msg = context.getString(R.string.ride_sharing_msg_close),
                            firstOption = dismissButton,
                            secondOption = confirmButton
                        )
                    )
                } else when (driverState.displayState) {
                    is TaxiDisplayState.Schedule,
                    is TaxiDisplayState.Reserved -> {
                        // Matched with `is`, so every Schedule or Reserved instance gets this
                        // prompt. Here the switch option is first and "not now" is second, the
                        // reverse of the ride-sharing prompt.
                        val switchButton = PublicMsgOption(
                            context.getString(R.string.immediately_switch)
                        ) {
                            driverState.isBusinessStateLoading = true
                            mainSheetState.switchState(1)
                            businessStateCheck(appState, driverState, context, eventManager)
                        }
                        val notNowButton = PublicMsgOption(
                            context.getString(R.string.not_now)
                        )
                        PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                title = context.getString(R.string.switch_state),
                                msg = context.getString(R.string.switch_state_confirm),
                                firstOption = switchButton,
                                secondOption = notNowButton
                            )
                        )
                    }

                    else -> {
                        // All remaining enabled states switch with no prompt, using the same three
                        // steps as the confirm actions above.
                        driverState.isBusinessStateLoading = true
                        mainSheetState.switchState(1)
                        businessStateCheck(appState, driverState, context, eventManager)
                    }
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 44 dp circle holds the calendar icon. The circle fills gray73787E when the row is
        // enabled and gray171A1C when it is not.
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(44.dp)
                .background(
                    shape = CircleShape,
                    color = if (canAppointmentOnly) {
                        gray73787E
                    } else {
                        gray171A1C
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The tint flips between white and gray1C1F22 by the same flag, so the icon fades
            // along with the text when the row is disabled.
            Image(
                painter = painterResource(
                    R.drawable.ic_calendar
                ),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(if (canAppointmentOnly) {
                    white
                } else {
                    gray1C1F22
                }),
            )
        }

        // weight(1f) gives the text column all the width left over, which pushes the Select pill
        // to the row's end.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.display_state_appointment_only),
                color = if (canAppointmentOnly) {
                    white
                } else {
                    gray2E3338
                },
                fontSize = dpToSp(fontFormat.businessSelectTitleDp),
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = stringResource(R.string.appointment_only_desc),
                color = if (canAppointmentOnly) {
                    gray9E9E9E
                } else {
                    gray2E3338
                },
                fontSize = dpToSp(fontFormat.businessSelectDesDp),
            )
        }

        // The Select pill is only decoration; it has no click handler of its own, so taps anywhere
        // on the row go to the row's clickable.
        if (canAppointmentOnly) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(width = fontFormat.businessSelectBtnWidthDp, height = fontFormat.businessSelectBtnHeightDp)
                    .background(
                        color = blue2369F6,
                        shape = RoundedCornerShape(12.dp),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.select),
                    modifier = Modifier.align(Alignment.Center),
                    color = white,
                    fontSize = dpToSp(fontFormat.businessSelectBtnTextDp),
                    fontWeight = fontFormat.businessSelectBtnTextWeight,
                )
            }
        }
    }
}

/**
 * The empty-car row, with the same layout as the appointment-only row. It passes 0 to switchState,
 * uses gray25292D for its disabled icon circle, and only prompts when leaving Ridesharing;
 * Schedule and Reserved switch without asking.
 */
@Composable
fun SwitchEmptyCarArea(
    context: Context,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    appState: MainPageState,
    modifier: Modifier = Modifier,
    eventManager: AnalyticsService? = null,
) {
    // canEmptyCar gates the click handler and every colour choice below, in the same way as the
    // appointment-only row.
    val canEmptyCar = driverState.displayState.canEmptyCar
    val backgroundColor = if (canEmptyCar) {
        black1C1F22
    } else {
        gray171A1C
    }
    Row(
        modifier = modifier.padding(top = 8.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .height(fontFormat.businessSelectHeightDp)
            .clickable(canEmptyCar) {
                // Leaving ride sharing needs confirmation; the queued message matches the one in
                // SwitchCanAppointmentOnlyArea except for the switchState argument.
                if (driverState.displayState == TaxiDisplayState.Ridesharing) {
                    val dismissButton = PublicMsgOption(
                        context.getString(R.string.not_now),
                    )
                    val confirmButton = PublicMsgOption(
                        context.getString(R.string.switch_state)
                    ) {
                        driverState.isBusinessStateLoading = true
                        mainSheetState.switchState(0)
                        businessStateCheck(appState, driverState, context, eventManager)
                    }
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = context.getString(R.string.ride_sharing_msg_title_close),
                            msg = context.getString(R.string.ride_sharing_msg_close),
                            firstOption = dismissButton,
                            secondOption = confirmButton
                        )
                    )
                } else {
                    // Any other enabled state switches at once: the loading flag is set first,
                    // then switchState(0), then the timeout starts.
                    driverState.isBusinessStateLoading = true
                    mainSheetState.switchState(0)
                    businessStateCheck(appState, driverState, context, eventManager)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The disabled circle here is gray25292D, while the appointment-only row uses gray171A1C
        // for the same part.
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(44.dp)
                .background(
                    shape = CircleShape,
                    color = if (canEmptyCar) {
                        gray73787E
                    } else {
                        gray25292D
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(
                    R.drawable.ic_muti_taxi
                ),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(if (canEmptyCar) {
                    white
                } else {
                    gray1C1F22
                }),
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.empty_car),
                color = if (canEmptyCar) {
                    white
                } else {
                    gray2E3338
                },
                fontSize = dpToSp(fontFormat.businessSelectTitleDp),
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = stringResource(R.string.empty_car_desc),
                color = if (canEmptyCar) {
                    gray9E9E9E
                } else {
                    gray2E3338
                },
                fontSize = dpToSp(fontFormat.businessSelectDesDp),
            )
        }

        // The pill appears only when the row is enabled. Its height is passed as the second
        // positional argument of size, which equals the height value used in the other rows.
        if (canEmptyCar) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(width = fontFormat.businessSelectBtnWidthDp, fontFormat.businessSelectBtnHeightDp)
                    .background(
                        color = blue2369F6,
                        shape = RoundedCornerShape(12.dp),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.select),
                    modifier = Modifier.align(Alignment.Center),
                    color = white,
                    fontSize = dpToSp(fontFormat.businessSelectBtnTextDp),
                    fontWeight = fontFormat.businessSelectBtnTextWeight,
                )
            }
        }
    }
}

/**
 * The ride-sharing row, enabled by canRideSharing. It never prompts and never calls switchState.
 * Instead it marks the driver busy, calls update3000State, starts the loading and timeout steps,
 * and calls prepareRideSharing last, after the timeout job is already scheduled.
 */
@Composable
fun SwitchRideSharingArea(
    context: Context,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    appState: MainPageState,
    modifier: Modifier = Modifier,
    eventManager: AnalyticsService? = null,
) {
    val canRideSharing = driverState.displayState.canRideSharing
    val backgroundColor = if (canRideSharing) {
        black1C1F22
    } else {
        gray171A1C
    }
    Row(
        modifier = modifier.padding(top = 8.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .height(fontFormat.businessSelectHeightDp)
            .clickable(canRideSharing) {
                // isBusy is set before update3000State; prepareRideSharing runs only after
                // businessStateCheck has launched its 5-second coroutine.
                driverState.isBusy = true
                mainSheetState.update3000State()
                driverState.isBusinessStateLoading = true
                businessStateCheck(appState, driverState, context, eventManager)
                mainSheetState.prepareRideSharing()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon circle and colour rules are the same as in the empty-car row, keyed on
        // canRideSharing.
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(44.dp)
                .background(
                    shape = CircleShape,
                    color = if (canRideSharing) {
                        gray73787E
                    } else {
                        gray25292D
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(
                    R.drawable.ic_ridesharing
                ),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(if (canRideSharing) {
                    white
                } else {
                    gray1C1F22
                }),
            )
        }
        // The title and description dim to gray2E3338 together when ride sharing is unavailable.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.display_state_ride_sharing),
                color = if (canRideSharing) {
                    white
                } else {
                    gray2E3338
                },
                fontSize = dpToSp(fontFormat.businessSelectTitleDp),
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = stringResource(R.string.ride_sharing_desc),
                color = if (canRideSharing) {
                    gray9E9E9E
                } else {
                    gray2E3338
                },
                fontSize = dpToSp(fontFormat.businessSelectDesDp),
            )
        }

        // The Select pill is shown only while the row is enabled, and it takes no taps of its own.
        if (canRideSharing) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(width = fontFormat.businessSelectBtnWidthDp, height = fontFormat.businessSelectBtnHeightDp)
                    .background(
                        color = blue2369F6,
                        shape = RoundedCornerShape(12.dp),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.select),
                    modifier = Modifier.align(Alignment.Center),
                    color = white,
                    fontSize = dpToSp(fontFormat.businessSelectBtnTextDp),
                    fontWeight = fontFormat.businessSelectBtnTextWeight,
                )
            }
        }
    }
}

/**
 * Shows the signed-in driver's photo in an 84 dp circle. The Spacer is emitted into the caller's
 * layout next to the image; it is not wrapped with it. So in the landscape Column it adds a 12 dp
 * gap above the photo.
 */
@Composable
fun BusinessDriverImage(
    modifier: Modifier = Modifier,
) {

    Spacer(modifier = Modifier.height(12.dp))

    val context = LocalContext.current
    val driver = ApplicationStateManager.driver
    // With no driver or no image URL the request gets an empty string. Placeholder, error and
    // fallback all use ic_default_taxi, so any case where no photo loads shows that drawable.
    val imageData = driver?.imageUrl ?: ""
    val imageRequest = ImageRequest.Builder(context)
        .data(imageData)
        .build()

    // size comes before clip, so the 84 dp square is cut to a circle.
    AsyncImage(
        model = imageRequest,
        contentDescription = "",
        modifier = modifier
            .size(84.dp)
            .clip(CircleShape),
        placeholder = painterResource(R.drawable.ic_default_taxi),
        error = painterResource(R.drawable.ic_default_taxi),
        fallback = painterResource(R.drawable.ic_default_taxi),
    )
}

/**
 * Shows the driver's name and team line from ApplicationStateManager.driver. Like
 * BusinessDriverImage, its Spacer is emitted beside the Text into the caller's layout.
 */
@Composable
fun BusinessDriverTeamId(
    modifier: Modifier = Modifier,
) {
    Spacer(modifier = Modifier.height(4.dp))
    val driver = ApplicationStateManager.driver
    // With no driver the text is empty, but the Text still takes up a line's height.
    val teamId = driver?.getPersonalNameAndTeamId() ?: ""
    Text(
        text = teamId,
        modifier = modifier,
        color = white,
        fontSize = dpToSp(20.dp),
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Card for the current state: a fixed label, driverState.businessStateTitle, and for ride sharing
 * also the destination. The text colour comes from the caller; the background is chosen here.
 */
@Composable
fun BusinessCurrentStateTitle(
    driverState: DriverState,
    stateStrColor: Color,
    modifier: Modifier = Modifier,) {
    Spacer(modifier = Modifier.height(12.dp))

    // The branches mirror stateStrColor in BusinessStatusScreen. For example, Schedule gives
    // green0EA465 text on a green04311E card, and Ridesharing falls to else and gets grayEDEEEF.
    val bgColor = when (driverState.displayState) {
        // 非上線中
        TaxiDisplayState.OffLine -> blue0A1F4A
        // 空車
        TaxiDisplayState.EmptyTaxi,
        // 預約專用
        TaxiDisplayState.AppointmentOnly -> grayEDEEEF
        // 排趟中
        is TaxiDisplayState.Schedule -> green04311E
        // 預排中
        is TaxiDisplayState.Reserved -> yellow4C2F04
        // 預約單服務中
        TaxiDisplayState.ScheduledTask,
        // 客登服務中
        TaxiDisplayState.Passenger,
        // 緊急模式
        TaxiDisplayState.Emergency -> red46120A
        else -> grayEDEEEF
    }


    Column(
        modifier = modifier
            .background(
                color = bgColor,
                shape = RoundedCornerShape(12.dp),
            )
            .fillMaxWidth()
            .defaultMinSize(minHeight = fontFormat.businessSelectHeightDp)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.current_state),
            color = stateStrColor,
            fontSize = dpToSp(fontFormat.businessStateTitleDp),
            fontWeight = fontFormat.businessStateTitleWeight,
        )
        Text(
            text = driverState.businessStateTitle,
            color = stateStrColor,
            fontSize = dpToSp(fontFormat.businessStateDp),
            fontWeight = fontFormat.businessStateWeight,
        )
        // Only Ridesharing shows the destination line. The address is wrapped in parentheses, so
        // "Taipei" is shown as "(Taipei)".
        if (driverState.displayState == TaxiDisplayState.Ridesharing) {
            Text(
                text = "(" + driverState.rideSharingDestAddr + ")",
                color = stateStrColor,
                fontSize = dpToSp(16.dp),
                fontWeight = fontFormat.businessStateWeight,
            )
        }
    }
}


/**
 * Heading above the three state rows, with a 32 dp Spacer emitted before it into the caller's
 * layout.
 */
@Composable
fun BusinessSelectStateTitle(
    modifier: Modifier = Modifier,
) {
    Spacer(modifier = Modifier.height(32.dp))
    Text(
        text = stringResource(R.string.please_select_online_state),
        modifier = modifier.fillMaxWidth(),
        color = grayE0E0E0,
        fontSize = dpToSp(18.dp),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
    )
}

/**
 * Landscape body. It is declared on ConstraintLayoutScope so it can call constrainAs with the
 * references from BusinessStatusScreen.
 */
@Composable
fun ConstraintLayoutScope.HorizontalBusinessStatus(
    context: Context,
    appState: MainPageState,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    stateStrColor: Color,
    centerContextRef: ConstrainedLayoutReference,
    appBarRef: ConstrainedLayoutReference,
    modifier: Modifier = Modifier,
    eventManager: AnalyticsService? = null,
) {
    // The scroll state is remembered, so the scroll position survives recomposition, such as each
    // flip of the loading flag.
    val scroll = rememberScrollState()
    Column(
        modifier = modifier
            .constrainAs(centerContextRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(appBarRef.bottom)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
            .padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
            .fillMaxWidth()
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column caps the content at 640 dp, and the outer column's CenterHorizontally
        // centres it on wide screens.
        Column(
            modifier = Modifier
                .widthIn(max = 640.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

        // These calls run in this order, so each part's leading Spacer sets the gap above that
        // part.
        BusinessDriverImage()

        BusinessDriverTeamId()

        BusinessCurrentStateTitle(driverState,stateStrColor)

        BusinessSelectStateTitle()

        SwitchEmptyCarArea(
            context = context,
            driverState = driverState,
            mainSheetState = mainSheetState,
            appState = appState,
            eventManager = eventManager,
        )

        SwitchCanAppointmentOnlyArea(
            context = context,
            driverState = driverState,
            mainSheetState = mainSheetState,
            appState = appState,
            eventManager = eventManager,
        )

        SwitchRideSharingArea(
            context = context,
            driverState = driverState,
            mainSheetState = mainSheetState,
            appState = appState,
            eventManager = eventManager,
            )
        }
    }
}

/**
 * Portrait body. It uses the same constraints as the landscape version but relies on LazyColumn's
 * own scrolling, so there is no verticalScroll or width cap.
 */
@Composable
fun ConstraintLayoutScope.VerticalBusinessStatus(
    context: Context,
    appState: MainPageState,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    stateStrColor: Color,
    centerContextRef: ConstrainedLayoutReference,
    appBarRef: ConstrainedLayoutReference,
    modifier: Modifier = Modifier,
    eventManager: AnalyticsService? = null,
) {
    // The height from fillToConstraints gives the LazyColumn a bounded viewport, so it can scroll
    // inside the space below the app bar.
    LazyColumn(
        modifier = modifier
            .constrainAs(centerContextRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(appBarRef.bottom)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
            .padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Each part gets a fixed key, so its item keeps its identity across recompositions.
        item(key = "driverImage",){
            BusinessDriverImage() }

        item(key = "driverTeamId"){
            BusinessDriverTeamId() }

        item(key = "currentStateTitle") {
            BusinessCurrentStateTitle(
                driverState = driverState,
                stateStrColor = stateStrColor,
            )
        }
        item(key = "selectStateTitle") {
            BusinessSelectStateTitle() }

        item(key = "switchEmptyCar") {
            SwitchEmptyCarArea(
                context = context,
                driverState = driverState,
                mainSheetState = mainSheetState,
                appState = appState,
                eventManager = eventManager,
            )
        }

        item(key = "switchCanAppointmentOnly") {
            SwitchCanAppointmentOnlyArea(
                context = context,
                driverState = driverState,
                mainSheetState = mainSheetState,
                appState = appState,
                eventManager = eventManager,
            )
        }

        item(key = "switchRideSharing") {
            SwitchRideSharingArea(
                context = context,
                driverState = driverState,
                mainSheetState = mainSheetState,
                appState = appState,
                eventManager = eventManager,
            )
        }

    }
}


/**
 * Not composable, so the click handlers and dialog options call it directly. It logs the click,
 * then starts a timeout that runs BusinessStateCheckJob if loading is still set 5 seconds later.
 */
fun businessStateCheck(
    appState: MainPageState,
    driverState: DriverState,
    context: Context,
    eventManager: AnalyticsService? = null,
) {
    // The analytics event is sent only when an AnalyticsService was passed in.
    eventManager?.sendEvent(MixpanelEvents.ONLINE_STATUS_CLICKED.value)

    // Cancelling first means repeated taps keep only the latest timer. The job is stored with
    // setBusinessStatusJob, so the completion block in BusinessStatusScreen can cancel it.
    driverState.cancelBusinessStatusJob()
    // Time out the state change if it is still loading after 5 seconds
    driverState.setBusinessStatusJob(appState.coroutineScope.launch {
        // After 5000 ms the flag is checked. If it is still set, it is cleared before the job runs
        // so the timeout does not repeat.
        delay(5000L)
        if (DriverState.isBusinessStateLoading) {
            DriverState.isBusinessStateLoading = false
            // withContext(Dispatchers.Main) makes BusinessStateCheckJob run on the main thread,
            // whatever dispatcher the scope uses.
            withContext(Dispatchers.Main) {
                // Builds a BusinessStateCheckJob with the context and calls its invoke operator
                // inside `with`.
                with(BusinessStateCheckJob(context)) { invoke() }
            }
        }
    })
}

/**
 * The title text is white and sized with dpToSp from 20 dp, matching the team-id line.
 */
@Composable
private fun topBarTitle() {
    Text(text = stringResource(R.string.bottom_title_business), color = Color.White, fontSize = 20.dp.dpToSp())
}

@Composable
private fun topBarNavigationIcon(navigateController: NavController) {
    // The back button calls navigateUp, the same call the completion block uses after a successful
    // change.
    IconButton(onClick = { navigateController.navigateUp() }) {
        Icon(painterResource(R.drawable.ic_back), contentDescription = stringResource(R.string.back), tint = Color.White)
    }
}

/** The offline label: it asks first, then switches the driver offline. */
@Composable
private fun RowScope.topBarActions(
    driverState: DriverState,
    context: Context,
    mainSheetState: MainSheetState,
    appState: MainPageState,
    eventManager: AnalyticsService?,
) {
    // OfflineLabelContent returns a function, which is called here with the app bar's RowScope as
    // its argument, so its content lands in the action row.
    OfflineLabelContent(driverState, context, mainSheetState, appState, eventManager!!)(this)
}
