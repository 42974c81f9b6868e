/*
 * Enumerates three link states: disconnected, connecting and connected.
 */
package tw.com.v8.twtaxidriver.enums

enum class BLEStateCode {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
