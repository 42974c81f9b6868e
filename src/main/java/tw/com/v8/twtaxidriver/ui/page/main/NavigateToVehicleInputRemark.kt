/*
 * Turns navigation to the VehicleInputRemark route into a plain () -> Unit callback that can be
 * passed where one is expected.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController

/**
 * ### 描述: 到备注页面
 */
internal class NavigateToVehicleInputRemark(private val navController: NavHostController) : () -> Unit {
    override operator fun invoke(): Unit =
        navController.navigate(route = "VehicleInputRemark")
}
