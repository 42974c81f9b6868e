/*
 * Closed set of date fields (year, month, day), each carrying the string resource used as its
 * title.
 */
package tw.com.v8.twtaxidriver.old.fragment

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

sealed class UploadSelectDate(
    @StringRes val titleRes: Int,
) {
    object Year : UploadSelectDate(R.string.title_roc)

    object Month : UploadSelectDate(R.string.title_month)

    object Date : UploadSelectDate(R.string.title_date)
}
