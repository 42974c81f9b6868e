/*
 * Shows an avatar loaded by Coil from a URL string as a circular image, 84 dp square by default.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import tw.com.fenrelio.twtaxidriver.R

@Composable
fun AvatarIconView(
    avatarImageUrlString: String,
    modifier: Modifier = Modifier,
    size: Dp = 84.dp
) {
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(avatarImageUrlString)
        .build()

    // All three painters use the same drawable, so loading, failed loads and null data all show
    // the default taxi icon.
    val loadingAvatarImage = painterResource(id = R.drawable.ic_default_taxi)
    val errorAvatarImage = painterResource(id = R.drawable.ic_default_taxi)
    val fallbackAvatarImage = painterResource(id = R.drawable.ic_default_taxi)

    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        placeholder = loadingAvatarImage,
        error = errorAvatarImage,
        fallback = fallbackAvatarImage,
        contentScale = ContentScale.Fit,
        modifier = modifier
            .size(size)
            .clip(CircleShape)
    )
}
