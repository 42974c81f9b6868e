package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Gives each call site one remembered lambda that ignores its Int, so the instance stays stable.
 */
@Composable
internal fun EmptyIntCallback(): (Int) -> Unit = remember { {} }
