/*
 * Payment methods on the accept screen, each tied to its display string resource.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import tw.com.fenrelio.twtaxidriver.R

enum class AcceptPayMethod(val displayName: Int) {
    CASH(R.string.task_title_cash),
    NON_CASH(R.string.task_title_non_cash_pay),
    OTHER(R.string.task_title_other)
}
