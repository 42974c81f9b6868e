package tw.com.v8.twtaxidriver.ui.page.forgetPwd

/**
 * Routes of the forgot-password graph (ForgetNavigationComponent).
 */
object Constant {
    const val FORGET_HOME = "Home"
    const val RESET_PWD = "ResetPwd"
    const val COMPLETE = "Complete"
}
