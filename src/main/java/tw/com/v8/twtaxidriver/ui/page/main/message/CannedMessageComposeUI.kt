/*
 * Builds the screen for editing canned messages in Compose. It shows a top bar and one of three
 * bodies, picked from the editMode of the shared CannedMessageEditState: a selectable list, a
 * long-press reorder list, or a text field for a new message. Each body is a ConstraintLayout
 * placed between the app bar and the bottom of the parent, and each ends in an 89dp bottom bar
 * with one full-width button. Click, input and text behaviour comes from helper factories that
 * take the state and return lambdas, so the composables here mostly wire up layout. System back
 * presses go through cannedMessageBackAction, which changes the mode or leaves the screen.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.message.MessageEditMode
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.fenrelio.twtaxidriver.R

/**
 * Reorder body, shown while editMode is Drag. It works on the drag copy of the list held in the
 * edit state, and nothing is kept until the save button's confirm handler runs.
 */
@Composable
fun ConstraintLayoutScope.CannedMessageDragMode(
    context: Context,
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    appBarRef: ConstrainedLayoutReference,
    dragModeRef: ConstrainedLayoutReference,
    modifier: Modifier = Modifier
) {
    // Linking top to the app bar and bottom to the parent, with fillToConstraints, gives this
    // layout exactly the height left below the bar.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .constrainAs(dragModeRef) {
                top.linkTo(appBarRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
    ) {
        // The list is bounded above the bottom bar, so the last rows are never hidden behind the
        // save button.
        val (bottomBarMenuRef, listRef) = createRefs()
        // A move reorders the drag copy; a drag that ends on another index marks the order as
        // changed, so leaving asks for confirmation.
        val reorderState = rememberReorderableLazyListState(
            onMove = CannedMessageDragModeMove(cannedMessageEditState),
            onDragEnd = CannedMessageDragModeDoneCheck(cannedMessageEditState)
        )
        // The list must use reorderState.listState so the reorder modifiers track the same scroll
        // position that is drawn. reorderable handles the drag movement, and
        // detectReorderAfterLongPress starts a drag only after a long press, so a normal swipe
        // still scrolls.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(listRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomBarMenuRef.top)
                    height = Dimension.fillToConstraints
                }
                .reorderable(reorderState)
                .detectReorderAfterLongPress(reorderState),
            state = reorderState.listState,
            content = CannedMessageDragItemsList(cannedMessageEditState, reorderState)
        )

        // 89dp holds the 1dp divider plus the 88dp button box below it. The same bar is repeated
        // in every mode body.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(bottomBarMenuRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                color = gray1C1F22,
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(88.dp)) {
                // Saving goes through CannedMessageDragModeConfirm, which receives the context and
                // app state along with the edit state.
                Button(
                    onClick = CannedMessageDragModeConfirm(cannedMessageEditState, appState, context),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .align(Alignment.Center),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = blue2369F6
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.save),
                        color = white,
                        fontSize = 16.dp.dpToSp()
                    )
                }
            }
        }
    }
}

/**
 * Root of the edit screen. It reads editMode on every recomposition, so setting editMode anywhere,
 * for example in cannedMessageBackAction, swaps the body below the app bar.
 */
