/*
 * Shows a short toast with the update_fail string resource in the given context.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import android.content.Context
import android.widget.Toast
import tw.com.fenrelio.twtaxidriver.R

fun showUpdateFailToast(context: Context) {
    Toast.makeText(context, R.string.update_fail, Toast.LENGTH_SHORT).show()
}
