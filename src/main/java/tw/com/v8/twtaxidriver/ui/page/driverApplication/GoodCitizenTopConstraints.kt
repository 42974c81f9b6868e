package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope

//上方標題列貼齊父層的上緣與左右
internal val goodCitizenTopConstraints = { constraintScope: ConstrainScope ->
    constraintScope.top.linkTo(constraintScope.parent.top)
    constraintScope.start.linkTo(constraintScope.parent.start)
    constraintScope.end.linkTo(constraintScope.parent.end)
    Unit
}
