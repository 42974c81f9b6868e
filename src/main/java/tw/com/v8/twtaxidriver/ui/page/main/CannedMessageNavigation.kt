/*
 * Sends the main page's nav controller to the "CannedMessageEdit" route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

fun navigateToCannedMessageEdit(mainPageState: MainPageState) {
    mainPageState.navController.navigate("CannedMessageEdit")
}
