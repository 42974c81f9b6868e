package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Kotlin class for lambdas with identity hash codes invalidation */
internal object ComposableSingletonsMissionCompleteComposeUIKt {
  /**
   * Takes no item data, so every list item renders identically.
   */
  internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    ItemViewMissionComplete()
  }
}
