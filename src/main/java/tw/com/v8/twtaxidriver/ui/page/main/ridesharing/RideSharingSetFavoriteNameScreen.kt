/*
 * Lets the driver give a recommended address a name and save it as a favourite. The screen reads
 * the name and the save button state from the view model's uiState, and sends every edit back
 * through checkAndUpdateName. Pressing save hides the keyboard and queues a confirmation message.
 * Only when that message's confirm option runs does addFavorite start, inside a coroutine scope
 * tied to the composition. On success a toast is shown and the app returns to the ride-sharing
 * list, and on failure the shared error message is shown. When the body first appears, it focuses
 * the text field and opens the keyboard.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.ui.common.BottomButton
import tw.com.v8.twtaxidriver.ui.common.DarkThemeOutlineTextField
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

@Composable
fun RideSharingSetFavoriteNameScreen(
    modifier: Modifier = Modifier,
    obj: GisRecommendObj?,
    model: RideSharingSetFavoriteNameViewModel = hiltViewModel(),
    onNavigateUp: () -> Unit,
    backToRideSharingList: () -> Unit,
) {
    val mContext = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // uiState is a delegated State, so the callbacks below read addressName when they run, not
    // when they were created, and they see the latest typed name.
    val uiState by model.uiState.collectAsState()
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBarCustomer(
            title = ComposableSingletonsRideSharingSetFavoriteNameScreen.lambda1,
            modifier = Modifier
                .statusBarsPadding()
                .height(62.dp),
            navigationIcon = {
                IconButton(
                    onClick = onNavigateUp,
                    enabled = true,
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp,
        )
        // The body holds no text state of its own: the shown text and the enabled flag both come
        // from the view model, and each edit goes back to it.
        RideSharingSetFavoriteNameBody(
            input = uiState.addressName,
            isBtnEnabled = uiState.isBtnEnabled,
            updateInput = { model.checkAndUpdateName(it) },
            onBtnClick = {
                keyboardController?.hide()
                val targetAddr = obj?.geocoder?.address?: return@RideSharingSetFavoriteNameBody
                showConfirmAddrDialog(mContext, uiState.addressName, targetAddr) {
                    // This scope comes from rememberCoroutineScope, so the save work is cancelled
                    // if the screen leaves composition before it finishes.
                    scope.launch {
                        model.addFavorite(
                            input = uiState.addressName,
                            geocoder = obj,
                            onSuccess = {
                                showSuccessToast(mContext)
                                backToRideSharingList()
                            },
                            onFail = {
                                showRideSharingErrorMsg(mContext)
                            }
                        )
                    }
                }
            },
        )
    }
}

@Composable
private fun RideSharingSetFavoriteNameBody(
    modifier: Modifier = Modifier,
    input: String,
    isBtnEnabled: Boolean,
    updateInput: (String) -> Unit,
    onBtnClick: () -> Unit,
) {
    // The text field shares this interaction source, so its focus state controls both the hint and
    // the clear icon below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so this runs once each time the body enters composition. awaitFrame waits
    // until the focusRequester modifier is attached, since requestFocus fails on a requester that
    // is not yet attached.
    LaunchedEffect(Unit) {
        awaitFrame()
        focusRequester.requestFocus()
        keyboard?.show()
    }

    Column(
        modifier = modifier.fillMaxSize()
            .background(color = black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //content
        DarkThemeOutlineTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .focusRequester(focusRequester),
            value = input,
            hint = if(isFocused)null else stringResource(id = R.string.ride_sharing_input_set_favorite_address_name_hint),
            trailingIcon = {
                if(input.isNotEmpty() && isFocused) {
                    // The clear icon shows only while the field has text and focus. Clearing goes
                    // through updateInput, so the view model also checks the empty name.
                    IconButton(onClick = { updateInput("") }) {
                        Icon(imageVector = Icons.Filled.Close,
                            contentDescription = null,
                        )
                    }
                }
            },
            onValueChange = updateInput,
            interactionSource = interactionSource,
        )

        //btn
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // Whether the button is enabled is decided only by the view model's isBtnEnabled. The body
        // never changes it.
        BottomButton(
            text = stringResource(id = R.string.btn_save),
            enabled = isBtnEnabled,
            onClick = onBtnClick,
        )
    }
}

/**
 * The toast shown once the favourite address is saved.
 */
private fun showSuccessToast(context: Context) {
    // The context is the screen's LocalContext, passed in from the success callback.
    Toast.makeText(context, R.string.ride_sharing_setup_favorite_success, Toast.LENGTH_SHORT).show()
}

/**
 * No dialog is shown here directly. The message is added to PublicMsgManager, whose first option
 * runs optionAction. closeOption is empty, so closing the message saves nothing.
 */
private fun showConfirmAddrDialog(context: Context, name: String, address: String, optionAction: () -> Unit) {

    val title = context.getString(R.string.ride_sharing_setup_favorite)
    // The favourite name fills the format argument of the hint string. For example, the name Home
    // is placed into that string where its placeholder sits.
    val text = context.getString(R.string.ride_sharing_setup_favorite_hint, name)
    val btnText = context.getString(R.string.confirm)
    PublicMsgManager.addBasicMsg(
        PublicMsg.createMsg(
            title = title,
            msg = text,
            firstOption = PublicMsgOption(optionText = btnText, optionAction),
            specialMsgType = SpecialMsgType.RideSharingCommon(address),
            closeOption = {},
        )
    )
}
