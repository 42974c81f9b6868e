package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.theme.black

// Bottom sheet for choosing between taking a photo and picking one from the album.
@Composable
fun PhotoBottomCommonUi(
    sheetState: SheetState,
    photoData: ApplyPhotoData,
    takePhotoCallback: () -> Unit,
    selectPhotoCallback: () -> Unit,
) {
    // The sheet is shown only while photoData.showPhotoBottomSheet is true, so every way out
    // (dismiss or either option) must clear that flag, or the sheet comes back on the next
    // recomposition.
    if (photoData.showPhotoBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                photoData.showPhotoBottomSheet = false
            },
            modifier = Modifier.navigationBarsPadding(),
            sheetState = sheetState
        ) {
            Column(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.upload_pictures),
                    modifier = Modifier.padding(start = 16.dp),
                    color = black,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.dp.dpToSp()
                )
                // Modifier order matters: the padding sits inside the 40dp height and before
                // clickable, so the tappable area is inset by 16dp on each side and 8dp at the
                // top, leaving about 32dp of tappable height.
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clickable {
                            // The flag is cleared before the callback runs, so the sheet leaves
                            // composition whatever the callback goes on to do.
                            photoData.showPhotoBottomSheet = false
                            takePhotoCallback()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image is decorative because the text beside it names the action, so no
                    // content description is given.
                    Image(
                        painter = painterResource(id = R.drawable.ic_take_pic),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.image_action_take_photo),
                        modifier = Modifier.padding(start = 8.dp),
                        color = black,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.dp.dpToSp()
                    )
                }
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clickable {
                            photoData.showPhotoBottomSheet = false
                            selectPhotoCallback()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_photo_album),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.select_from_album),
                        modifier = Modifier.padding(start = 8.dp),
                        color = black,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.dp.dpToSp()
                    )
                }
            }
        }
    }
    // This sits outside the sheet's if block, so the loading dialog can still show after a tap has
    // hidden the sheet.
    PhotoSelectLoading(photoData.isPickMediaLoading)
}

// Progress dialog shown while the media picker is opening.
@Composable
fun PhotoSelectLoading(isLoading: Boolean) {
    // Nothing is drawn while not loading.
    if (isLoading) {
        MessageProgressDialog(
            stringResource(R.string.photo_select_opening)
        )
    }
}
