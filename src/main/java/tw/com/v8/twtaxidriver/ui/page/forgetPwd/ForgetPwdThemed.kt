/*
 * Applies TaxiDriverV8Theme around ForgetPwdSurface so the surface's MaterialTheme colors resolve
 * inside that theme.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8Theme

@Composable
fun ForgetPwdThemed() {
    TaxiDriverV8Theme {
        ForgetPwdSurface()
    }
}
