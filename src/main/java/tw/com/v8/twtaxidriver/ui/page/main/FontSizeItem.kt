/*
 * Renders the font-size row of the main settings list. The row's trailing text is the string that
 * getFontSizeText returns for settingSubState.isFontSizeBig. Tapping the row selects the FONT_SIZE
 * sub page through navCallback and then navigates to the "SettingSub" route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

class FontSizeItem(
    private val navCallback: (SettingSubPage) -> Unit,
    private val appState: MainPageState,
    private val settingSubState: SettingSubState
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // 字體大小
        SingleSwitchSection(
                text = stringResource(id = R.string.font_size),
                click = remember(navCallback, appState) {
                    {
                        navCallback(SettingSubPage.FONT_SIZE)
                        appState.navController.navigate("SettingSub")
                    }
                },
                content = {
                    MoreSection(text =
                        stringResource(id =
                            settingSubState.getFontSizeText(settingSubState.isFontSizeBig)))
                }
        )
    }

}
