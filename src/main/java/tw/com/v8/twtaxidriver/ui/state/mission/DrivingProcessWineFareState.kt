/*
 * One flag: whether a wine estimated fare is present during driving.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

data class DrivingProcessWineFareState(
    val isHaveWineEstimatedFare:Boolean
)
