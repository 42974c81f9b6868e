/*
 * A Compose screen for editing a saved ride-sharing favorite address: renaming it, picking a new
 * address through search, saving it or deleting it. The screen holds no form state of its own; it
 * collects the view model's uiState and passes it to a stateless body that reports edits and taps
 * through callbacks. On first entry the passed favorite seeds the view model, and any search
 * result that arrives later is forwarded as the updated address. Typing in the name sets isEdited,
 * which handleBackPress reads to decide whether to queue a discard prompt through
 * PublicMsgManager. Save and delete run in a remembered coroutine scope; on success they show a
 * toast and navigate up, and on failure they show showRideSharingErrorMsg.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GeocoderObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.ui.common.BottomButton
import tw.com.v8.twtaxidriver.ui.common.DarkThemeOutlineTextField
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C

@Composable
fun RideSharingEditFavoriteScreen(
    modifier: Modifier = Modifier,
    favorite: FavoriteAddrObj,
    updatedFavorite: GisRecommendObj?,
    viewModel: RideSharingEditFavoriteViewModel = hiltViewModel(),
    goToSearch: (OnSearchResultClickBehavior, String) -> Unit,
    onNavigateUp: () -> Unit
) {
    // Read through a local delegate, so the lambdas below call getValue when they run and see the
    // state as it is at that moment.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Only the first entry (no address picked from search yet) seeds the view model with the favorite
    val isInitial by remember { mutableStateOf(updatedFavorite == null) }

    // Routes the system back gesture through the same unsaved-changes check as the toolbar's back
    // icon.
    BackHandler {
        handleBackPress(context, uiState, onNavigateUp)
    }

    val scope = rememberCoroutineScope()

    // The key is a remembered value that never changes, so this runs once when the screen enters
    // composition. If the screen first composes with a non-null updatedFavorite, the favorite is
    // never pushed into the view model.
    LaunchedEffect(isInitial){
        if (isInitial) {
            // A null name becomes an empty string, which leaves the save button disabled until the
            // user types a name.
            viewModel.setAddressName(favorite.name ?: "")
            viewModel.setCurrentAddress(favorite)
        }
    }

    // Reruns whenever updatedFavorite changes, and it also runs on first entry, when it forwards
    // null.
    LaunchedEffect(updatedFavorite){
        viewModel.setUpdatedAddress(updatedFavorite)
    }

    Column(modifier = modifier) {
        TopAppBarCustomer(
            ComposableSingletonsRideSharingEditFavoriteScreen.lambda1,
            modifier = Modifier
                .statusBarsPadding()
                .height(62.dp),
            navigationIcon = {
                IconButton(onClick = {
                    handleBackPress(context, uiState, onNavigateUp)
                }, content = ComposableSingletonsRideSharingEditFavoriteScreen.lambda2)
            },
            actions = {
                IconButton(
                    onClick = {
                        keyboardController?.hide()
                        showDialog(context) {
                            // Deletion proceeds only when the current address has an id; with a
                            // null id, confirming the dialog does nothing.
                            uiState.currentAddress.id?.let { id ->
                                scope.launch {
                                    viewModel.deleteFavorite(
                                        id.toInt(),
                                        {
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.ride_sharing_favorite_deleted),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            onNavigateUp()
                                        },
                                        {
                                            showRideSharingErrorMsg(context)
                                        })
                                }
                            }
                        }

                    }, content = ComposableSingletonsRideSharingEditFavoriteScreen.lambda3)
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp,
        )

        // Typing marks the form as edited before storing the new name. Tapping the address row
        // opens search with the NAVIGATE_UP behavior and uses the original favorite's address as
        // the starting text, even after a new address has been picked.
        RideSharingEditFavoriteBody(
            uiState = uiState,
            updateInput = {
                viewModel.setIsEdited(true)
                viewModel.setAddressName(it)
            },
            onTextFieldClick = {
                goToSearch(
                    OnSearchResultClickBehavior.NAVIGATE_UP,
                    favorite.geocoder?.address ?: ""
                )

            },
            onSaveClick = {
                scope.launch {
                    // The id falls back to 0 when absent, and updatedAddress may be null when no
                    // search result was picked. The GeocoderObj that the body passes to
                    // onSaveClick is not used here.
                    viewModel.saveUpdatedAddress(
                        uiState.name,
                        uiState.currentAddress.id?.toInt() ?: 0,
                        uiState.updatedAddress,
                        uiState.currentAddress,
                        {
                            showToast(context)
                            onNavigateUp()
                        },
                        {
                            showRideSharingErrorMsg(context)
                        })
                }
            }
        )
    }
}

/**
 * When isEdited is true, a two-option prompt is queued instead of leaving. The first option,
 * continue editing, has no callback; only the second one navigates up. When nothing was edited,
 * the screen navigates up at once.
 */
