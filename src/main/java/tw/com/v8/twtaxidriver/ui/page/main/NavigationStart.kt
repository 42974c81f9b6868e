package tw.com.v8.twtaxidriver.ui.page.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData

/**
 * Hands a navigation point to the phone's navigation app: by its coordinates when known, else by
 * its address text. Without a navigation app the driver gets a short notice.
 */
fun startNavigation(navigationData: NavigationData, context: Context) {
    val target = navigationData.latLng?.let { "${it.latitude},${it.longitude}" }
        ?: navigationData.address
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(target)))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, context.getString(R.string.open_google_map), Toast.LENGTH_SHORT).show()
    }
}
