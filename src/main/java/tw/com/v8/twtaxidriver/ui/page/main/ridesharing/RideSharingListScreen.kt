/*
 * Renders the ride-sharing favorites screen: a top bar over a lazy list that holds a home entry,
 * the other saved addresses and an add button. RideSharingListScreen collects the view model's
 * uiState. When the effect runs, it either asks the view model to load addresses, passing a
 * callback that shows a network error message, or hands the view model the favorites the caller
 * supplied. RideSharingListBody draws rows from that state and turns taps into the caller's
 * navigation callbacks. RideSharingItem draws one row and uses itemShape so that consecutive rows
 * read as one rounded card.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.theme.appFontFamily
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray707070

/**
 * Entry composable for the screen. The favorites list is used only when shallTriggerQueryApi is
 * false. The navigation lambdas are called from the row click handlers.
 */
@Composable
fun RideSharingListScreen(
    modifier: Modifier = Modifier,
    viewModel: RideSharingListViewModel = hiltViewModel(),
    favorites: List<FavoriteAddrObj>,
    shallTriggerQueryApi: Boolean,
    onNavigateUp: () -> Unit,
    goToSearch: (OnSearchResultClickBehavior) -> Unit,
    onEditHome: (FavoriteAddrObj) -> Unit,
    onEditFavorite: (FavoriteAddrObj) -> Unit,
) {
    // Every new state the view model emits recomposes the body, so rows follow updated addresses
    // without extra wiring.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed only on shallTriggerQueryApi, so the effect runs on first composition and again only
    // when the flag flips. A new favorites list with the flag unchanged does not reach the view
    // model.
    LaunchedEffect(shallTriggerQueryApi) {
        if (shallTriggerQueryApi) {
            viewModel.getAddresses {
                // Uses the context captured during composition, so the dialog strings resolve in
                // that context when the callback fires.
                showRideSharingErrorMsg(context)
            }
        } else {
            viewModel.updateFavorites(favorites)
        }
    }

    Column(
        modifier = modifier,
    ) {
        TopAppBarCustomer(
            title = {
                Text(
                    text = stringResource(R.string.title_ride_sharing_favorite),
                    color = gray707070,
                    fontSize = dpToSp(26.dp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .height(62.dp),
            navigationIcon = {
                IconButton(onClick = onNavigateUp) {
                    Icon(
                        painter = painterResource(R.drawable.icon_back),
                        tint = blue2369F6,
                        contentDescription = "",
                        modifier = Modifier.size(25.dp),
                    )
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp,
        )

        // A tap on the home row edits the saved home when one exists. Otherwise it opens search
        // with SHOW_DIALOG. Adding a favorite opens search with NAVIGATE_TO_NEXT instead.
        RideSharingListBody(
            modifier = Modifier.fillMaxSize(),
            state = uiState,
            onHomeClick = {
                uiState.homeAddress?.let { onEditHome(it) }
                    ?: goToSearch(OnSearchResultClickBehavior.SHOW_DIALOG)
            },
            onFavoriteClick = onEditFavorite,
            onAddFavoriteClick = {
                goToSearch(OnSearchResultClickBehavior.NAVIGATE_TO_NEXT)
            },
        )
    }
}

/**
 * Stateless list. Everything it shows comes from state, and every tap goes out through the three
 * callbacks.
 */
@Composable
internal fun RideSharingListBody(
    modifier: Modifier = Modifier,
    state: RideSharingListUiState,
    onHomeClick: () -> Unit,
    onFavoriteClick: (FavoriteAddrObj) -> Unit,
    onAddFavoriteClick: () -> Unit,
) {
    LazyColumn(
        modifier = modifier
            .background(black0A0A0B)
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
    ) {
        // The home row is always present. With no homeAddress it shows the fallback home title, no
        // address and the badge instead of an arrow. It counts as the last item when there are no
        // other addresses, so it is then rounded on all four corners.
        item {
            RideSharingItem(
                icon = state.homeAddress?.iconUrl,
                title = state.homeAddress?.name ?: stringResource(R.string.ride_sharing_home),
                address = state.homeAddress?.geocoder?.address,
                isArrowIcon = state.homeAddress != null,
                isFirstItem = true,
                isLastItem = state.otherAddresses.isNullOrEmpty(),
                onClick = onHomeClick,
            )
        }
        // A null otherAddresses is treated as an empty list. For three addresses, lastIndex is 2,
        // so only index 2 gets rounded bottom corners and no divider.
        itemsIndexed(
            state.otherAddresses ?: emptyList()
        ) { index, item ->
            RideSharingItem(
                icon = item.iconUrl,
                title = item.name,
                address = item.geocoder?.address,
                isArrowIcon = true,
                isFirstItem = false,
                isLastItem = index == (state.otherAddresses?.lastIndex ?: 0),
                onClick = { onFavoriteClick(item) },
            )
        }

        // The add button is shown only while fewer than nine favorites are listed
        if (state.otherAddresses?.size ?: 0 < 9) {
            // A null list counts as size zero here, so the button still shows when there are no
            // other addresses.
            item {
                Button(
                    onClick = onAddFavoriteClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = blue2369F6),
                    contentPadding = PaddingValues(vertical = 12.dp)
                ) {
                    Text(
                        text = stringResource(R.string.add_new_ride_sharing_title),
                        textAlign = TextAlign.Center,
                        letterSpacing = dpToSp(0.21.dp),
                        fontSize = dpToSp(16.dp),
                    )
                }
            }
        }
    }
}

/**
 * Picks corners so that adjacent rows join into one card. A first and last row (a lone home row)
 * gets all four corners at 12dp. A first row gets only the top corners, a last row only the bottom
 * corners, and middle rows stay square.
 */
@Composable
private fun itemShape(
    isFirstItem: Boolean,
    isLastItem: Boolean,
    radius: Dp = 12.dp,
): RoundedCornerShape = if (isFirstItem && isLastItem) {
    RoundedCornerShape(radius)
} else if (isFirstItem) {
    RoundedCornerShape(topStart = radius, topEnd = radius)
} else if (isLastItem) {
    RoundedCornerShape(bottomStart = radius, bottomEnd = radius)
} else {
    RoundedCornerShape(0.dp)
}

/**
 * One row of the card: icon, title, an optional address line, and either an arrow or a badge.
 * isFirstItem and isLastItem control the outer spacing, the corner shape and the divider.
 */
@Composable
private fun RideSharingItem(
    modifier: Modifier = Modifier,
    icon: String?,
    title: String?,
    address: String?,
    isArrowIcon: Boolean,
    isFirstItem: Boolean = false,
    isLastItem: Boolean = false,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The first padding sits outside the clip, so it leaves a 12dp
    // gap above the card and below it. Clip comes before background and clickable, so the fill and
    // the press ripple keep the rounded shape. The last padding is inner spacing, and its bottom
    // is added only on the last row.
    Column(modifier = modifier
        .padding(
            top = if (isFirstItem) 12.dp else 0.dp,
            bottom = if (isLastItem) 12.dp else 0.dp,
        )
        .clip(itemShape(isFirstItem, isLastItem))
        .background(gray1C1F22)
        .clickable { onClick() }
        .padding(
            start = 12.dp,
            top = 12.dp,
            end = 12.dp,
            bottom = if (isLastItem) 12.dp else 0.dp,
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The home drawable shows while the icon loads and when loading fails.
            AsyncImage(
                model = icon,
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(26.dp)),
                placeholder = painterResource(id = R.drawable.ride_sharing_home),
                error = painterResource(id = R.drawable.ride_sharing_home),
            )

            // Weight 1 lets the text column take the remaining width, which keeps the trailing
            // arrow or badge at the end of the row.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .weight(1.0f)
            ) {
                Text(
                    text = title ?: "",
                    color = Color.White,
                    fontSize = dpToSp(22.dp),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = dpToSp(0.15.dp),
                    lineHeight = dpToSp(33.dp),
                )
                // A null address drops the second line entirely instead of leaving an empty Text.
                // A long address is cut to one line with an ellipsis.
                address?.let {
                    Text(
                        text = it,
                        color = Color.White,
                        fontSize = dpToSp(18.dp),
                        fontWeight = FontWeight.Normal,
                        letterSpacing = dpToSp(0.15.dp),
                        lineHeight = dpToSp(25.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // The badge shows whenever isArrowIcon is false. In this list only the home row can be
            // false, when no home address is set.
            if (isArrowIcon) {
                Image(
                    painter = painterResource(id = R.drawable.icon_right_anchor),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                )
            } else {
                Text(
                    text = stringResource(R.string.new_add),
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(blue2369F6)
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = Color.White,
                    fontSize = dpToSp(16.dp),
                    fontWeight = FontWeight.Normal,
                    letterSpacing = dpToSp(1.25.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(22.dp),
                )
            }
        }
        // Dividers separate rows inside the card. The last row has none and instead gets bottom
        // padding and rounded bottom corners.
        if (!isLastItem) {
            HorizontalDivider(
                modifier = Modifier
                    .background(gray1C1F22)
                    .padding(top = 12.dp),
                thickness = 1.dp,
                color = gray2E3338
            )
        }
    }
}

/**
 * Builds a message with a network-error title and body and a single close option. The message is
 * passed to PublicMsgManager to display. Strings are resolved from the given Context at the moment
 * of the call.
 */
fun showRideSharingErrorMsg(context: Context) {
    PublicMsgManager.addBasicMsg(
        msg = PublicMsg.createMsg(
            title = context.getString(R.string.title_network_error),
            msg = context.getString(R.string.msg_network_error),
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.close)
            )
        )
    )
}
