/*
 * Closed set of two ways to get a photo, taking or picking one, each with its label resource.
 */
package tw.com.v8.twtaxidriver.old.fragment

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

sealed class UploadSelectMethod(
    @StringRes val titleRes: Int,
) {
    object TakePhoto : UploadSelectMethod(R.string.image_action_take_photo)

    object SelectPhoto : UploadSelectMethod(R.string.image_action_select_photo)
}
