/*
 * Distinguishes the normal stage of mission processing from the stage where an arrival time is
 * entered.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class MissionProcessStage {
    /**
     * 一般狀態
     */
    Normal,

    /**
     * 輸入預計到達時間畫面
     */
    InputArrivalTime
}
