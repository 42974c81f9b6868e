/*
 * An icon button whose click shows the return reminder through a new ReturnReminderAction built
 * from the given context and controller, with reservationPageLambda7 as its content.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import android.content.Context

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun ReturnReminderIconButton(context: Context,navController:NavHostController) = IconButton(
    onClick = ReturnReminderAction(
        context = context,
        navController = navController
    ),
    content = reservationPageLambda7
)
