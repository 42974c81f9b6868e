package tw.com.v8.twtaxidriver.service

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

/**
 * Job 39: with the voice cue set, a job offer starts VoiceService, which speaks the pickup once the
 * speech engine is ready.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceServiceTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun offerIsSpoken() {
        AppHarness.context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
            .putInt("SETTING_MISSION_MUSIC_MODE", SettingSubState.MusicMode.VOICE.value).commit()
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        AppHarness.idleUntil { server.received("P3000").isNotEmpty() }

        val job = server.state.newJob()
        server.offerMission(job)
        assertTrue(AppHarness.idleUntil {
            AppHarness.runStartedServices().contains(VoiceService::class.java.name) &&
                ShadowTextToSpeech.getLastTextToSpeechInstance() != null
        })
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)   // the engine has connected
        assertTrue(AppHarness.idleUntil { tts.spokenTextList.any { it.contains(job.from.take(3)) } })
    }
}
