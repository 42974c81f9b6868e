package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 *  圖片裁切類型
 *  aspectRatio : 長寬比
 */
enum class CropImageType(val aspectRatio: Float) {
    /** 代表正方型裁切  */
    Box(1f),

    /** 代表長方型橫向裁切  */
    HorizontalFrame(0.68292F),

    /** 代表長方型橫向裁切且無事故資料  */
    HorizontalNoAccident(0.719512F),

    /** 代表長方型直向裁切  */
    StraightFrame(1.34426F)
}
