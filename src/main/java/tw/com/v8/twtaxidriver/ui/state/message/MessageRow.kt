/*
 * Marker type shared by MessageInfoState and DateInfo, so message rows and date rows fit one list.
 */
package tw.com.v8.twtaxidriver.ui.state.message

interface MessageRow
