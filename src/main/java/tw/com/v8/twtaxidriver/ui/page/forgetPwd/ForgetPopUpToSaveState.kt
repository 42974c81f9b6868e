/*
 * PopUpTo option that saves the state of popped destinations so it can be restored later.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.navigation.PopUpToBuilder

object ForgetPopUpToSaveState : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.saveState = true
    }
}
