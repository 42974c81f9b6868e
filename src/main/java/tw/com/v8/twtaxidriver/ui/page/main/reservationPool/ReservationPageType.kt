/*
 * Lists the two reservation pages, each tied to a string resource for its tab title.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class ReservationPageType(@StringRes val titleRes : Int){
    MyTask( R.string.reservation_title_my_task),
    PoolTask(R.string.reservation_title_pool_task),
}
