/*
 * Wraps a nav controller as a no-argument callback that opens the VehicleInputMileage route.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController

/**
 * ### 描述: 跳到里程数输入页面
 */
internal class NavigateToVehicleInputMileage(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke(): Unit = navController.navigate(route = "VehicleInputMileage")
}
