package tw.com.v8.twtaxidriver

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.dispatch.DispatchChat
import stubs.dispatch.DispatchServer as DispatchStandIn
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.dagger.DispatchServer
import java.net.ServerSocket

/**
 * Test helper. Robolectric creates the application but not the manifest's content providers, which
 * Android starts with the process (Firebase starts from one), and binds no service: [start] creates
 * the providers, binds Firebase's session service as Android would, starts the dispatch stand-in on
 * free localhost ports and points the app's setting at it.
 */
object AppHarness {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun start(): DispatchStandIn {
        val sessions = android.content.ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(sessions.className) as Class<android.app.Service>).create().get()
        shadowOf(context as android.app.Application)
            .setComponentNameAndServiceForBindService(sessions, service.onBind(android.content.Intent().setComponent(sessions)))
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        val server = DispatchStandIn()
        server.start(0)
        context.getSharedPreferences(DispatchServer.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(DispatchServer.KEY_HOST, server.host())
            .putInt(DispatchServer.KEY_SOCKET_PORT, server.port())
            .putInt(DispatchServer.KEY_WEB_PORT, server.restPort())
            .commit()
        return server
    }

    /** Starts the chat stand-in of [server] on a free localhost port and points the app's setting at it. */
    fun startChat(server: DispatchStandIn): DispatchChat {
        val port = ServerSocket(0).use { it.localPort }
        val chat = DispatchChat(server).also { it.start(port) }
        context.getSharedPreferences(DispatchServer.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putInt(DispatchServer.KEY_CHAT_PORT, port).commit()
        return chat
    }

    /**
     * Runs the main looper, moving the clock on in small steps (the app's background handlers wait on
     * it too), until [done] holds or [timeoutMs] of real time passes.
     */
    fun idleUntil(timeoutMs: Long = 30000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /**
     * Runs the app and the compositions' clock (their coroutines wait on it too) until [done] or
     * [timeoutMs]; on failure prints the screens and what [server] got (socket and REST), and fails with [name].
     */
    fun step(rule: ComposeTestRule, server: DispatchStandIn, name: String, timeoutMs: Long = 30000, done: () -> Boolean) {
        val ok = idleUntil(timeoutMs) { rule.mainClock.advanceTimeBy(20); done() }
        if (!ok) println("TREE $name " + rule.onAllNodes(isRoot(), true).printToString(99) + "\nRECEIVED " + server.received().map { it.cmd() } + "\nREST " + server.restCalls().map { it.cmd() })
        assertTrue(name, ok)
    }

    /** Waits for an enabled clickable node labelled [label], then clicks the first. */
    fun clickEnabled(rule: ComposeTestRule, server: DispatchStandIn, label: String) {
        val node = hasText(label) and hasClickAction() and isEnabled()
        step(rule, server, "button $label") { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(node)[0].performClick()
    }

    /** Drags the thumb of the swipe button labelled [label] (at the track's left end) to the right end. */
    fun swipe(rule: ComposeTestRule, label: String) {
        rule.onNodeWithText(label, useUnmergedTree = true).onParent()
            .performTouchInput { swipeRight(startX = left + height / 2, endX = right) }
    }

    /** Draws a stroke on the drawing pads (the ComposeViews the pages hold inside their own composition). */
    fun sign(activity: Activity) {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val pads = all(activity.window.decorView).filter { v ->
            v is ComposeView && v.width > 0 && generateSequence(v.parent) { it.parent }.any { it.javaClass.simpleName == "AndroidComposeView" }
        }
        assertTrue("no drawing pad", pads.isNotEmpty())
        for (pad in pads) {
            val t = SystemClock.uptimeMillis()
            val w = pad.width.toFloat()
            val h = pad.height.toFloat()
            listOf(MotionEvent.ACTION_DOWN to (0.2f to 0.2f), MotionEvent.ACTION_MOVE to (0.5f to 0.5f),
                MotionEvent.ACTION_MOVE to (0.7f to 0.4f), MotionEvent.ACTION_UP to (0.7f to 0.4f)).forEachIndexed { i, (action, at) ->
                val e = MotionEvent.obtain(t, t + i * 20L, action, w * at.first, h * at.second, 0)
                pad.dispatchTouchEvent(e)
                e.recycle()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    /** Fills the login page's account, phone and password fields and presses the login button. */
    fun typeLogin(rule: ComposeTestRule, id: String, phone: String, password: String) {
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(id)
        fields[1].performTextInput(phone)
        fields[2].performTextInput(password)
        rule.onNodeWithText(context.getString(R.string.login)).performClick()
    }

    /**
     * Logs the stand-in's driver in from the launcher and opens the screen the login starts (the
     * main screen), as Android would from the intent LoginActivity sent; the services the login starts run.
     */
    fun loginToMain(rule: ComposeTestRule): org.robolectric.android.controller.ActivityController<tw.com.v8.twtaxidriver.ui.page.main.MainActivity> {
        val login = androidx.test.core.app.ActivityScenario.launch(tw.com.v8.twtaxidriver.ui.page.login.LoginActivity::class.java)
        runStartedServices()
        typeLogin(rule, "A123456789", "0912345678", "1234")
        val next = checkNotNull(awaitStartedActivity()) { "the login started no screen" }
        login.close()
        return Robolectric.buildActivity(tw.com.v8.twtaxidriver.ui.page.main.MainActivity::class.java, next).setup()
    }

    /** Runs the app until it starts a screen that [accept] takes; returns that screen's intent, or null. */
    fun awaitStartedActivity(timeoutMs: Long = 30000, accept: (android.content.Intent) -> Boolean = { true }): android.content.Intent? {
        val app = shadowOf(context as android.app.Application)
        var next: android.content.Intent? = null
        idleUntil(timeoutMs) { next = next ?: app.nextStartedActivity?.takeIf(accept); next != null }
        return next
    }

    private val running = mutableMapOf<String, org.robolectric.android.controller.ServiceController<out android.app.Service>>()

    /**
     * Robolectric records the services the app starts but runs none: this creates each one started
     * since the last call (once) and hands it its start intent, as Android would. Returns their names.
     */
    fun runStartedServices(): List<String> {
        val app = shadowOf(context as android.app.Application)
        val names = mutableListOf<String>()
        while (true) {
            val intent = app.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            val controller = running.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<android.app.Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, running.size)
            names += name
        }
        return names
    }
}
