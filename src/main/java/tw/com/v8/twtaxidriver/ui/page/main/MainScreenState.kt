/*
 * Lists the four phases of the main screen, from Basic to MissionProgress.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class MainScreenState {
    Basic,
    MissionPrepare,
    MissionArrive,
    MissionProgress,
}
