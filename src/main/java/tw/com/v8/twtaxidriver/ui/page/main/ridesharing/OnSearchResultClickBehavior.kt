/*
 * Four-constant enum naming what a search-result click should trigger.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

enum class OnSearchResultClickBehavior {
    SHOW_DIALOG, NAVIGATE_TO_NEXT, NAVIGATE_UP, SEND_SOCKET_MSG
}
