package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Empty constraint block for callers that need a ConstrainScope lambda but add no constraints.
 */
internal val WineConstrainNoop: ConstrainScope.() -> Unit = {}