fun handleBackPress(
    context: Context,
    uiState: RideSharingEditFavoriteUiState,
    onNavigateUp: () -> Unit
) {
    if (uiState.isEdited) {
        val msgTitle = context.getString(R.string.return_reminder)
        val msgContent = context.getString(R.string.return_reminder_data_write_des)

        val btn1 = PublicMsgOption(context.getString(R.string.continue_edit))

        val btn2 = PublicMsgOption(context.getString(R.string.return_without_saving)) {
            onNavigateUp()
        }

        val msg = PublicMsg.createMsg(
            title = msgTitle,
            msg = msgContent,
            firstOption = btn1,
            secondOption = btn2
        )
        PublicMsgManager.addBasicMsg(msg)
    } else {
        onNavigateUp()
    }
}

/**
 * Passes the string resource id directly to the Toast.makeText overload that accepts a resource
 * id.
 */
fun showToast(context: Context) {
    val message = R.string.ride_sharing_favorite_updated_success
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * Queues a confirmation message rather than deleting right away; onDelete runs only if the delete
 * option is chosen, and cancel carries no callback.
 */
fun showDialog(context: Context, onDelete: () -> Unit) {
    val msgTitle = context.getString(R.string.ride_sharing_delete_title)
    val msgContent = context.getString(R.string.ride_sharing_delete_hint)

    // Here the destructive action is the left button, unlike the back-press prompt, where leaving
    // is on the right. The caller shows the toast once the deletion succeeds.
    val btnLeft = PublicMsgOption(context.getString(R.string.delete)) {
        onDelete()
    }
    val btnRight = PublicMsgOption(context.getString(R.string.cancel))

    val msg = PublicMsg.createMsg(
        title = msgTitle,
        msg = msgContent,
        firstOption = btnLeft,
        secondOption = btnRight
    )

    PublicMsgManager.addBasicMsg(msg)
}


/**
 * A stateless body: everything it shows comes from uiState, and every user action goes out through
 * the callbacks.
 */
@Composable
private fun RideSharingEditFavoriteBody(
    modifier: Modifier = Modifier,
    uiState: RideSharingEditFavoriteUiState,
    updateInput: (String) -> Unit,
    onTextFieldClick: () -> Unit,
    onSaveClick: (GeocoderObj) -> Unit
) {

    // The text field receives this interaction source, so its focus state drives both the hint and
    // the clear icon below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    Column(
        modifier
            .fillMaxSize()
            .background(black0A0A0B)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            Modifier
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.ride_sharing_input_address_title),
                modifier = Modifier.padding(top = 12.dp),
                color = Color.White,
                fontSize = dpToSp(20.dp),
                letterSpacing = dpToSp(0.15.dp),
                lineHeight = dpToSp(30.dp),
                fontWeight = FontWeight(500)
            )

            // The hint shows only while the field is unfocused. The clear button appears only
            // while the field is focused and the name is non-empty.
            DarkThemeOutlineTextField(
                value = uiState.name,
                onValueChange = {
                    updateInput(it)
                },
                hint = if (!isFocused) stringResource(R.string.ride_sharing_input_set_favorite_address_name_hint) else null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clip(RoundedCornerShape(12.dp)),
                trailingIcon = {
                    if (uiState.name.isNotEmpty() && isFocused) {
                        // Clearing goes through updateInput, so it also marks the form edited and
                        // empties the name, which disables the save button.
                        IconButton(
                            onClick = { updateInput("") }, content = ComposableSingletonsRideSharingEditFavoriteScreen.lambda4)
                    }
                },
                interactionSource = interactionSource
            )

            Text(
                text = stringResource(R.string.address),
                modifier = Modifier.padding(top = 24.dp),
                color = Color.White,
                fontSize = dpToSp(20.dp),
                letterSpacing = dpToSp(0.15.dp),
                lineHeight = dpToSp(30.dp),
                fontWeight = FontWeight(500)
            )

            // A picked search result takes priority over the stored address. For example, if
            // updatedAddress has the address "B" and currentAddress has "A", the row shows "B"; if
            // updatedAddress is null, it shows "A"; if neither has a geocoder, it shows an empty
            // row.
            val address = uiState.updatedAddress?.geocoder?.address
                ?: uiState.currentAddress.geocoder?.address ?: ""
            Row(
                Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(gray171A1C)
                    .padding(horizontal = 12.dp, vertical = 15.dp)
                    .clickable {
                        // The whole row is the tap target, so the address cannot be typed here and
                        // can only be changed through search.
                        onTextFieldClick()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = address,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = dpToSp(18.dp),
                    lineHeight = dpToSp(25.dp),
                    letterSpacing = dpToSp(0.15.dp),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_icon_arrow_end),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 10.dp)
                )
            }
        }

        Spacer(Modifier.weight(1f))

        // Only the name is checked; an empty address string does not disable saving.
        val isEnable = uiState.name.isNotEmpty()

        // The click passes currentAddress.geocoder, not the updated one. When the current address
        // has no geocoder, pressing save does nothing, even if a new address was picked.
        BottomButton(
            text = stringResource(R.string.btn_save),
            enabled = isEnable,
            onClick = {
                uiState.currentAddress.geocoder?.let {
                    onSaveClick(it)
                }
            }
        )
    }
}
