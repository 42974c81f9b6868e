/*
 * Draws a back arrow icon button that, when tapped, navigates up through the navigation controller
 * passed in by the caller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import tw.com.fenrelio.twtaxidriver.R

/**
 * 返回鍵，往前跳轉頁面
 * */
@Composable
fun AgreementBackButton(
    navController: NavHostController
) {
    // Uses only the controller given as a parameter, so it moves back within that controller's
    // graph.
    IconButton(onClick = { navController.navigateUp() }) {
        Icon(
            painter = painterResource(id = R.drawable.ic_backward),
            contentDescription = "Back"
        )
    }
}
