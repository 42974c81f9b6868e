/*
 * Holds ready-made composable blocks as lambda-valued properties, grouped into nested objects by
 * the screen file that uses them. Each property is created once, when its object is first
 * initialized, so every caller gets the same instance on each recomposition. Blocks with a
 * RowScope or LazyItemScope receiver can only be called inside a Row-based slot or a lazy-list
 * item. The only one that keeps state is the driving-info block, which remembers an integer status
 * that its own callbacks change.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.random.Random
import tw.com.fenrelio.twtaxidriver.R

/**
 * The outer object has no members of its own, so the same name, such as lambda_1, can appear once
 * in each nested object.
 */
object ComposableSingletons {
    // -- RallarioUpdateActivityKt --
    object RallarioUpdateActivityKt {
        /**
         * Back-button icon: the right-arrow drawable tinted white and described as "back", unlike
         * the other arrow blocks here, whose description is empty.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Image(
                painter = painterResource(R.drawable.ic_icon_right_arrow), // back 圖示
                contentDescription = "back",
                colorFilter = ColorFilter.tint(Color.White)
            )
        }

        /**
         * Label for the update-start button; the RowScope receiver lets it fill a Row-based slot
         * such as a Material Button's content.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            // 開始更新按鈕文字
            Text(
                text = stringResource(R.string.rallario_update_start),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 1.25.sp,
                lineHeight = 25.sp
            )
        }
    }

    // -- DrivingProcessInfoComposeKt --
    object DrivingProcessInfoComposeKt {
        /**
         * Shows the right-side info prompt with fixed values and a remembered status that drives
         * the unlock-card fields. Status 0 shows the first describe text; 1 shows the second text
         * and enables printing; 3 shows the print timestamp; any other value shows neither.
         * Tapping print sets 3. getPrintRealResult then picks 1 or 2, because nextInt's upper
         * bound is exclusive, but leaves 0 unchanged. For example, 3 becomes 1 (canPrint true,
         * second text) or 2 (empty text, no printing). changeBoxStatus sets any value directly.
         */
        internal val lambda_1: @Composable () -> Unit = {
            val status = remember { mutableIntStateOf(0) }
            DrivingProcessContract.RightSide.RightSideInfoPrompt(
                driverId = "00000",
                verNo = "20230412-0002",
                driverName = "王小明",
                companyInfo = InformationCompanyInfo(
                    ownCar = 1,
                    leaveOfficeInfo = DrivingInfoState.DrivingInfoData.LeaveOfficeInfo(
                        isLeaveOffice = false,
                        startDate = "2025-06-06",
                        endTaxi = "2025-06-16",
                        rentDatas = emptyList()
                    ),
                    rentDatas = listOf(
                        InformationCompanyInfo.RentInfo("車隊一", "2023-12-01", "2024-08-09"),
                        InformationCompanyInfo.RentInfo("車隊二", "2023-12-02", "2024-08-10"),
                        InformationCompanyInfo.RentInfo("車隊三", "2023-12-04", "2024-08-12"),
                        InformationCompanyInfo.RentInfo("車隊四", "2023-12-09", "2024-08-17")
                    ),
                    feetDatas = listOf(
                        InformationCompanyInfo.FleeInfo("ephone FOR", "2023-07-04", "2024-02-16"),
                        InformationCompanyInfo.FleeInfo("OcbHIsVc X", "2023-06-10", "2023-09-30"),
                        InformationCompanyInfo.FleeInfo("fJ qEDiTD Q", "2023-10-01", "2024-04-23")
                    )
                ),
                unLockCarInfo = DrivingInfoState.DrivingInfoData.UnLockCarInfo(
                    unLockDate = "2024-05-02",
                    describe = if (status.intValue == 0) "XXOOXXOOXX" else if (status.intValue == 1) "OO" else "",
                    printStatus = if (status.intValue == 3) "2024-05-05 12:00" else "",
                    canPrint = status.intValue == 1,
                    astrictDate = "2024年05月17日 14:00-18:00",
                    authorizedDate = "2024年05月16日 12:00-17:00",
                    unLockCompleteDate = 18,
                    unLockCompleteCount = 30
                ),
                tqcList = listOf(
                    DrivingInfoState.DrivingInfoData.UnLockCarInfo.TaiwanQrCode(
                        tqc = "B901",
                        functional = getIconFromCode("B901"),
                        name = "基地台",
                        language = "臺語巴浴國語",
                        serialNumber = "BA82KW30010012345"
                    )
                ),
                boxStatus = status.intValue,
                onclickPrintCard = { status.intValue = 3 },
                getPrintRealResult = {
                    if (status.intValue != 0) status.intValue = Random.nextInt(1, 3)
                },
                changeBoxStatus = { status.intValue = it }
            )
        }

