/*
 * Builds a confirm/cancel message and queues it with PublicMsgManager; invoking the object does
 * nothing else. On confirm, it captures a bitmap through the snapshot producer, saves it through
 * the mission state and opens the chauffeur signature page. The producer sits in a Ref that is
 * read only at click time, so it can be filled after this object exists.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

class VehicleInspectionShowDialog(
    private val context: Context,
    private val appState: MainPageState,
    private val snapShot: Ref.ObjectRef<(suspend () -> Bitmap?)?>,
    private val isSnapShot: MutableState<Boolean>,
    private val missionPageState: MissionPageState
) : () -> Unit {
    override fun invoke() {
        val msg = PublicMsg.createMsg(
            context.getString(R.string.vehicle_recorded),
            context.getString(R.string.vehicle_recorded_desc),
            // On confirm: take the vehicle snapshot, save it off the main thread, then open the chauffeur signature page
            firstOption = PublicMsgOption(context.getString(R.string.confirm)) {
                appState.coroutineScope.launch(Dispatchers.Main) {
                    // The flag is true only while the suspend producer runs, so Compose observers
                    // of isSnapShot can react to the capture.
                    isSnapShot.value = true
                    val snapshotMap = snapShot.element?.invoke()
                    isSnapShot.value = false
                    // If the producer is unset or returns null, nothing is saved and no navigation
                    // happens.
                    snapshotMap?.let {
                        withContext(Dispatchers.IO) {
                            missionPageState.saveCarBitmap(it)
                            // This hops back to Main after saving because the signature tool reset
                            // and navigation touch UI state.
                            withContext(Dispatchers.Main) {
                                appState.signCanvasToolInfo.init()
                                appState.navController.navigate("Signature/${SignType.Chauffeur.type}")
                            }
                        }
                    }
                }
            },
            secondOption = PublicMsgOption(context.getString(R.string.cancel))
        )
        PublicMsgManager.addBasicMsg(msg)
    }
}
