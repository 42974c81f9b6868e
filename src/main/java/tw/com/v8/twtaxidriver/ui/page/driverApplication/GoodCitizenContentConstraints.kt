package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

//內容區域夾在標題列與下方按鈕之間
internal fun goodCitizenContentConstraints(
    appBarRef: ConstrainedLayoutReference,
    bottomBtnRef: ConstrainedLayoutReference
) = { constraintScope: ConstrainScope ->
    constraintScope.start.linkTo(constraintScope.parent.start)
    constraintScope.end.linkTo(constraintScope.parent.end)
    constraintScope.width = Dimension.fillToConstraints
    constraintScope.top.linkTo(appBarRef.bottom)
    constraintScope.bottom.linkTo(bottomBtnRef.top)
    constraintScope.height = Dimension.fillToConstraints
    Unit
}
