/*
 * Draws the license section of the member info page as one lazy list item: a grey caption, then a
 * rounded dark panel that stacks up to four document areas in a fixed order. Each area comes from
 * one option state in the shared page state and is drawn only when that state's uiState is
 * non-null. Tapping an area yields a nullable edit state, which is passed on to
 * onClickDocumentsVerifyState with the matching ChauffeurPageOption and the same page state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageOption
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

/**
 * Because the class is a composable function type, an instance can be handed straight to a lazy
 * list as item content. The same pageState is read while composing and captured by every click
 * handler.
 */
internal class MemberInfoLicenseItem(
    private val pageState: MemberInfoPageState,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * The caption takes its text from a string resource, and its 16 dp size is passed through
     * dpToSp.
     */
    @Composable
    override fun invoke(LazyItemScope: LazyItemScope) {
        // 專長證明文件
        Text(
            modifier = Modifier
                .padding(top = 12.dp, start = 12.dp),
            text = stringResource(id = R.string.business_certificate_info),
            color = gray9E9E9E,
            fontSize = dpToSp(dp = 16.dp),
            fontWeight = FontWeight.Normal,
        )

        // Padding comes before background here, so the 4 dp top gap lies outside the rounded
        // gray1C1F22 fill and separates the panel from the caption.
        Column(
            modifier = Modifier
                .padding(top = 4.dp)
                .background(
                    color = gray1C1F22,
                    shape = RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The block order sets the on-screen order: DrivingLicense, GoodPeople,
            // NoAccidentCertificate, then IdCard. A gap follows each of the first three whenever
            // it is shown, so with only this state and the ID card state present the panel shows
            // area, gap, area.
            pageState.plOptionState
                .takeIf {
                    // When uiState is null, takeIf returns null and the safe-call let skips the
                    // area and its gap together.
                    it.uiState != null
                }
                ?.let { plOptionState ->
                    // 專長
                    LicenseDisplayArea(
                        state = plOptionState,
                        onClick = {
                            it?.let { editState ->
                                onClickDocumentsVerifyState(
                                    option = ChauffeurPageOption.DrivingLicense,
                                    state = editState,
                                    pageState = pageState,
                                )
                            }
                        }
                    )
                    // 專長之間的間隔
                    LicenseDisplayGap()
                }

            // A tap passes a nullable edit state, and only a non-null one is forwarded, tagged
            // ChauffeurPageOption.GoodPeople.
            pageState.gcOptionState
                .takeIf {
                    it.uiState != null
                }
                ?.let { gcOptionState ->
                    // 專長
                    LicenseDisplayArea(
                        state = gcOptionState,
                        onClick = {
                            it?.let { editState ->
                                onClickDocumentsVerifyState(
                                    option = ChauffeurPageOption.GoodPeople,
                                    state = editState,
                                    pageState = pageState,
                                )
                            }
                        }
                    )
                    // 專長之間的間隔
                    LicenseDisplayGap()
                }

            // The third area is reported as NoAccidentCertificate and hands over the same
            // pageState as the other areas.
            pageState.ncOptionState
                .takeIf {
                    it.uiState != null
                }
                ?.let { ncOptionState ->
                    // 專長
                    LicenseDisplayArea(
                        state = ncOptionState,
                        onClick = {
                            it?.let { editState ->
                                onClickDocumentsVerifyState(
                                    option = ChauffeurPageOption.NoAccidentCertificate,
                                    state = editState,
                                    pageState = pageState,
                                )
                            }
                        }
                    )
                    // 專長之間的間隔
                    LicenseDisplayGap()
                }

            // The IdCard area is last and has no LicenseDisplayGap after it, so the panel ends
            // straight after its content.
            pageState.idCardOptionState
                .takeIf {
                    it.uiState != null
                }
                ?.let { idCardOptionState ->
                    // 專長
                    LicenseDisplayArea(
                        state = idCardOptionState,
                        onClick = {
                            it?.let { editState ->
                                onClickDocumentsVerifyState(
                                    option = ChauffeurPageOption.IdCard,
                                    state = editState,
                                    pageState = pageState,
                                )
                            }
                        }
                    )
                }

        }


    }

}
