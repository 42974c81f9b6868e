/*
 * Resets the signature canvas first, then navigates to the signature route for the after-charging
 * sign type.
 */
package tw.com.v8.twtaxidriver.ui.page.main

/**
 * 重設簽名畫布並前往充電後簽名頁
 * */
internal class ReportPowerSignatureAction(
    private val appState: MainPageState,
) : () -> Unit {
    override fun invoke() {
        appState.signCanvasToolInfo.init()
        appState.navController.navigate("Signature/${SignType.ElectricityAfter.type}")
    }
}
