package tw.com.v8.twtaxidriver.ui.common

/**
 * 彈窗打開的狀態
 */
enum class BottomSheetOpenState { Expanded, Collapsed }