@Composable
fun CannedMessageEditScreen(
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Intercepts system back so it does not simply pop the route. The result then depends on the
    // mode: leave, ask first, or return to Normal.
    BackHandler {
        cannedMessageBackAction(
            context = context,
            appState = appState,
            cannedMessageEditState = cannedMessageEditState
        )
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(black0A0A0B)
    ) {
        // System bar and secure-window settings are reapplied from appState each time this screen
        // composes.
        SystemBarUpdate(
            statusBarInfo = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            isDark = false
        )

        SecureStateUpdate(
            appState = appState,
            isSecure = false
        )
        // Four refs are created, but only the body matching the current mode uses its ref. The
        // unused ones constrain nothing.
        val (appBarRef, selectModeRef, dragModeRef, addModeRef) = createRefs()
        // The title, navigation icon and actions factories return composable lambdas that are
        // invoked at once. The actions lambda is passed the RowScope receiver (this) of the bar's
        // actions slot.
        TopAppBarCustomer(
            title = { CannedMessageEditTitle(cannedMessageEditState)() },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(appBarRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .height(62.dp),
            navigationIcon = { CannedMessageEditBackIcon(context, appState, cannedMessageEditState)() },
            actions = { CannedMessageEditRowActions(cannedMessageEditState, appState)(this) },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // Any mode other than Normal, Drag or New renders only the app bar.
        when (cannedMessageEditState.editMode) {
            MessageEditMode.Normal -> {
                CannedMessageSelectMode(
                    context = context,
                    appState = appState,
                    cannedMessageEditState = cannedMessageEditState,
                    appBarRef = appBarRef,
                    selectModeRef = selectModeRef
                )
            }
            MessageEditMode.Drag -> {
                CannedMessageDragMode(
                    context = context,
                    appState = appState,
                    cannedMessageEditState = cannedMessageEditState,
                    appBarRef = appBarRef,
                    dragModeRef = dragModeRef
                )
            }
            MessageEditMode.New -> {
                NewCannedMessage(
                    context = context,
                    appState = appState,
                    cannedMessageEditState = cannedMessageEditState,
                    appBarRef = appBarRef,
                    addModeRef = addModeRef
                )
            }
            else -> {

            }
        }
    }

    // The progress dialog sits outside the ConstraintLayout. While isLoading is true it covers
    // whichever mode body is showing.
    if (cannedMessageEditState.isLoading) {
        MessageProgressDialog(
            msg = stringResource(id = R.string.please_wait)
        )
    }
}

/**
 * Default body: a list where messages can be selected, with a bottom button that either deletes or
 * adds.
 */
@Composable
fun ConstraintLayoutScope.CannedMessageSelectMode(
    context: Context,
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    appBarRef: ConstrainedLayoutReference,
    selectModeRef: ConstrainedLayoutReference,
    modifier: Modifier = Modifier
) {
    // Keyed on the list instance, so replacing the list rebuilds the derived state. Selection is
    // allowed only with at least two messages: a list of 1 gives false, a list of 2 gives true.
    val isCanSelectState = remember(cannedMessageEditState.cannedMessageEditList) {
        derivedStateOf { cannedMessageEditState.cannedMessageEditList.size > 1 }
    }
    // Holds true only when the list has two or more items and at least one is selected. A single
    // selected item in a one-item list still gives false, so the button stays in its add form.
    val isHaveSelectState = remember(cannedMessageEditState.cannedMessageEditList) {
        derivedStateOf {
            val canned = cannedMessageEditState.cannedMessageEditList
            if (canned.size > 1) canned.any { it.selected } else false
        }
    }
    // Reading through the delegate subscribes this composable to the derived state, so the button
    // colour recomposes when the selection changes.
    val isHaveSelect by isHaveSelectState

    ConstraintLayout(
        modifier = modifier.constrainAs(selectModeRef) {
            top.linkTo(appBarRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    ) {
        val (bottomBarMenuRef, listRef) = createRefs()
        // The item lambda receives the state object rather than its value, so each item reads the
        // current selectability at composition time.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(listRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomBarMenuRef.top)
                    height = Dimension.fillToConstraints
                },
            content = CannedMessageItemsLambda(cannedMessageEditState, isCanSelectState)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(bottomBarMenuRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                color = gray1C1F22,
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(88.dp)) {
                // The same isHaveSelectState drives the click handler, the colour and the label. A
                // red button therefore always matches a delete action.
                Button(
                    // Deletes the selected messages, or with nothing selected opens the add mode.
                    onClick = CannedMessageActionLambda(appState, cannedMessageEditState, isHaveSelectState, context),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .align(Alignment.Center),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = if (isHaveSelect) redEB3B21 else blue2369F6
                    )
                ) {
                    // The label factory is called with the button's RowScope receiver and picks
                    // the text from the same selection state.
                    CannedMessageSelectModeButtonText(isHaveSelectState)(this)
                }
            }
        }
    }
}

/**
 * Body for writing a new canned message, shown while editMode is New. The typed text lives in
 * inputCannedMessage on the edit state.
 */
@Composable
fun ConstraintLayoutScope.NewCannedMessage(
    context: Context,
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    appBarRef: ConstrainedLayoutReference,
    addModeRef: ConstrainedLayoutReference,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .constrainAs(addModeRef) {
                top.linkTo(appBarRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
    ) {
        // Captured here so the keyboard Done action can use it to act on the soft keyboard.
        val keyboardController = LocalSoftwareKeyboardController.current
        val (bottomBarMenuRef, ref, tipsRef) = createRefs()
        // Keyed on the edit state object, so the derived state survives recompositions and is
        // rebuilt only if a different state instance is passed. NewCannedMessageCanAdd supplies
        // the computation.
        val isCanAddState = remember(cannedMessageEditState) {
            derivedStateOf(NewCannedMessageCanAdd(cannedMessageEditState))
        }
        // Delegate read makes the enabled flag and colour below recompose when the derived value
        // flips.
        val isCanAdd by isCanAddState
        // The field is fully controlled. Every keystroke goes through NewCannedMessageInputChange,
        // and the shown text is whatever that handler stores in inputCannedMessage.
        TextField(
            value = cannedMessageEditState.inputCannedMessage,
            onValueChange = NewCannedMessageInputChange(cannedMessageEditState),
            modifier = Modifier
                .constrainAs(ref) {
                    top.linkTo(parent.top, 39.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                }
                .background(gray171A1C, RoundedCornerShape(12.dp)),
            placeholder = {
                Text(
                    text = stringResource(id = R.string.input_canned_message_hint),
                    color = grayBDBDBD
                )
            },
            keyboardActions = KeyboardActions(onDone = NewCannedMessageKeyboardAction(keyboardController)),
            singleLine = false,
            colors = TextFieldDefaults.textFieldColors(
                textColor = white,
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )
        // The tips text is placed 6dp under the field, so it moves down as a multi-line entry
        // grows.
        Text(
            text = stringResource(id = R.string.add_canned_message_tips),
            modifier = Modifier.constrainAs(tipsRef) {
                top.linkTo(ref.bottom, 6.dp)
                start.linkTo(parent.start, 20.dp)
            },
            color = grayBDBDBD,
            fontSize = 16.dp.dpToSp()
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(bottomBarMenuRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                color = gray1C1F22,
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(88.dp)) {
                // The button is disabled and drawn grayEEEEEE whenever isCanAdd is false. The
                // click handler also receives the state object, so it can read the current value
                // when pressed.
                Button(
                    onClick = NewCannedMessageAddClick(appState, isCanAddState, cannedMessageEditState, context),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .align(Alignment.Center),
                    enabled = isCanAdd,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = if (isCanAdd) blue2369F6 else grayEEEEEE
                    )
                ) {
                    // The label factory reads the same derived state as the enabled flag.
                    NewCannedMessageButtonText(isCanAddState)(this)
                }
            }
        }
    }
}

/**
 * Plain, non-composable function shared by the system back handler. Its strings come from
 * context.getString, since stringResource is unavailable outside composition.
 */
fun cannedMessageBackAction(
    context: Context,
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState
) {
    when (cannedMessageEditState.editMode) {
        // In the default mode, back leaves the screen through the nav controller.
        MessageEditMode.Normal -> {
            appState.navController.navigateUp()
        }
        MessageEditMode.Drag -> {
            // dragEdit is true after a drag ended on a different index. The user is then asked
            // through PublicMsgManager before the new order is thrown away.
            if (cannedMessageEditState.dragEdit) {
                // The first option has no action, so it only dismisses the message and keeps Drag
                // mode with the reordered copy intact. The second option discards the order.
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        title = context.getString(R.string.hint),
                        msg = context.getString(R.string.confirm_not_save_sort_canned_message),
                        firstOption = PublicMsgOption(context.getString(R.string.continue_edit)),
                        secondOption = PublicMsgOption(context.getString(R.string.go_back)) {
                            // Going back to Normal and emptying the drag copy makes the next Drag
                            // session start from a fresh copy rather than the abandoned order.
                            cannedMessageEditState.editMode = MessageEditMode.Normal
                            cannedMessageEditState.dragMessageEditList = emptyList()
                        }
                    )
                )
            } else {
                // When no drag changed the order, the copy is dropped at once and no question is
                // asked.
                cannedMessageEditState.editMode = MessageEditMode.Normal
                cannedMessageEditState.dragMessageEditList = emptyList()
            }
        }
        MessageEditMode.New -> {
            // Clears the typed text as well as the mode, so reopening New mode shows an empty
            // field.
            cannedMessageEditState.editMode = MessageEditMode.Normal
            cannedMessageEditState.inputCannedMessage = ""
        }
        else -> {

        }
    }
}
