/*
 * Builds the content of a row, such as a button label, that shows white start-of-mission text
 * whose wording depends on the job's require type.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.white

fun DriverProcessStartLabel(job: Job): @Composable RowScope.() -> Unit = {
                    val requireType = job.jobExInfo?.requireType
                    val missionStartText = when (requireType) {
                        // Wine and TimeToTime both show the same double-bill text, while
                        // Electricity has its own start text.
                        JobRequireType.Wine -> R.string.mission_double_bill
                        JobRequireType.Electricity -> R.string.mission_start_electricity
                        JobRequireType.TimeToTime -> R.string.mission_double_bill
                        else -> R.string.mission_start
                    }
                    val missionStart = stringResource(missionStartText)
                    Text(
                        missionStart,
                        color = white,
                        fontSize = dpToSp(
                            fontFormat.missionStartTextDp)
                    )
    }
