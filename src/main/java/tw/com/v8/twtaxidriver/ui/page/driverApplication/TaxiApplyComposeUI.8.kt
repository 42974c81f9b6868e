package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.BottomSheetDialogLayout
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.apply.ReviewData

/**
 * Lays out one or two download items in a row with 16dp outer margins and a 12dp gap; a null
 * secondReview leaves the second slot empty.
 */
@Composable
fun TaxiVehicleDownloadRow(
    firstReview: ReviewData,
    secondReview: ReviewData? = null,
    firstTitleRes: Int,
    secondTitleRes : Int? = null,
    aspectRatio : Float,
    topPadding : Dp = 8.dp,
    modifier: Modifier = Modifier,
    errorBack : (Context, String, () -> Unit) -> Unit,
    firstCallBack : () -> Unit,
    secondCallBack : (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(16.dp))

        SingleTaxiVehicleDownload(
            titleRes = firstTitleRes,
            aspectRatio = aspectRatio,
            errorBack = errorBack,
            review = firstReview,
            callBack = firstCallBack,
        )

        Spacer(modifier = Modifier.width(12.dp))

        if (secondReview == null){
            // Keeps the first item at half width when there is no second review
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(aspectRatio)
            )
        }else{
            // A missing second title reuses the first title, and a missing second callback becomes
            // a no-op, so the item still renders and taps do nothing.
            SingleTaxiVehicleDownload(
                titleRes = secondTitleRes ?: firstTitleRes,
                aspectRatio = aspectRatio,
                errorBack = errorBack,
                review = secondReview,
                callBack = secondCallBack ?: {}
            )
        }

        Spacer(modifier = Modifier
            .width(16.dp)
        )
    }
}

@Composable
fun TaxiApplyPage(viewModel: TaxiApplyViewModel) {
    val commonState = rememberCommonPageState()

    val bottomSheetDialogState by viewModel.dialogMsg.collectAsStateWithLifecycle()

    // Hands the page's controller to the view model so it can drive navigation between the NavHost
    // screens.
    LaunchedEffect(viewModel.navHostController){
        viewModel.setNavHostController(commonState.navController)
    }

    // Clears the view model's controller when this page leaves composition, so the view model does
    // not keep a controller from a disposed NavHost.
    DisposableEffect(viewModel.navHostController){
        onDispose {
            viewModel.navHostController = null
        }
    }

    // Enabled only while the sheet is shown, so back closes the sheet first, tagged FROM_BACK, and
    // otherwise falls through to normal back handling.
    BackHandler(enabled = bottomSheetDialogState.isShowDialog) {
        bottomSheetDialogState.dismissDialog(BottomSheetDialogState.DismissType.FROM_BACK)
    }

    // Forward navigation slides screens in from the right, and popping reverses the direction.
    BottomSheetDialogLayout(
        bottomSheetDialogState = bottomSheetDialogState,
        content = {
            NavHost(
                navController = commonState.navController,
                startDestination = "PhoneVerification",
                enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
                exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
                popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
                popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) },
                builder = {
                    composable("PhoneVerification") {
                        TaxiVerificationScreen(commonState, viewModel)
                    }
                }
            )
        }
    )

    val showProgress by viewModel.showProgressFlow.collectAsStateWithLifecycle()
    if (showProgress) {
        MessageProgressDialog(message = stringResource(R.string.data_loading_wait))
    }
}
