/*
 * Provides one list-item composable lambda, kept once in a singleton, that inserts an empty Spacer
 * 32 dp tall between items of a lazy list.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Kotlin class for lambdas with identity hash codes invalidation */
internal object ComposableSingletonsMonkeyProcessInfoComposeKt3 {
  internal var `lambda-3`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(height = 32.dp))
  }
}
