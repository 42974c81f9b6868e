package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

//底層按鈕的外觀
internal val iDCardBottomConstraints = { constraintScope: ConstrainScope ->
    constraintScope.bottom.linkTo(constraintScope.parent.bottom)
    constraintScope.start.linkTo(constraintScope.parent.start)
    constraintScope.end.linkTo(constraintScope.parent.end)
    constraintScope.width = Dimension.fillToConstraints
    constraintScope.height = Dimension.value(89.dp)
    Unit
}
