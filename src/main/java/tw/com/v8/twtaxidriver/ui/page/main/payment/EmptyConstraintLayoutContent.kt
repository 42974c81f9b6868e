package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Emits nothing. Both references are accepted but never given constraints here.
 */
@Composable
private fun ConstraintLayoutScope.EmptyConstraintLayoutContent(
    btnNext: ConstrainedLayoutReference,
    sliderBtn: ConstrainedLayoutReference,
) {
}
