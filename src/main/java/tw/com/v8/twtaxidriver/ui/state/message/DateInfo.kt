/*
 * A date row for a message list, built by MessageInfoState.dateInfo from a message time.
 */
package tw.com.v8.twtaxidriver.ui.state.message

data class DateInfo(val month : Int , val date : Int , val day : Int) : MessageRow
