package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * 確認目前 對應的UI 是哪一個
 */
enum class TakePhotoState {
    /**
     * Each value selects which step of the photo UI is shown.
     */
    SelectPhotoMethod, // 選擇照片來源
    PhotoEdit, // 正在編輯圖片
    PhotoCheck // 圖片確認
}
