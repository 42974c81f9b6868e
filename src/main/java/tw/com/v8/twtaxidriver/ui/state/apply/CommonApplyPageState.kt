/*
 * Groups the navigation controller, coroutine scope and system UI controller into one holder with
 * no behaviour of its own.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import androidx.navigation.NavHostController

import com.google.accompanist.systemuicontroller.SystemUiController

import kotlinx.coroutines.CoroutineScope

class CommonApplyPageState(
    val navController: NavHostController,
    val coroutineScope: CoroutineScope,
    val systemUiController: SystemUiController,
)
