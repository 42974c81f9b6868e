/*
 * Jetpack Compose screens for the taxi driver application flow. TaxiPageScreen places a NavHost
 * inside a bottom-sheet dialog layout that is driven by the view model's dialog message. It gives
 * the view model the nav controller while composed, clears it on dispose, and overlays a progress
 * dialog while the progress flow is true. TaxiThirdPartyLiabilityScreen is an upload page with an
 * expiration-date picker and an image slot. Upload is enabled only when the sub-page state allows
 * it and a date has been chosen, and the picked date is written into the view model's date option
 * for the screen to read back.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomSheetDialogLayout
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.state.apply.OneSidePageState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray757575

@Composable
fun TaxiPageScreen(viewModel: TaxiPageViewModel, destination: String) {
    val state = rememberCommonPageState()
    val messageCollect = viewModel.dialogMsg.collectAsStateWithLifecycle()
    // Keyed on the nav controller, so if the state yields a different controller the view model is
    // handed the new one.
    LaunchedEffect(state.navController) {
        viewModel.navHostController = state.navController
    }
    // Clears the reference when the screen leaves composition or the key changes, so the view
    // model does not keep pointing at a controller whose screen is gone.
    DisposableEffect(state.navController) {
        onDispose {
            viewModel.navHostController = null
        }
    }
    // Enabled only while the dialog is showing, so back first dismisses the dialog with FROM_BACK
    // and leaves the navigation back stack untouched.
    BackHandler(messageCollect.value.isShowDialog) {
        messageCollect.value.dismissDialog(BottomSheetDialogState.DismissType.FROM_BACK)
    }
    BottomSheetDialogLayout(messageCollect.value) {
        NavHost(
            navController = state.navController,
            startDestination = destination,
            enterTransition = { EnterSlideFromRightTransition(this) },
            exitTransition = { ExitSlideToLeftTransition(this) },
            popEnterTransition = { EnterSlideFromLeftTransition(this) },
            popExitTransition = { ExitSlideToRightTransition(this) },
            builder = TaxiPageNavGraph(state, viewModel)
        )
    }
    // Drawn after the layout so the progress dialog sits above both the pages and the bottom
    // sheet.
    val showProgress = viewModel.showProgressFlow.collectAsStateWithLifecycle()
    if (showProgress.value) MessageProgressDialog(stringResource(id = R.string.data_loading_wait))
}

@Composable
fun TaxiThirdPartyLiabilityScreen(
    pageState: CommonApplyPageState,
    viewModel: TaxiPageViewModel,
    subPageState: OneSidePageState,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit
) {
    TransparentStatusBar(pageState.systemUiController)
    // The derived value is rebuilt when the review bitmap or the date-option object changes. For
    // example, if btnEnable() is true but no date is selected yet, the upload button stays
    // disabled.
    val isButtonEnable = remember(
        subPageState.review.bitmap, viewModel.thirdPartyLiabilityDateOption
    ) {
        derivedStateOf {
            val hasSelectDate = viewModel.thirdPartyLiabilityDateOption.selectDate != null
            subPageState.btnEnable() && hasSelectDate
        }
    }
    // Plain remember, not rememberSaveable, so the picker's open flag resets to closed if the
    // composition is recreated.
    val isShowSelectDate = remember { mutableStateOf(false) }
    CommonTaxiDataUploadScreen(
        isButtonEnable = isButtonEnable.value,
        titleRes = R.string.third_party_liability_insurance,
        modifier = modifier,
        backCallback = { backCallback() },
        uploadCallback = {
            viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.ThirdPartyLiability)
        }
    ) {
        val date = viewModel.thirdPartyLiabilityDateOption.selectDate
        Text(
            text = stringResource(id = R.string.third_party_liability_expiration_date),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        Text(
            text = stringResource(id = R.string.write_third_party_liability_expiration_date),
            modifier = Modifier.padding(start = 16.dp, top = 4.dp),
            color = gray757575,
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Normal
        )
        SelectOption(
            optionTitle = R.string.please_select_republic_date,
            optionValue = date?.let {
                // Builds the display text from the date's year, month and date fields; with no
                // date selected the option shows an empty string.
                stringResource(
                    id = R.string.select_date_display,
                    it.year,
                    it.month,
                    it.date
                )
            } ?: "",
            "",
            isShowSelectDate.value,
            onClickCallback = TaxiThirdPartyDateAction(
                viewModel,
                isShowSelectDate
            ),
        )
        Text(
            text = stringResource(id = R.string.third_party_liability_insurance_front),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        TaxiDownLoadIcon(
            review = subPageState.review,
            titleRes = R.string.third_party_liability_insurance_front,
            aspectRatio = 1f,
            errorBack = ThirdPartyLiabilityUploadErrorRef(viewModel),
            callBack = ThirdPartyLiabilityHelpAction(viewModel, pageState)
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
    // The picker is limited by the option's scope and start calendar. Dismissing it resets the
    // flag that controls its visibility.
    if (isShowSelectDate.value) {
        val dateLimit = viewModel.thirdPartyLiabilityDateOption.selectScopeDate
        val startCalendar = viewModel.thirdPartyLiabilityDateOption.selectStart
        DateSelectDialog(
            dateLimit,
            startCalendar,
            dismissCallback = { isShowSelectDate.value = false }) {
            // Storing the pick in the shared option is what the field text and the button-enable
            // check read back on later compositions.
            viewModel.thirdPartyLiabilityDateOption.selectDate = it
        }
    }
}
