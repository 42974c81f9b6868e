/*
 * Builds the rows of the member-information list when invoked on a LazyListScope, so an instance
 * can be passed where a LazyListScope.() -> Unit content block is expected. The layout depends on
 * pageState: a sub-driver gets a personal row and a business row. Every other case, including a
 * null pageState, gets an optional taxi personal row followed by a business-certificate card of
 * document rows. Each document row appears only when its state's isDisplay flag is set, and its
 * click handler is remembered per pageState. Every layout ends with the other-info row, which
 * leads to the CheckPassword route, and then a bottom spacer.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

/**
 * 會員資訊頁的列表內容
 */
internal class MemberInfoLazyColumnContent(
    private val pageState: MemberInfoPageState?,
    private val taxiMemberInfo: TaxiMemberInfo?,
    private val memberInfoState: MemberInfoState,
    private val appState: MainPageState
) : Function1<LazyListScope, Unit> {

    /**
     * Each item has a fixed key, and keys must stay unique within one list; the sub-driver keys,
     * the other-branch keys and the trailing keys never collide.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // A null pageState makes this comparison false, so the non-sub-driver branch runs and
        // shows at least the certificate heading.
        if (pageState?.driverType == Driver.DriverType.SUB_DRIVE) {
            /** 副駕無需顯示計程車證照等相關資訊, 只需顯示副駕</br>
             * 以及所屬車隊公司相關資訊
             */
            lazyColumn.item(key = "personal_info") {
                MemberInfoListItem(memberInfoState, pageState)
            }

            lazyColumn.item(key = "business_info") {
                // Constructs the license item and invokes it at once, passing the current item
                // scope as its argument.
                MemberInfoLicenseItem(pageState)(this)
            }
        } else {
            // Without taxi member info the personal row is left out, so the certificate heading
            // becomes the first row.
            if (taxiMemberInfo != null) {
                lazyColumn.item(key = "taxi_personal_info") {
                    MemberInfoItemContent(taxiMemberInfo, pageState, taxiMemberInfo)
                }
            }
            // This item is added even when pageState is null; in that case it shows only the
            // heading above an empty card.
            lazyColumn.item(key = "business_license_info") {
                Text(
                    text = stringResource(id = R.string.business_certificate_info),
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp),
                    color = gray9E9E9E,
                    fontSize = dpToSp(dp = 16.dp),
                    fontWeight = FontWeight.Normal
                )
                Column(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .background(color = gray1C1F22, shape = RoundedCornerShape(12.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (pageState != null) {
                        // Picks which document set fills the card: the taxiCoPilot set can show up
                        // to three rows and the taxiDriving set up to five.
                        if (pageState.isSelectCoPilot) {
                            val taxiCoPilot = pageState.taxiCoPilot
                            if (taxiCoPilot.drivingLicenseState.isDisplay) {
                                TaxiLicenseOption(
                                    state = taxiCoPilot.drivingLicenseState,
                                    onClick = remember(key1 = pageState) {
                                        // Keying remember on pageState keeps the same handler
                                        // across recompositions and builds a new one only when a
                                        // different pageState instance arrives.
                                        TaxiDriverLicenseVerifyB(pageState = pageState)
                                    }
                                )
                            }
                            if (taxiCoPilot.practiceRegistrationState.isDisplay) {
                                TaxiLicenseOption(
                                    state = taxiCoPilot.practiceRegistrationState,
                                    onClick = remember(key1 = pageState) {
                                        TaxiPracticeRegistrationVerifyB(pageState = pageState)
                                    }
                                )
                            }
                            if (taxiCoPilot.vehicleState.isDisplay) {
                                TaxiLicenseOption(
                                    state = taxiCoPilot.vehicleState,
                                    onClick = remember(key1 = pageState) {
                                        TaxiVehicleConditionVerifyA(pageState = pageState)
                                    }
                                )
                            }
                        } else {
                            val taxiDriving = pageState.taxiDriving
                            if (taxiDriving.drivingLicenseState.isDisplay) {
                                TaxiLicenseOption(
                                    state = taxiDriving.drivingLicenseState,
                                    onClick = remember(key1 = pageState) {
                                        TaxiDriverLicenseVerifyA(pageState = pageState)
                                    }
                                )
                            }

                            if (taxiDriving.practiceRegistrationState.isDisplay) {
                                TaxiLicenseOption(
                                    state = taxiDriving.practiceRegistrationState,
                                    onClick = remember(key1 = pageState) {
                                        TaxiPracticeRegistrationVerifyA(pageState = pageState)
                                    }
                                )
                            }
                            if (taxiDriving.carLicenseState.isDisplay) {
                                TaxiLicenseOption(
                                    state = taxiDriving.carLicenseState,
                                    onClick = remember(key1 = pageState) {
                                        TaxiCarLicenseVerifyB(pageState = pageState)
                                    }
                                )
                            }
                            // The third-party row needs both flags to be true; for example, with
                            // isMultiTaxi false it stays hidden even when
                            // thirdPartyState.isDisplay is true.
                            if (taxiDriving.isMultiTaxi && taxiDriving.thirdPartyState.isDisplay) {
                                TaxiLicenseOption(
                                    state = taxiDriving.thirdPartyState,
                                    onClick = remember(key1 = pageState) {
                                        { it: DocumentsVerifyState ->
                                            onClickTaxiDocumentsVerifyState(
                                                option = TaxiPageOption.ThirdPartyLiability,
                                                state = it,
                                                pageState = pageState
                                            )
                                        }
                                    }
                                )
                            }
                            // Like the third-party row, this row routes its click through
                            // onClickTaxiDocumentsVerifyState, which receives the clicked
                            // DocumentsVerifyState. The two rows differ only in the TaxiPageOption
                            // they pass.
                            if (taxiDriving.vehicleState.isDisplay) {
                                TaxiLicenseOption(
                                    state = taxiDriving.vehicleState,
                                    onClick = remember(key1 = pageState) {
                                        { it: DocumentsVerifyState ->
                                            onClickTaxiDocumentsVerifyState(
                                                option = TaxiPageOption.VehicleCondition,
                                                state = it,
                                                pageState = pageState
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // Added in every layout, after the branch-specific rows.
        lazyColumn.item(key = "other_info") {
            PersonalOtherInfo(
                onClick = remember(key1 = pageState, key2 = appState) {
                    {
                        // The safe call skips passwordPageInit when pageState is null, but the
                        // navigation below still runs. The handler is remembered on both pageState
                        // and appState, so a change to either one replaces it.
                        pageState?.passwordPageInit()
                        // Because navigation comes after passwordPageInit, that call has already
                        // run by the time the CheckPassword route opens.
                        appState.navController.navigate("CheckPassword")
                    }
                }
            )
        }
        // Registered last, so the spacer follows every other row in each layout.
        lazyColumn.item(key = "bottom_space") {
            with(BottomSpacer) { invoke() }
        }
    }
}
