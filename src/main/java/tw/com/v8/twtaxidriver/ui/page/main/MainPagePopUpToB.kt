/*
 * Pop-up options that keep the target destination and save the popped entries' state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.PopUpToBuilder

object MainPagePopUpToB : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
        builder.saveState = true
    }
}
