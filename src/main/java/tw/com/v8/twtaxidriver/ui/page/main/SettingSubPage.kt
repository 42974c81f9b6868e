/*
 * Lists the settings sub-pages a settings row passes to navCallback before navigating.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class SettingSubPage {
    MAP, MAP_HEAD_UP, RING, CAR_METER, AUTO_BLE_CONNECT, TASK_QUERY, LAYOUT_MODE, MISSION_ACCEPT, FONT_SIZE
}
