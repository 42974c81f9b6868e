/*
 * Draws the driver's drunk-driving order page and switches between an editing view and a read-only
 * review view based on drunkDriverOrderState.isDisplayMode. DrunkDrivingOrderScreen owns the
 * shared frame. On entry it marks the driver busy and the page shown. On exit it resets the order
 * state and runs a DrunkDrivingOrderDisposer. It also draws the top bar and whichever child view
 * is active. DrunkDrivingOrderEdit writes the passenger name, phone and remark into the state
 * object and hands off to DrunkDrivingSubmitClick, while DrunkDrivingOrderDisplay reads those same
 * fields back with the located address and sends confirmation to DrunkDrivingShowConfirmClick.
 * Progress dialogs cover either view while wait flags read from the DrunkDrivingOrderState type
 * are set.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.blueD3E1FD
import tw.com.v8.twtaxidriver.ui.theme.gray212121
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE

/**
 * Both child views are extensions on ConstraintLayoutScope and link their top to the AppBarRef
 * created here, so they can only be called inside this layout. All the values they edit or show
 * live on drunkDriverOrderState, not in local remember state, so switching between edit and
 * display mode keeps what was typed.
 */
@Composable
fun DrunkDrivingOrderScreen(
    mainPageState: MainPageState,
    driverState: DriverState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    drunkDriverOrderState: DrunkDrivingOrderState,
    drunkDrivingPageState: DrunkDrivingPageState,
    modifier: Modifier = Modifier) {

    // Back is intercepted only in display mode, where it returns to editing with the entered
    // values kept. In edit mode back falls through to whatever handler sits below this screen.
    BackHandler(
        enabled = drunkDriverOrderState.isDisplayMode,
        onBack = { drunkDriverOrderState.isDisplayMode = false }
    )

    // Keyed on mainPageState, so this runs when the screen enters composition and again only if a
    // different MainPageState is passed in, not on ordinary recompositions.
    LaunchedEffect(mainPageState) {
        // The driver is flagged busy while this page is up; driverState is also handed to the
        // disposer built below.
        driverState.isBusy = true
        drunkDrivingPageState.setShowPage(true)
    }

    // A new disposer object is built on every recomposition, but onDispose uses the one captured
    // when the effect last started for this key.
    val drunkDrivingOrderDisposer = DrunkDrivingOrderDisposer(driverState, drunkDrivingPageState)
    DisposableEffect(mainPageState) {
        onDispose {
            // The reset is called on the DrunkDrivingOrderState type, not on the
            // drunkDriverOrderState parameter, and it runs before the disposer.
            DrunkDrivingOrderState.init()
            drunkDrivingOrderDisposer.dispose()
        }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {

        SystemBarUpdate(mainPageState.statusBarInfo, mainPageState.systemUiController, true)
        SecureStateUpdate(appState = mainPageState, isSecure = false)

        // Both area refs are created on every pass, but only one is attached at a time, depending
        // on isDisplayMode.
        val (AppBarRef, inputAreaRef, displayAreaRef) = createRefs()

        TopAppBarCustomer(
            title = {
                Text(text = stringResource(id = R.string.drunk_driving_order_list_title))
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(ref = AppBarRef) {
                    // The bar is pinned to the top and both sides, and its 62 dp height is set by
                    // the modifier chain below. Both child areas link their top to this bar's
                    // bottom.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }.fillMaxWidth().height(62.dp),
            navigationIcon = {
                BackButtonContent(drunkDriverOrderState, mainPageState)
            },
            backgroundColor = Color.White,
            elevation = 0.dp,
        )

        // Only one branch is composed per pass. Flipping isDisplayMode drops the other view's
        // local remembered state, such as the remark focus flag, while the values on
        // drunkDriverOrderState remain.
        if (drunkDriverOrderState.isDisplayMode) {
            DrunkDrivingOrderDisplay(
                appBarRef = AppBarRef,
                displayAreaRef = displayAreaRef,
                mainBottomSheetDialogState = mainBottomSheetDialogState,
                drunkDrivingPageState = drunkDrivingPageState,
                drunkDriverOrderState = drunkDriverOrderState
            )
        } else {
            DrunkDrivingOrderEdit(
                appBarRef = AppBarRef,
                inputAreaRef = inputAreaRef,
                drunkDrivingPageState = drunkDrivingPageState,
                drunkDriverOrderState = drunkDriverOrderState
            )
        }

    }

    // These flags are read through the DrunkDrivingOrderState type outside the ConstraintLayout,
    // so the dialog overlays either view. The address check and the vehicle-status check share one
    // generic wait message.
    if (DrunkDrivingOrderState.isCheckAddress || DrunkDrivingOrderState.isCheckVehicleStatusForSend) {
        MessageProgressDialog(msg = stringResource(id = R.string.please_wait))
    }

    // A separate dialog with dispatch wording. If this flag and one of the flags above are set
    // together, both dialogs are composed.
    if (DrunkDrivingOrderState.isWaitP9016) {
        MessageProgressDialog(msg = stringResource(id = R.string.dispatch_task_please_wait))
    }

}

/**
 * The edit view fills the area between the app bar and the bottom of the parent, and lays out its
 * own fields in a nested ConstraintLayout.
 */
@Composable
fun ConstraintLayoutScope.DrunkDrivingOrderEdit(
    appBarRef: ConstrainedLayoutReference,
    inputAreaRef: ConstrainedLayoutReference,
    drunkDrivingPageState: DrunkDrivingPageState,
    drunkDriverOrderState: DrunkDrivingOrderState,
    modifier: Modifier = Modifier) {

    ConstraintLayout (
        modifier = modifier.constrainAs(ref = inputAreaRef) {
            // The top follows the app bar and the bottom follows the parent, with both dimensions
            // filling those constraints, so this area takes all remaining height.
            top.linkTo(appBarRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    ) {

        // The controller may be null, so each Done action calls hide through ?. and then does
        // nothing.
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // The context is passed only to the submit handler.
        val context = LocalContext.current

        // The three inputs and the description stack down from the top, while bottomRef holds the
        // button bar against the parent bottom.
        val (bottomRef, nameRef, phoneRef, remarkRef, descriptionRef) = createRefs()

        // isNameFocused is set only by the remark field's onFocusChanged and only drives that
        // field's border color. Because it is remembered locally, it resets to false whenever the
        // edit view leaves composition.
        var isNameFocused by remember { mutableStateOf(false) }
        // Next is enabled once both the name and the phone are filled in; the phone's length is
        // checked when it is pressed.
        val allFill = CanClickNextCheck(drunkDriverOrderState)()

        // The name field is the first in the stack: no topRef is passed, and it gets a 4 dp top
        // margin. Keyboard Next moves focus down to the phone field.
        TextInputBoard(
            text = drunkDriverOrderState.passengerName,
            onTextChange = PassengerNameChanged(drunkDriverOrderState),
            label = {
                Text(text = stringResource(id = R.string.passenger_name))
            },
            ref = nameRef,
            horizontalMargin = 16.dp,
            topMargin = 4.dp,
            keyboardActions = KeyboardActions(
                onDone = { softwareKeyboardController?.hide() },
                onNext = {focusManager.moveFocus(FocusDirection.Down)}
            )
        )

        // The phone field uses a numeric keyboard. Its focus changes go through PhoneFocusChanged,
        // and the error text comes from passengerPhoneErrorMsg on the state, so validation
        // feedback is produced outside this composable.
        TextInputBoard(
            text = drunkDriverOrderState.passengerPhone,
            onTextChange = PassengerPhoneChanged(drunkDriverOrderState),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            label = {
                Text(text = stringResource(id = R.string.passenger_phone))
            },
            ref = phoneRef,
            topRef = nameRef,
            modifier = Modifier.onFocusChanged(PhoneFocusChanged(drunkDriverOrderState)),
            horizontalMargin = 16.dp,
            errorMsg = drunkDriverOrderState.passengerPhoneErrorMsg,
            keyboardActions = KeyboardActions(
                onDone = { softwareKeyboardController?.hide() },
                onNext = {focusManager.moveFocus(FocusDirection.Down)}
            )
        )

        // The remark uses a plain TextField rather than TextInputBoard, so its rounded border,
        // placeholder and transparent indicator colors are set here. Every edit passes through
        // DrunkDrivingRemarkLengthLimit before it can reach remark. Only Done is wired, and it
        // hides the keyboard.
        TextField(
            value = drunkDriverOrderState.remark,
            onValueChange = DrunkDrivingRemarkLengthLimit(drunkDriverOrderState),
            modifier = Modifier
                .constrainAs(ref = remarkRef) {
                    top.linkTo(phoneRef.bottom, 12.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .border(1.dp, if (isNameFocused) blue2369F6 else gray9E9E9E, RoundedCornerShape(12.dp))
                .onFocusChanged {
                    // The border is blue while this field is focused and gray otherwise.
                    isNameFocused = it.isFocused
                },
            placeholder = {
                Text(
                    text = stringResource(id = R.string.remark),
                    color = gray9E9E9E,
                    fontSize = dpToSp(dp = 18.dp),
                )
            },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedLabelColor = blue2369F6,
                textColor = black
            ),
            keyboardActions = KeyboardActions(
                onDone = { softwareKeyboardController?.hide() }
            )
        )

        // This static description sits 12 dp under the remark and takes its own wrapped height.
        Text(
            text = stringResource(id = R.string.description_drunk_driving_order),
            modifier = Modifier.constrainAs(descriptionRef) {
                top.linkTo(remarkRef.bottom, 12.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            color = gray212121,
            fontSize = dpToSp(dp = 16.dp),
            fontWeight = FontWeight(350)
        )

        // The bar is 89 dp tall: a 1 dp divider above an 88 dp box that centers the 49 dp button.
        // That leaves (88 - 49) / 2 = 19.5 dp above and below the button.
        Column(
            modifier = Modifier.fillMaxWidth().height(89.dp).constrainAs(
                ref = bottomRef,
            ) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.value(89.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = grayE0E0E0)
            Box(
                modifier = Modifier.fillMaxWidth().height(88.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The disabled look is set by hand from allFill. The button is gray EEEEEE with
                // 9E9E9E text while not all fields are filled, and blue with white text once they
                // are.
                Button(
                    // The name and phone are trimmed before the check, which drops the focus, checks
                    // the phone length, asks for the GPS address and shows the confirmation.
                    onClick = {
                        drunkDriverOrderState.passengerName = drunkDriverOrderState.passengerName.trim()
                        drunkDriverOrderState.passengerPhone = drunkDriverOrderState.passengerPhone.trim()
                        DrunkDrivingSubmitClick(focusManager, drunkDriverOrderState, context, drunkDrivingPageState)()
                    },
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(49.dp).align(Alignment.Center),
                    enabled = allFill,
                    colors = ButtonDefaults.textButtonColors(backgroundColor = if (allFill) blue2369F6 else grayEEEEEE),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.next_step),
                        color = if (allFill) Color.White else gray9E9E9E,
                    )
                }
            }
        }

    }

}

/**
 * The review view occupies the same region as the edit view. It only reads the passenger fields
 * and the located address; nothing here writes to them.
 */
@Composable
fun ConstraintLayoutScope.DrunkDrivingOrderDisplay(
    appBarRef: ConstrainedLayoutReference,
    displayAreaRef: ConstrainedLayoutReference,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    drunkDrivingPageState: DrunkDrivingPageState,
    drunkDriverOrderState: DrunkDrivingOrderState,
    modifier: Modifier = Modifier
) {

    ConstraintLayout (
        modifier = modifier.constrainAs(ref = displayAreaRef) {
            // These constraints match the edit area's, so the two views replace each other in
            // exactly the same space.
            top.linkTo(appBarRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    ) {

        val (bottomRef, locationRef, addressRef, infoRef) = createRefs()

        // The location row is anchored 16 dp from the top-left and wraps its width, so the refresh
        // chip sits directly after the label text.
        Row(
            modifier = Modifier.constrainAs(ref = locationRef) {
                top.linkTo(parent.top, 16.dp)
                start.linkTo(parent.start, 16.dp)
            }.wrapContentWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            Image(painter = painterResource(id = R.drawable.ic_location_green), contentDescription = "")
            Text(
                text = stringResource(id = R.string.drunk_driving_order_location),
                modifier = Modifier.padding(start = 4.dp),
                color = black,
                fontSize = dpToSp(dp = 16.dp),
            )
            // The 32 by 20 dp chip is the only tappable element in this row. Its click handler is
            // built from drunkDrivingPageState alone, while the address below is read from
            // currentLocAddress on the order state.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(width = 32.dp, height = 20.dp)
                    .background(
                        color = blueD3E1FD,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clickable(onClick = DrunkDrivingAddressForGpsClick(drunkDrivingPageState)),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_icon_reverse),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }

        // The address sits 4 dp under the location row and spans the width between 16 dp insets,
        // in the largest text on this view.
        Text(
            text = drunkDriverOrderState.currentLocAddress,
            modifier = Modifier.constrainAs(ref = addressRef) {
                top.linkTo(locationRef.bottom, 4.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            color = black,
            fontSize = dpToSp(dp = 24.dp),
            fontWeight = FontWeight.Medium
        )

        // The info card is inset 12 dp from each side, has a gray rounded background, and lists
        // name, phone and remark as label and value pairs separated by dividers.
        Column(
            modifier = Modifier.constrainAs(ref = infoRef) {
                top.linkTo(addressRef.bottom, 12.dp)
                start.linkTo(parent.start, 12.dp)
                end.linkTo(parent.end, 12.dp)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }.fillMaxWidth().background(color = grayEEEEEE, shape = RoundedCornerShape(12.dp)).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.passenger_name),
                color = gray757575,
                fontSize = dpToSp(dp = 16.dp),
            )
            // The trimmed name set by the edit view's submit handler is what appears here.
            Text(
                text = drunkDriverOrderState.passengerName,
                color = black,
                fontSize = dpToSp(dp = 18.dp),
            )
            Divider(modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(1.dp), color = grayE0E0E0)
            Text(
                text = stringResource(id = R.string.passenger_phone),
                modifier = Modifier.padding(top = 8.dp),
                color = gray757575,
                fontSize = dpToSp(dp = 16.dp),
            )
            Text(
                text = drunkDriverOrderState.passengerPhone,
                color = black,
                fontSize = dpToSp(dp = 18.dp),
            )
            Divider(modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(1.dp), color = grayE0E0E0)
            Text(
                text = stringResource(id = R.string.remark),
                modifier = Modifier.padding(top = 8.dp),
                color = gray757575,
                fontSize = dpToSp(dp = 16.dp),
            )
            // The remark is shown as stored after the length limit applied during editing.
            Text(
                text = drunkDriverOrderState.remark,
                color = black,
                fontSize = dpToSp(dp = 18.dp),
            )
        }

        // The bar has the same geometry as the edit view's, but its button is always enabled and
        // always blue.
        Column(
            modifier = Modifier.fillMaxWidth().height(89.dp).constrainAs(
                ref = bottomRef,
            ) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.value(89.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = grayE0E0E0)
            Box(
                modifier = Modifier.fillMaxWidth().height(88.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Only this view receives mainBottomSheetDialogState, and it passes it to
                // DrunkDrivingShowConfirmClick together with both page states. The edit view's
                // submit handler gets the focus manager and context instead.
                Button(
                    onClick = DrunkDrivingShowConfirmClick(drunkDriverOrderState, mainBottomSheetDialogState, drunkDrivingPageState),
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(49.dp).align(Alignment.Center),
                    colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.confirm),
                        color = Color.White
                    )
                }
            }
        }

    }

}
