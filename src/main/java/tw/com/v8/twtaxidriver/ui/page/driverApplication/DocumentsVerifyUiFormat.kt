package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 *  指定文件驗證畫面顯示內容
 */
data class DocumentsVerifyUiFormat(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val noneStrRes: Int,
    @StringRes val passedRes: Int,
    @StringRes val errorRes: Int,
    @StringRes val verifyingRes: Int,
)
