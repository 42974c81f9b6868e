/*
 * Acts as a (Boolean) -> Unit callback that forwards each new switch value straight to
 * settingState.switchAutoDisplayProcess.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.SettingState

class AutoDisplayProcessChanged(private val settingState: SettingState) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        settingState.switchAutoDisplayProcess(isSelected)
    }
}