        /**
         * Same white arrow as the Rallario back icon, but with an empty description.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Image(
                painter = painterResource(R.drawable.ic_icon_right_arrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White)
            )
        }

        /**
         * Emits nothing, so a required composable slot given this block stays empty.
         */
        internal val lambda_3: @Composable () -> Unit = {}

        /**
         * Lazy-list item that only adds 32dp of vertical space.
         */
        internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(32.dp))
        }

        /**
         * Menu label: this one and the other 13sp labels below share one style: medium weight, one
         * line ending in an ellipsis, and a color taken from the surrounding style or content
         * color, since Color.Unspecified is passed.
         */
        internal val lambda_5: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.automatic_driver_platform),
                color = Color.Unspecified,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = null,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
        }

        /**
         * Page title; softWrap false with the default overflow keeps it on one line and clips any
         * excess instead of adding an ellipsis.
         */
        internal val lambda_6: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.driving_information),
                color = Color.White,
                fontSize = 24.sp,
                fontStyle = null,
                lineHeight = 25.sp,
                softWrap = false
            )
        }

        /**
         * Empty item content for a lazy-list slot that must be filled but should draw nothing.
         */
        internal val lambda_7: @Composable LazyItemScope.() -> Unit = {}

        /**
         * Warning icon for a Row, tinted with the theme's primary color read at composition, so a
         * theme change recolors it; the 2dp top padding moves it down relative to its siblings.
         */
        internal val lambda_8: @Composable RowScope.() -> Unit = {
            Image(
                painter = painterResource(R.drawable.ic_icon_warning),
                contentDescription = "",
                modifier = Modifier.padding(top = 2.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
            )
        }

        /**
         * Another empty lazy-item block, the same in effect as lambda_7.
         */
        internal val lambda_9: @Composable LazyItemScope.() -> Unit = {}

        /**
         * Car logo drawn in its own colors, since no color filter is applied.
         */
        internal val lambda_10: @Composable () -> Unit = {
            Image(
                painter = painterResource(R.drawable.car_logo),
                contentDescription = ""
            )
        }

        /**
         * Same single-line label style as lambda_5.
         */
        internal val lambda_11: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.system_information),
                color = Color.Unspecified,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = null,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
        }

        /**
         * Same label style, but the text is a literal rather than a string resource, so
         * locale-specific resources do not change it.
         */
        internal val lambda_12: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = "電子繳費",
                color = Color.Unspecified,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = null,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
        }

        /**
         * Lazy-list item label in the shared 13sp style.
         */
        internal val lambda_13: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = stringResource(R.string.service_Information),
                color = Color.Unspecified,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = null,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
        }

        internal val lambda_14: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = stringResource(R.string.company_information),
                color = Color.Unspecified,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = null,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
        }
    }

    // -- EmergencySOSComposeUIKt --
    object EmergencySOSComposeUIKt {
        /**
         * Empty block that fills a required composable slot on the SOS screen without drawing
         * anything.
         */
        internal val lambda_1: @Composable () -> Unit = {}
        /**
         * White-tinted arrow like the back icon, with an empty description.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Image(
                painter = painterResource(R.drawable.ic_icon_right_arrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}
