/*
 * Click handler object that navigates the main page's nav controller to the
 * "SettingReservationSound" route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class ReservationSoundClick(private val appState: MainPageState) :
    () -> Unit {
    override fun invoke() =
        appState.navController.navigate("SettingReservationSound")
}
