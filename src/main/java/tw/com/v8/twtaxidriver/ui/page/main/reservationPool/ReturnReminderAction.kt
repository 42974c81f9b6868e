/*
 * Each time it is invoked, it builds a two-option message from string resources and passes it to
 * PublicMsgManager.addBasicMsg.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import android.content.Context

import androidx.navigation.NavHostController

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

class ReturnReminderAction(private val context: Context,private val navController: NavHostController):()->Unit{
    override fun invoke() = PublicMsgManager.addBasicMsg(
        PublicMsg.createMsg(
            title = context.getString(R.string.return_reminder),
            msg = context.getString(R.string.return_reminder_data_write_des),
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.continue_edit)
            ),
            secondOption = PublicMsgOption(
                optionText = context.getString(R.string.return_without_saving),
                optionAction = NavigateUpAction(navController)
            )
        )
    )
}
