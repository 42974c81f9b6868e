/*
 * Names the station display button states, with Empty alongside map, add, quit and mileage
 * variants.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class StationDisplayBtn {
    Empty, BasicMap, BasicAdd, ScheduleMap, ScheduleAdd, ScheduleQuit, Mileage, ReservedMileage
}
