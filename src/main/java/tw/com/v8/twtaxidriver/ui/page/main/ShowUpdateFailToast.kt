/*
 * Displays a short toast with the update-failure string resource, using the supplied context.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.widget.Toast
import tw.com.fenrelio.twtaxidriver.R

private fun showUpdateFailToast(context: Context) {
    Toast.makeText(context, R.string.update_fail, Toast.LENGTH_SHORT).show()
}
