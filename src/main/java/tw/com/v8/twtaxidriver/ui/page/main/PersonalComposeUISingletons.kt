/*
 * Keeps reusable composable lambdas for the personal page: a red snackbar renderer, two
 * fixed-height spacers for lazy lists, and a sample personal screen. Each lambda is created once
 * as a field and returned as-is by a getter. The sample screen adds eight EnableBtn entries,
 * narrows them through MineEnableBtn.filterList, and passes the result to PersonalScreen along
 * with a placeholder name, version and no-op callbacks. It reads LocalContext to build a
 * PreferenceHelper, so it only works inside a composition that provides a context.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.enums.MineEnableBtn
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState
import tw.com.v8.twtaxidriver.ui.theme.redDDD73D49
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

internal object PersonalComposeUISingletons {
    /**
     * Takes the SnackbarData from the host and shows it on a redDDD73D49 background with white
     * content.
     */
    private val lambda1: @Composable (SnackbarData) -> Unit = {
        Snackbar(it, backgroundColor = redDDD73D49, contentColor = white)
    }

    /**
     * Both spacer lambdas ignore their LazyItemScope argument; this one is 24dp high and spans the
     * full width, while the next one is 56dp high with no width set.
     */
    private val lambda2: @Composable (LazyItemScope) -> Unit = {
        Spacer(Modifier.height(24.dp).fillMaxWidth())
    }

    private val lambda3: @Composable (LazyItemScope) -> Unit = {
        Spacer(Modifier.height(56.dp))
    }

    // Personal screen filled with sample data
    private val lambda4: @Composable () -> Unit = {
        val list = ArrayList<EnableBtn>()
        list.add(EnableBtn.MsgCenter)
        list.add(EnableBtn.Setting)
        list.add(EnableBtn.Emergency)
        list.add(EnableBtn.ProblemReport)
        list.add(EnableBtn.SendMsg)
        list.add(EnableBtn.BananaCents)
        list.add(EnableBtn.QAndA)
        list.add(EnableBtn.ContactCadres)
        val filterList = MineEnableBtn.filterList(list)
        val screenState = PersonalScreenState(
            countUnreadMsg = {
                "".toString()
            },
            sharedPreference = PreferenceHelper(
                LocalContext.current
            ),
            updateCurrentWeeksDaysName = {

            },
            homePageState = null,
            version = "1.1.1",
            tel = "",
            userName = "name",
            enumList = filterList
        )
        PersonalScreen(
            state = rememberMainPageState(),
            personalScreenState = screenState,
            popBackStack = null,
            setEnableBtn = { _ -> },
            enableBtn = EnableBtn.None,
            isPlaying = false,
            isPlaying1 = false,
        )
    }

    /**
     * Wraps the sample screen in a material3 Surface so it gets a themed background; getLambda_4
     * returns the bare lambda4, not this wrapped version.
     */
    private val lambda5: @Composable () -> Unit = {
        Surface(content = lambda4)
    }

    internal fun getLambda_1(): @Composable (SnackbarData) -> Unit {
        return lambda1
    }

    internal fun getLambda_2(): @Composable (LazyItemScope) -> Unit {
        return lambda2
    }

    internal fun getLambda_3(): @Composable (LazyItemScope) -> Unit {
        return lambda3
    }

    internal fun getLambda_4(): @Composable () -> Unit {
        return lambda4
    }
}
