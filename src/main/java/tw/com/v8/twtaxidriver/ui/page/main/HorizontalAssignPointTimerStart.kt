/*
 * A suspend wrapper that starts the page's timer; HorizontalAssignPointTimerDisposable stops it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

private suspend fun startAssignPointTimer(pageState: AssignPointPageState) {
    pageState.startTimer()
}
