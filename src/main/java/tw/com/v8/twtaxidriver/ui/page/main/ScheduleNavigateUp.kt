/*
 * Function object that navigates up one destination on the main page state's nav controller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class ScheduleNavigateUp(private val appState: MainPageState) : () -> Unit {
            override fun invoke() {
                appState.navController.navigateUp()
            }
        }
