/*
 * Lets the driver replace their saved ride-sharing home address with a newly picked one. The
 * screen collects its UI state from RideSharingEditHomeViewModel, and a LaunchedEffect pushes the
 * incoming current and picked homes into that view model. The body shows the picked address, or
 * else the current one, and tapping that row opens search seeded with the current address. Save
 * sends the picked location through viewModel.updateHome and leaves on success; with nothing
 * picked it simply leaves. Both the system back gesture and the top-bar icon go through
 * handleBackPress, which asks for confirmation while uiState holds a picked home.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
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
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.ui.common.BottomButton
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C

/**
 * A Compose screen for the Ride Sharing Edit Home Screen.
 */
@Composable
fun RideSharingEditHomeScreen(
    modifier: Modifier = Modifier,
    viewModel: RideSharingEditHomeViewModel = hiltViewModel(),
    currentHome: FavoriteAddrObj,
    updatedHome: GisRecommendObj?,
    onNavigateUp: () -> Unit,
    goToSearch: (OnSearchResultClickBehavior, String) -> Unit
) {
    // Collecting as state recomposes the screen on every emission, so the back handlers and the
    // save lambda read the latest uiState.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The system back gesture runs the same routine as the top-bar icon, so both paths give the
    // same unsaved-changes prompt.
    BackHandler {
        handleBackPress(
            context = context,
            uiState = uiState,
            onNavigateUp = onNavigateUp
        )
    }

    // Push the current and newly picked home into the view model
    LaunchedEffect(currentHome, updatedHome) {
        viewModel.setCurrentHome(currentHome, updatedHome)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBarCustomer(
            title = ComposableSingletonsRideSharingEditHomeScreen.lambda1,
            modifier = Modifier
                .statusBarsPadding()
                .height(62.dp),
            navigationIcon = {
                IconButton(
                    onClick = {
                        handleBackPress(
                            context = context,
                            uiState = uiState,
                            onNavigateUp = onNavigateUp
                        )
                    }
                ) {
                    ComposableSingletonsRideSharingEditHomeScreen.lambda2()
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp,
        )

        // The lambda is keyed on goToSearch and currentHome, so it is rebuilt only when one of
        // them changes. It seeds the search with the current home's address, or an empty string
        // when that home has no geocoder.
        val onTextFieldClick = remember(goToSearch, currentHome) {
            {
                goToSearch(
                    OnSearchResultClickBehavior.NAVIGATE_UP,
                    currentHome.geocoder?.address ?: ""
                )
            }
        }

        // onSaveClick ignores the value the body passes in and uses this screen's updatedHome
        // parameter instead of uiState.updatedHome.
        RideSharingEditHomeBody(
            modifier = Modifier,
            state = uiState,
            onTextFieldClick = onTextFieldClick,
            onSaveClick = { _ ->
                updatedHome?.let {
                    // The request runs in the composition's coroutine scope, so it is cancelled if
                    // the screen leaves composition. Success shows a toast and then navigates up,
                    // while failure keeps the user on the screen.
                    scope.launch {
                        // A current home without an id is sent as id 0. The localized home label
                        // is sent as its name.
                        viewModel.updateHome(
                            id = uiState.currentHome.id ?: 0,
                            recommendObj = it,
                            name = context.getString(R.string.ride_sharing_home),
                            onSuccess = {
                                showSuccessToast(context)
                                onNavigateUp()
                            },
                            onFail = {
                                showRideSharingErrorMsg(context)
                            },
                        )
                    }
                } ?: run {
                    // With no picked location, save sends no request and just leaves.
                    onNavigateUp()
                }
            }
        )
    }
}

/**
 * Stateless body: it only renders the given state and forwards clicks to the caller's lambdas.
 */
@Composable
private fun RideSharingEditHomeBody(
    modifier: Modifier = Modifier,
    state: RideSharingEditHomeUiState,
    onTextFieldClick: () -> Unit,
    onSaveClick: (GisRecommendObj?) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 12.dp
            ),
            text = stringResource(id = R.string.address),
            fontSize = dpToSp(20.dp),
            fontWeight = FontWeight(500),
            lineHeight = dpToSp(30.dp),
            letterSpacing = dpToSp(0.15.dp),
            color = Color.White
        )

        // Clip and background come before the inner padding, so the grey rounded box includes that
        // padding. Clickable is applied after it, so the tap target is the inner content area.
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp
                )
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(gray171A1C)
                .padding(horizontal = 12.dp, vertical = 15.dp)
                .clickable(
                    onClick = onTextFieldClick
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fallback order: the picked home's address, then the current home's address, then an
            // empty string. For example, with no picked home and a current address of "X", it
            // shows "X", cut to one line with an ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = state.updatedHome?.geocoder?.address
                    ?: state.currentHome.geocoder?.address
                    ?: "",
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Normal,
                lineHeight = dpToSp(25.dp),
                letterSpacing = dpToSp(0.15.dp),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Image(
                painter = painterResource(id = R.drawable.ic_icon_arrow_end),
                contentDescription = "",
                modifier = Modifier.padding(start = 10.dp)
            )
        }

        // The weighted spacer takes all leftover height, pinning the save button to the bottom of
        // the screen.
        Spacer(modifier = Modifier.weight(1f))

        BottomButton(
            text = stringResource(id = R.string.btn_save),
            onClick = {
                onSaveClick(state.updatedHome)
            }
        )
    }
}

/**
 * Decides whether back may leave at once: only a non-null uiState.updatedHome triggers the prompt,
 * and otherwise it navigates up directly.
 */
private fun handleBackPress(
    context: Context,
    uiState: RideSharingEditHomeUiState,
    onNavigateUp: () -> Unit
) {
    // If the field is written, it will show an alert dialog
    uiState.updatedHome?.let {
        val title = context.getString(R.string.return_reminder)
        val message = context.getString(R.string.return_reminder_data_write_des)
        // The continue-editing option is given no optionAction, so choosing it does not navigate.
        val confirm = PublicMsgOption(
            optionText = context.getString(R.string.continue_edit)
        )
        // Only this option carries onNavigateUp, so leaving from the prompt drops the picked
        // address without saving it.
        val cancel = PublicMsgOption(
            optionText = context.getString(R.string.return_without_saving),
            optionAction = onNavigateUp
        )
        val msg = PublicMsg.createMsg(
            title = title,
            msg = message,
            firstOption = confirm,
            secondOption = cancel
        )
        // The prompt is handed to PublicMsgManager rather than drawn by this screen. Navigation
        // happens only through the second option's action.
        PublicMsgManager.addBasicMsg(msg)
    } ?: run {
        onNavigateUp()
    }
}

/**
 * Shows a short toast from a string resource, called just before navigating up after a successful
 * update.
 */
private fun showSuccessToast(context: Context) {
    Toast.makeText(
        context,
        R.string.ride_sharing_update_home_success,
        Toast.LENGTH_SHORT
    ).show()
}
