/*
 * Holds Compose-observable odometer and duration strings, which start with preset text, plus a
 * display Type. A caller installs a handler through setNextStepCallback, and nextStepCallback
 * forwards a Type to that handler.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class KiloMeterHourState {
  enum class Type {
    KmOnly,
    KmWithTime
  }

  var totalKm by mutableStateOf("15 km")
  var totalTime by mutableStateOf("HH:MM:SS")
  var startKm by mutableStateOf("25585 km")
  var endKm by mutableStateOf("26000 km")

  var type by mutableStateOf(Type.KmOnly)
  /**
   * Starts as a no-op, so calls made before setNextStepCallback do nothing.
   */
  private var nextStepCallback: (Type) -> Unit = { _ -> }

  fun nextStepCallback(type: Type) {
    // Invoke the stored callback property, not this function
    this.nextStepCallback.invoke(type)
  }

  fun setNextStepCallback(nextStepCallback: (Type) -> Unit) {
    this.nextStepCallback = nextStepCallback
  }
}
