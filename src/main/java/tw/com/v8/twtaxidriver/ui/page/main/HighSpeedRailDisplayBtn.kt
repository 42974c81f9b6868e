/*
 * Declares four button identifiers as a plain enum with no behaviour attached.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class HighSpeedRailDisplayBtn {
    BasicCheck,
    BasicDisable,
    ScheduleQuit,
    ScheduleCheck
}
