/*
 * Supplies the ride-sharing list screen's title, arrow icon and add-address row, along with sample
 * renderings of RideSharingListBody. One sample has a home entry and three favorites, and the
 * other has neither. Both samples sit inside a Material3 Surface. The sample coordinates come from
 * the private constants at the end of the file.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GeocoderObj

object ComposableSingletonsRideSharingListScreen {
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.menu_item_ride_sharing),
            color = Color.White,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.dp.dpToSp(),
            textAlign = TextAlign.Start,
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        Image(painterResource(id = R.drawable.ic_icon_right_arrow), "", colorFilter = ColorFilter.tint(Color.White))
    }

    /**
     * The RowScope receiver lets this lambda fill slots that expect RowScope content. The inner
     * Row places the add icon and its label side by side, with 4 dp before the label and a 16 dp
     * font size converted through dpToSp.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Row {
            Image(
                painterResource(id = R.drawable.ic_icon_add),
                contentDescription = ""
            )

            Text(
                text = stringResource(id = R.string.ride_sharing_add_address),
                modifier = Modifier.padding(start = 4.dp),
                color = Color.White,
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
            )
        }
    }

    /**
     * In the filled sample, home has type 1 while the other two entries have type 99. Home is also
     * appended as the last element of favoriteList, so the body receives it both on its own and
     * inside the three-item list.
     */
    val lambda4: @Composable () -> Unit = {
        val home = FavoriteAddrObj(
            id = 4940136,
            type = 1,
            name = "我家附近",
            geocoder = GeocoderObj(
                address = "新北市鶯歌區文化路68之1號",
                lng = homeLng,
                lat = homeLat,
                city = "新北市"
            )
        )
        val favoriteList = listOf(
            FavoriteAddrObj(
                id = 4940137,
                type = 99,
                name = "興穀",
                geocoder = GeocoderObj(
                    address = "新北市三重區神農街101號",
                    lng = otherLng,
                    lat = otherLat,
                    city = "新北市"
                )
            ),
            FavoriteAddrObj(
                id = 4940137,
                type = 99,
                name = "公司",
                geocoder = GeocoderObj(
                    address = "台北市凱達格蘭大道十一段十一巷十一號",
                    lng = otherLng,
                    lat = otherLat,
                    city = "新北市"
                )
            ),
            home
        )

        Surface {
            // All three click callbacks are empty, so this sample only renders and reacts to
            // nothing.
            RideSharingListBody(
                state = RideSharingListUiState(home, favoriteList),
                onHomeClick = {},
                onFavoriteClick = {},
                onAddFavoriteClick = {}
            )
        }
    }

    /**
     * Passing null for both state arguments shows how the body renders with no home and no
     * favorites.
     */
    internal val lambda5: @Composable () -> Unit = {
        RideSharingListBody(
            state = RideSharingListUiState(null, null),
            onHomeClick = {},
            onFavoriteClick = {},
            onAddFavoriteClick = {}
        )
    }

    /**
     * Reuses the lambda5 instance as the Surface content instead of repeating the body call, so
     * the empty case gets the same Surface wrapping as the filled one.
     */
    internal val lambda6: @Composable () -> Unit = {
        Surface(content = lambda5)
    }

}

/**
 * These are the home entry's coordinates. The other pair is shared by both non-home sample
 * favorites, so those two sit at the same position.
 */
private const val homeLat = 24.95435.toDouble()
private const val homeLng = 121.355341.toDouble()
private const val otherLat = 25.050216.toDouble()
private const val otherLng = 121.474267.toDouble()
