/*
 * Lists the ETA modes as a plain enum with four constants.
 */
package tw.com.v8.twtaxidriver.model

enum class EtaType {
    OLD, OLD_Driver, DYNAMIC, INPUT_DELIVERY_TIME
}
