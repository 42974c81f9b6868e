/*
 * Adds the data-upload section of the taxi application form to a lazy list: a description item,
 * then one rounded white card with a row for each document. Each row reads its state from the
 * matching view-model field and gets a callback that reacts to that row's verify state. In the
 * inline callbacks, a VERIFYING row shows a tips message through the view model, an ERROR or NONE
 * row navigates to that document's route on the page state's nav controller, and a PASSED row does
 * nothing. The self photo and ID card rows instead hand their state to handler objects built from
 * the same view model, context and page state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * It is implemented as a function of LazyListScope, so an instance can be passed wherever a
 * list-building block is expected. The three constructor values are read only while the rows are
 * being composed.
 */
class TaxiDataUploadListContent(
    private val viewModel: TaxiApplyViewModel,
    private val context: Context,
    private val pageState: CommonApplyPageState
) : (LazyListScope) -> Unit {

    /**
     * Registers exactly two items. Their stable keys let the lazy list keep each item's state when
     * the list around it changes.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item(key = "data_upload_des", content = ComposableSingletonsTaxiApplyComposeUIKt.`lambda-7`)
            item(key = "data_upload_board") {

                // Padding comes before the background, so the 16dp side margins and the 8dp top
                // margin stay outside the white card. The background paints its own 12dp rounded
                // shape, and the later clip keeps the child rows inside those corners.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                        .background(
                            color = white,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clip(shape = RoundedCornerShape(12.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The personal data row uses a separate composable and its own handler. All
                    // rows below it share OptionDocumentVerifyUi.
                    OptionPersonDataUi(
                        viewModel.personDataUiState,
                        toPersonalDataInputPage = PersonDataStateHandler(viewModel, context)
                    )
                    // A gap separates each pair of neighbouring rows. There is no gap before the
                    // first row or after the last one.
                    OptionGap()
                    // The self photo and ID card rows delegate state handling to handler classes
                    // that also receive the page state.
                    OptionDocumentVerifyUi(
                        selfPhotoFormat,
                        viewModel.selfPhotoUiState,
                        navigateAction = DocumentsVerifyHandler(viewModel, context, pageState)
                    )
                    OptionGap()
                    OptionDocumentVerifyUi(
                        idCardFormat,
                        viewModel.idCardUiState,
                        navigateAction = IdCardVerifyHandler(viewModel, context, pageState)
                    )
                    OptionGap()
                    // Inline handler: VERIFYING shows the tips message for the given option, ERROR
                    // and NONE navigate to the document's page, and PASSED leaves the screen
                    // unchanged.
                    OptionDocumentVerifyUi(
                        professionalLicenseFormat,
                        viewModel.professionalLicenseUiState,
                        navigateAction = { documentVerifyState ->
                            when (documentVerifyState) {
                                // The option passed here selects which tips message the view model
                                // shows. The rows below follow the same three-way pattern, each
                                // with its own option and route.
                                DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(
                                    TaxiDataOption.DrivingLicense,
                                    context
                                )
                                // ERROR and NONE share one branch, so both states open the same
                                // route. For example, a row in ERROR opens ProfessionalLicensePage
                                // exactly as a NONE row does.
                                DocumentsVerifyState.ERROR, DocumentsVerifyState.NONE -> {
                                    pageState.navController.navigate("ProfessionalLicensePage")
                                }
                                // This empty branch lists PASSED explicitly so that all four
                                // states are covered. A passed row's callback has no effect.
                                DocumentsVerifyState.PASSED -> {
                                }
                            }
                        }
                    )
                    OptionGap()
                    // This row and the car license, third-party liability and vehicle condition
                    // rows get their format from a function call that runs on every composition.
                    // The other document rows read a value instead.
                    OptionDocumentVerifyUi(
                        getPracticeRegistrationFormat(),
                        viewModel.practiceRegistrationUiState,
                        navigateAction = { documentVerifyState ->
                            when (documentVerifyState) {
                                DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(
                                    TaxiDataOption.PracticeRegistration,
                                    context
                                )
                                DocumentsVerifyState.ERROR, DocumentsVerifyState.NONE -> {
                                    pageState.navController.navigate("PracticeRegistration")
                                }
                                DocumentsVerifyState.PASSED -> {
                                }
                            }
                        }
                    )
                    OptionGap()
                    OptionDocumentVerifyUi(
                        getCarLicenseFormat(),
                        viewModel.carLicenseUiState,
                        navigateAction = { documentVerifyState ->
                            when (documentVerifyState) {
                                DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(
                                    TaxiDataOption.CarLicense,
                                    context
                                )
                                DocumentsVerifyState.ERROR, DocumentsVerifyState.NONE -> {
                                    pageState.navController.navigate("CarLicense")
                                }
                                DocumentsVerifyState.PASSED -> {
                                }
                            }
                        }
                    )
                    OptionGap()
                    OptionDocumentVerifyUi(
                        chinaTrustPassbookFormat,
                        viewModel.chinaTrustPassbookUiState,
                        navigateAction = { documentVerifyState ->
                            when (documentVerifyState) {
                                DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(
                                    TaxiDataOption.BankAccount,
                                    context
                                )
                                DocumentsVerifyState.ERROR, DocumentsVerifyState.NONE -> {
                                    pageState.navController.navigate("PassbookAccountPage")
                                }
                                DocumentsVerifyState.PASSED -> {
                                }
                            }
                        }
                    )
                    OptionGap()
                    // The third-party liability row and its trailing gap appear only for the
                    // MultiTaxi category. Keeping the gap inside the if avoids two adjacent gaps
                    // when the row is hidden.
                    if (viewModel.applyCategory == TaxiApplyCategory.MultiTaxi) {
                        OptionDocumentVerifyUi(
                            getThirdPartyLiabilityFormat(),
                            viewModel.thirdPartyLiabilityUiState,
                            navigateAction = { documentVerifyState ->
                                when (documentVerifyState) {
                                    DocumentsVerifyState.VERIFYING -> {
                                        viewModel.showVerifyingTipsMessage(
                                            TaxiDataOption.ThirdPartyLiability,
                                            context
                                        )
                                    }
                                    DocumentsVerifyState.ERROR, DocumentsVerifyState.NONE -> {
                                        pageState.navController.navigate(
                                            "ThirdPartyLiabilityInsurance"
                                        )
                                    }
                                    DocumentsVerifyState.PASSED -> {
                                    }
                                }
                            }
                        )
                        OptionGap()
                    }
                    OptionDocumentVerifyUi(
                        getVehicleConditionFormat(),
                        viewModel.vehicleConditionUiState,
                        navigateAction = { documentVerifyState ->
                            when (documentVerifyState) {
                                DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(
                                    TaxiDataOption.VehicleConditionPhoto,
                                    context
                                )
                                DocumentsVerifyState.ERROR, DocumentsVerifyState.NONE -> {
                                    pageState.navController.navigate(
                                        "VehicleConditionPhoto"
                                    )
                                }
                                DocumentsVerifyState.PASSED -> {
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
