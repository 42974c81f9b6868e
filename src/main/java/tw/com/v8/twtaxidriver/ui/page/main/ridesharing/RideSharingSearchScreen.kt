/*
 * Shows a screen for searching ride-sharing addresses: the user types text, a Hilt-provided view
 * model turns it into recommended addresses, and tapping a result is routed by an
 * OnSearchResultClickBehavior value. RideSharingSearchScreen collects the view model's uiState and
 * hands it to RideSharingSearchBody, which draws the input field and either up to fifteen
 * RideSharingSearchItem rows or a placeholder. Each text change flows back through onValueChange
 * to viewModel.updateInput, together with the caller's latLng and a flag derived from the click
 * behavior. In SHOW_DIALOG mode a confirmation is queued through PublicMsgManager, and the home
 * address is saved with viewModel.addHome only after the user confirms.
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.android.gms.maps.model.LatLng
import kotlin.collections.take
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.ui.common.DarkThemeOutlineTextField
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA

/**
 * Screen entry point. onClickBehavior chooses the title text, whether the saved-address action
 * button appears and which callback receives a tapped result. The navigation lambdas are supplied
 * by the caller, so this composable never navigates by itself.
 */
@Composable
fun RideSharingSearchScreen(
    modifier: Modifier = Modifier,
    viewModel: RideSharingSearchViewModel = hiltViewModel(),
    latLng: LatLng?,
    defaultInput: String?,
    onClickBehavior: OnSearchResultClickBehavior,
    onNavigateUp: () -> Unit,
    goToSetFavoriteName: (address: GisRecommendObj) -> Unit,
    goToRideSharingList: (addresses: List<FavoriteAddrObj>) -> Unit,
    navigateUpWithArg: (address: GisRecommendObj) -> Unit,
    sendSocketMsg: (address: GisRecommendObj) -> Unit
) {
    // collectAsState recomposes the screen each time the view model emits a new
    // RideSharingSearchUiState, so loading, input and results all come from that single state.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // callFrom is true only for SEND_SOCKET_MSG and is remembered without a key, so it keeps its
    // first value for this composition. Its negation is passed as the third argument of every
    // updateInput and getRecommendListInitially call; for example, SEND_SOCKET_MSG gives callFrom
    // true and sends false.
    val callFrom = remember {
        mutableStateOf(onClickBehavior == OnSearchResultClickBehavior.SEND_SOCKET_MSG)
    }
    // The progress dialog is part of this composition, so it disappears on the first recomposition
    // after isLoading turns false.
    if (uiState.isLoading) {
        MessageProgressDialog(
            msg = stringResource(id = R.string.loading)
        )
    }
    // LaunchedEffect(Unit) runs once when the screen enters composition, not on recomposition. An
    // explicit defaultInput wins. Otherwise, input already held in the view model state is
    // searched again. Only when both are absent does it ask for the initial recommendation list.
    LaunchedEffect(Unit) {
        if (defaultInput != null) {
            viewModel.updateInput(defaultInput, latLng, !callFrom.value)
        } else if (uiState.input.isNotEmpty()) {
            viewModel.updateInput(uiState.input, latLng, !callFrom.value)
        } else {
            viewModel.getRecommendListInitially(latLng, !callFrom.value)
        }
    }
    // Back is always intercepted so the soft keyboard is hidden before leaving. The lambda is
    // remembered against keyboardController and onNavigateUp, so it is rebuilt only when either of
    // them changes.
    BackHandler(true, onBack = remember(keyboardController, onNavigateUp) {
        {
            keyboardController?.hide()
            onNavigateUp()
        }
    })
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title reads "setup destination" when callFrom is true and "setup address" in every
        // other mode.
        TopAppBarCustomer(
            title = {
                Text(
                    text = stringResource(
                        when (callFrom.value) {
                            true -> R.string.ride_sharing_setup_destination
                            else -> R.string.ride_sharing_setup_address
                        }
                    ),
                    color = Color.White,
                    fontSize = 20.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.15.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .height(62.dp),
            navigationIcon = {
                IconButton(
                    onClick = onNavigateUp,
                    enabled = true
                ) {
                    ComposableSingletonsRideSharingSearchScreen.lambda1()
                }
            },
            actions = {
                when (callFrom.value) {
                    // Only in SEND_SOCKET_MSG mode does an action button appear. It loads the
                    // saved addresses through the view model, passes them to goToRideSharingList
                    // on success, and shows the shared ride-sharing error message on failure.
                    true -> {
                        IconButton(
                            onClick = {
                                viewModel.getAddresses(
                                    onSuccess = {
                                        goToRideSharingList(it)
                                    },
                                    onFail = {
                                        showRideSharingErrorMsg(context)
                                    }
                                )
                            },
                            enabled = true
                        ) {
                            ComposableSingletonsRideSharingSearchScreen.lambda2()
                        }
                    }

                    else -> {}
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )
        // The body is stateless. It receives the whole uiState, and every keystroke goes back to
        // updateInput with the same latLng and flag used by the initial search.
        RideSharingSearchBody(
            modifier = Modifier.fillMaxSize(),
            state = uiState,
            onValueChange = { newInput ->
                viewModel.updateInput(newInput, latLng, !callFrom.value)
            },
            onAddressSelected = { geocoder ->
                keyboardController?.hide()
                when (onClickBehavior) {
                    // The keyboard is hidden before any routing. Each behavior hands the tapped
                    // GisRecommendObj to a different caller callback.
                    OnSearchResultClickBehavior.SEND_SOCKET_MSG -> sendSocketMsg(geocoder)
                    OnSearchResultClickBehavior.NAVIGATE_UP -> navigateUpWithArg(geocoder)
                    OnSearchResultClickBehavior.NAVIGATE_TO_NEXT -> goToSetFavoriteName(geocoder)
                    // In SHOW_DIALOG mode nothing is saved on tap. Only the confirm option calls
                    // addHome, using the localized "home" name. On success a toast is shown and
                    // the screen navigates up; on failure an error message is shown and the screen
                    // stays open.
                    OnSearchResultClickBehavior.SHOW_DIALOG -> showConfirmDialog(
                        context,
                        address = geocoder,
                        onConfirm = {
                            viewModel.addHome(
                                geocoder = geocoder,
                                name = context.getString(R.string.ride_sharing_home),
                                onSuccess = {
                                    showToast(
                                        context,
                                        R.string.ride_sharing_setup_home_success
                                    )
                                    onNavigateUp()
                                },
                                onFail = {
                                    showRideSharingErrorMsg(context)
                                }
                            )
                        }
                    )
                    else -> {}
                }
            },
            showToast = {
                showToast(
                    context,
                    R.string.ride_sharing_input_search_address_toast
                )
            }
        )
    }
}

/**
 * Draws the search field followed by either the result list or a placeholder image and text,
 * depending on state.addresses and state.isApiFailed.
 */
@Composable
private fun RideSharingSearchBody(
    modifier: Modifier = Modifier,
    state: RideSharingSearchUiState,
    onValueChange: (String) -> Unit,
    onAddressSelected: (GisRecommendObj) -> Unit,
    showToast: () -> Unit
) {
    val inputInteraction = remember { MutableInteractionSource() }
    // Focus, tracked through the shared interaction source, drives both the hint and the clear
    // button below.
    val isFocused by inputInteraction.collectIsFocusedAsState()
    // root
    Column(
        modifier = modifier
            .background(black0A0A0B)
            .padding(
                vertical = 0.dp,
                horizontal = 16.dp
            )
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DarkThemeOutlineTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clip(
                    RoundedCornerShape(12.dp)
                ),
            value = state.input,
            onValueChange = onValueChange,
            hint = when {
                // The hint is shown only while the field is unfocused. A null hint while focused
                // leaves the field without a hint.
                !isFocused -> stringResource(id = R.string.ride_sharing_input_search_address_hint)
                else -> null
            },
            trailingIcon = {
                if (state.input.isNotEmpty() && isFocused) {
                    // The clear button appears only when there is text and the field has focus. It
                    // sends an empty string through onValueChange, so clearing takes the same
                    // updateInput path as typing.
                    IconButton(
                        onClick = remember(onValueChange) {
                            {
                                onValueChange("")
                            }
                        }
                    ) {
                        ComposableSingletonsRideSharingSearchScreen.lambda3()
                    }
                }
            },
            keyboardActions = remember(showToast) {
                // The keyboard's Done action does not submit anything; searching already happens
                // on each change, so Done only shows a toast prompting the user to enter an
                // address.
                KeyboardActions(
                    onDone = {
                        showToast()
                    }
                )
            },
            interactionSource = inputInteraction
        )
        // recommended address list section
        state.addresses?.take(15)?.let {
            // The list is capped at fifteen entries before this check. For example, twenty results
            // show the first fifteen, while an empty list falls through to the placeholder.
            if (it.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier.padding(
                        vertical = 12.dp
                    )
                ) {
                    // isLastItem compares against the capped list's lastIndex. With twenty
                    // results, index 14 counts as last and gets no divider.
                    itemsIndexed(
                        items = it
                    ) { index, item ->
                        RideSharingSearchItem(
                            item = item,
                            isLastItem = index == it.lastIndex,
                            onAddressSelected = remember(onAddressSelected, item) {
                                {
                                    // The click lambda is remembered per item and per callback, so
                                    // each row keeps a stable handler across recompositions.
                                    onAddressSelected(item)
                                }
                            }
                        )
                    }
                }
            } else {
                // An empty result list shows the failure icon and text when isApiFailed is set,
                // and the default search icon and text otherwise.
                Image(
                    painter = painterResource(
                        id = when {
                            state.isApiFailed -> R.drawable.icon_map_search_fail
                            else -> R.drawable.icon_map_search
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier.padding(
                        top = 48.dp
                    )
                )
                Text(
                    text = stringResource(
                        id = when {
                            state.isApiFailed -> R.string.ride_sharing_hint_search_address_failed
                            else -> R.string.ride_sharing_hint_search_address_default
                        }
                    ),
                    modifier = Modifier
                        .padding(
                            top = 4.dp
                        ),
                    color = grayA2A6AA,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight(350),
                    letterSpacing = 0.25.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.dp.dpToSp()
                )
            }
        } ?: run {
            // A null address list shows the same placeholder as an empty one, again chosen by
            // isApiFailed.
            Image(
                painter = painterResource(
                    id = when {
                        state.isApiFailed -> R.drawable.icon_map_search_fail
                        else -> R.drawable.icon_map_search
                    }
                ),
                contentDescription = "",
                modifier = Modifier.padding(
                    top = 48.dp
                )
            )
            Text(
                text = stringResource(
                    id = when {
                        state.isApiFailed -> R.string.ride_sharing_hint_search_address_failed
                        else -> R.string.ride_sharing_hint_search_address_default
                    }
                ),
                modifier = Modifier
                    .padding(
                        top = 4.dp
                    ),
                color = grayA2A6AA,
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight(350),
                letterSpacing = 0.25.dp.dpToSp(),
                textAlign = TextAlign.Center,
                lineHeight = 22.dp.dpToSp()
            )
        }
    }
}

/**
 * One result row: a 40dp icon beside a bold title and a grey subtitle, with the whole column
 * clickable and a divider below every row except the last.
 */
@Composable
private fun RideSharingSearchItem(
    modifier: Modifier = Modifier,
    item: GisRecommendObj,
    isLastItem: Boolean = false,
    onAddressSelected: () -> Unit
) {
    Column(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxWidth()
            .clickable(
                onClick = remember(onAddressSelected) {
                    {
                        onAddressSelected()
                    }
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads iconUrl asynchronously and shows the cancel_circle drawable while the
            // image loads.
            AsyncImage(
                model = item.iconUrl,
                contentDescription = "",
                modifier = Modifier.size(40.dp),
                placeholder = painterResource(id = R.drawable.cancel_circle)
            )
            Column(
                modifier = Modifier.padding(
                    start = 8.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null geocoder makes both the title and the subtitle empty strings instead of
                // failing.
                Text(
                    text = item.geocoder?.displayTitle ?: "",
                    color = Color.White,
                    fontSize = 22.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.15.dp.dpToSp(),
                    lineHeight = 33.dp.dpToSp()
                )
                Text(
                    text = item.geocoder?.displaySubtitle ?: "",
                    color = grayA2A6AA,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.15.dp.dpToSp(),
                    lineHeight = 25.dp.dpToSp()
                )
            }
        }
        // The divider's vertical padding is the only spacing between rows, since the rows
        // themselves have no vertical padding.
        if (!isLastItem) {
            HorizontalDivider(
                modifier = Modifier
                    .background(black0A0A0B)
                    .padding(vertical = 12.dp),
                thickness = 1.dp,
                color = gray2E3338
            )
        }
    }
}

/**
 * Shows a short toast from a string resource id.
 */
private fun showToast(context: Context, msg: Int) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Queues the confirmation through PublicMsgManager.addBasicMsg instead of composing a dialog here.
 * The confirm option runs onConfirm, the close option does nothing, and the special message type
 * carries the geocoder's address, or an empty string when the geocoder is null.
 */
private fun showConfirmDialog(
    context: Context,
    address: GisRecommendObj,
    onConfirm: () -> Unit
) {
    PublicMsgManager.addBasicMsg(
        PublicMsg.createMsg(
            title = context.getString(R.string.ride_sharing_setup_home),
            msg = context.getString(R.string.ride_sharing_setup_home_hint),
            isCancelable = true,
            firstOption = PublicMsgOption(
                context.getString(R.string.confirm),
                onConfirm
            ),
            closeOption = {},
            specialMsgType = SpecialMsgType.RideSharingCommon(address.geocoder?.address ?: "")
        )
    )
}
