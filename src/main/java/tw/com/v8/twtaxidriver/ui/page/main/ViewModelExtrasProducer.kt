/*
 * Supplies ViewModel creation extras when invoked. It uses the given producer's result when that
 * producer is present and returns non-null, and otherwise the activity's
 * defaultViewModelCreationExtras.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (Function0<CreationExtras?>)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
