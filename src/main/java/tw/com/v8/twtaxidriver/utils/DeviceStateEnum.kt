/*
 * Three-state result of a device check: not yet run, positive or negative.
 */
package tw.com.v8.twtaxidriver.utils

enum class DeviceStateEnum {
    UnCheck, Yes, No
}
