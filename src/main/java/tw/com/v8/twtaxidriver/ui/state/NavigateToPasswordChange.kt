/*
 * Navigates to the PasswordChange route when a navHostController exists.
 */
package tw.com.v8.twtaxidriver.ui.state

/**
 * 导航到修改密码页面
 */
private fun navigateToPasswordChange(state: MemberInfoPageState) {
    state.viewModel.navHostController?.navigate("PasswordChange")
}
