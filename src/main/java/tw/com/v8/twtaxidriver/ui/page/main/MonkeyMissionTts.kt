/*
 * After a one-second delay, plays the job info text-to-speech for the given job, but only if
 * DriverState still marks that job as the one to speak.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.delay
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.playJobInfoTTS
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.DriverState

internal suspend fun playMonkeyMissionTts(
    viewModel: MainViewModel,
    currentJob: Job,
    jobRemark: String
) {
    delay(1000)
    if (DriverState.playTTSJobId == currentJob.id) {
        val context = viewModel.context
        playJobInfoTTS(
            context,
            jobRemark,
            currentJob.id
        )
    }
}
