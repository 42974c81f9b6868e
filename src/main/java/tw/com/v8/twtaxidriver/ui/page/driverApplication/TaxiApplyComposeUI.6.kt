package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.state.apply.DoubleSidePageState
import tw.com.v8.twtaxidriver.ui.state.apply.ReviewData
import tw.com.v8.twtaxidriver.ui.theme.black

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun TaxiDownLoadIcon(
    review : ReviewData,
    @StringRes titleRes : Int,
    aspectRatio : Float ,
    widthAspect : Float = 1f,
    modifier : Modifier = Modifier,
    errorBack : (context : Context,content : String,logout : () -> Unit) -> Unit,
    callBack : () -> Unit
){
    val context = LocalContext.current
    // The remember keys re-create the derived state whenever either the bitmap or its URL
    // reference changes. The icon switches to bitmap mode as soon as either one is non-null.
    val isUseBitmap by remember(review.bitmap,review.bitmapUrl){ derivedStateOf {
        review.bitmap != null || review.bitmapUrl != null
    } }
    // Padding comes before fillMaxWidth and aspectRatio, so the width fraction and height use the
    // width left after the 16dp side insets. On a 360dp-wide parent with widthAspect 1, the box is
    // 328dp wide and 328 / 1.46428 ≈ 224dp tall.
    TaxiBaseDownLoadUi(
        context = context,
        useColumn = false,
        data = review,
        titleRes = titleRes,
        isUseBitmap = isUseBitmap,
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(widthAspect)
            .aspectRatio(aspectRatio),
        errorBack = errorBack,
        callBack = callBack,

        )
}


@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun TaxiIDCardPageScreen(
    pageState : CommonApplyPageState,
    viewModel : TaxiApplyViewModel,
    subPageState : DoubleSidePageState,
    modifier : Modifier = Modifier
){
    TransparentStatusBar(systemUiController = pageState.systemUiController)
    val context = LocalContext.current
    // The enable state is recomputed only when the front or back bitmap instance changes. Other
    // fields that btnEnable reads do not re-key this remember.
    val isButtonEnable by remember(subPageState.frontReview.bitmap,subPageState.backReview.bitmap){
        derivedStateOf {
            subPageState.btnEnable()
        } }

    CommonTaxiDataUploadScreen(
        isEnable = isButtonEnable,
        R.string.personal_id,
        modifier = modifier,
        onBack   = { viewModel.checkUploadPageBackActon(uploadPage = TaxiUploadPage.IdCard) },
        onUpLoad = { viewModel.uploadLicenseFromUploadPage(uploadPage = TaxiUploadPage.IdCard) }
    ) {

        Text(
            text = stringResource(R.string.id_card_front_back),
            modifier = Modifier.padding(top = 12.dp, start = 16.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )

        // Both sides use the same ratio, so the front and back boxes always get the same height
        // for a given width.
        TaxiDownLoadIcon(
            review = subPageState.frontReview,
            titleRes = R.string.id_card_front,
            aspectRatio = 1.46428F,
            errorBack = { context : Context, content : String, logout : () -> Unit ->
                CanverToBitmapErrorProcess(context,content,logout).DialogHandle(viewModel)
            },
            callBack = { viewModel.downLoadIdCardFrontGmid(pageState) }
        )

        TaxiDownLoadIcon(
            review = subPageState.backReview,
            titleRes = R.string.id_card_back,
            aspectRatio = 1.46428F,
            errorBack = { context : Context, content : String, logout : () -> Unit ->
                CanverToBitmapErrorProcess(context,content,logout).DialogHandle(viewModel)
            },
            callBack = { viewModel.downLoadIdCardBackGmid(pageState) }
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}
