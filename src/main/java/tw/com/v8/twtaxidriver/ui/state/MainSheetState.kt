/*
 * Routes sheet-level calls to the shared DriverState object and to actions injected as constructor
 * lambdas. Most methods forward straight to DriverState. Once its state is Done, setP3031State
 * also reads the cached taxiVer8 state from ApplicationStateManager and starts follow-up fetches
 * for job details, reservations and the rank queue. The other lambdas are public for callers to
 * invoke directly.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.text.ParseException
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.JobInfo
import tw.com.v8.twtaxidriver.model.StationState

class MainSheetState(
  private val getRankQueue: () -> Unit,
  private val getReserveList: () -> Unit,
  private val getJobDetail: (String) -> Unit,
  private val updateStateCallback: () -> Unit,
  val joinRank: (StationState) -> Unit,
  val exitRank: (StationState) -> Unit,
  val setAssignPoint: (StationState) -> Unit,
  val switchState: (Int) -> Unit,
  val exitScheduleAndSwitchOffline: () -> Unit,
  val exitScheduleAndSwitchReverse: () -> Unit,
  val emptyCarSwitchAndJoinRank: (StationState) -> Unit,
  val schedulersJobCheck: (String) -> Unit,
  val checkCanAddSchedule: (Context) -> Boolean,
  val update3000State: () -> Unit,
  val prepareRideSharing: () -> Unit,
  val closeRideSharing: () -> Unit,
) {

  /**
   * Observable flag, so composables that read it recompose when it changes.
   */
  var isUpdatedStations by mutableStateOf(false)

  fun setUpdateStateCallback() {
    DriverState.setUpdateStateCallback(this.updateStateCallback)
  }

  /**
   * Records the state in DriverState and, only on Done, fetches data named by the cached state. A
   * null cache stops there.
   */
  fun setP3031State(state: ApiState) {
    DriverState.setP3031State(state)
    if (state == ApiState.Done) {
      val taxiVer8 = ApplicationStateManager.getTaxiVer8State()
      if (taxiVer8 != null) {
        // TextUtils.isEmpty also returns true for null, so a missing execJob skips the fetch.
        if (!TextUtils.isEmpty(taxiVer8.execJob)) {
          this.getJobDetail(taxiVer8.execJob ?: "")
        }
        if (!TextUtils.isEmpty(taxiVer8.monkeyJob)) {
          // Fetch the monkey job detail unless the same job is already loaded
          ApplicationStateManager.monkeyJob?.let {
            if (it.id != taxiVer8.monkeyJob) {
              this.getJobDetail(taxiVer8.monkeyJob ?: "")
            }
          } ?: run {
            this.getJobDetail(taxiVer8.monkeyJob ?: "")
          }
        }
        // A non-empty booking list triggers getReserveList. A list of size 0 or a null list goes
        // to clearBookingData instead.
        taxiVer8.bookingJobNameList?.let {
          if (it.size > 0) {
            this.getReserveList()
          } else {
            DriverState.clearBookingData()
          }
        } ?: run {
          DriverState.clearBookingData()
        }
        // The rank queue is fetched only for a non-empty list, and a null or empty list does
        // nothing here.
        taxiVer8.joinRankList?.let {
          if (it.size > 0) {
            this.getRankQueue()
          }
        }
      }
    }
  }

  fun setP3103State(state: ApiState) {
    DriverState.p3103State = state
  }

  fun setP4D02State(state: ApiState) {
    DriverState.p4D02State = state
  }

  @Throws(ParseException::class)
  fun setBookingJobList(list: MutableList<JobInfo>) {
    DriverState.setBookingJobList(list)
  }

  fun updateState(context: Context) {
    DriverState.updateState(context)
  }

  fun stopTimer() {
    DriverState.endTimer()
  }

  fun apiStateInit() {
    DriverState.apiStateInit()
  }
}
