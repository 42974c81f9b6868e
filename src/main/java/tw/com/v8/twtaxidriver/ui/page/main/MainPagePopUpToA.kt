/*
 * Pop-up options that leave the target destination on the back stack.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.PopUpToBuilder

object MainPagePopUpToA : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
    }
}
