package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import tw.com.v8.twtaxidriver.ui.state.apply.ReviewData

// Single-taxi vehicle download block: lays out the download view inside a row,
// weighted and sized by the given aspect ratio, and tells it whether a bitmap
// or bitmap URL is available.
@Composable
fun RowScope.SingleTaxiVehicleDownload(
    @StringRes titleRes:Int,
    aspectRatio: Float,
    review: ReviewData,
    modifier: Modifier = Modifier,
    errorBack: (Context, String, () -> Unit) -> Unit,
    callBack: () -> Unit,
){
    val context = LocalContext.current
    // Keying on both image fields rebuilds the derived flag whenever either one changes, so a
    // newly set bitmap or URL is picked up.
    val isUseBitmap = remember(review.bitmap, review.bitmapUrl){
        // The flag is false only when both the bitmap and its URL are null.
        derivedStateOf { return@derivedStateOf (review.bitmap!=null || review.bitmapUrl!=null) }
    }
    // Weight 1 splits the row evenly with other weight-1 siblings, and aspectRatio sets the height
    // from the width, e.g. width 150 at ratio 1.5 gives height 100.
    TaxiBaseDownLoadUi(
        context,
        true,
        review,
        titleRes,
        isUseBitmap.value,
        modifier.weight(1f).aspectRatio(aspectRatio),
        errorBack,
        callBack
    )
}
