/*
 * Configures a navigation pop so the popped destinations' state is saved for restoring.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.navigation.PopUpToBuilder

object NextPageSaveStateBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = true
    }
}
