/*
 * Singleton function object that reads the global MissionAcceptState.isMissionAcceptState flag
 * each time it is called.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState

internal object MissionAcceptStateCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return MissionAcceptState.isMissionAcceptState
    }
}
