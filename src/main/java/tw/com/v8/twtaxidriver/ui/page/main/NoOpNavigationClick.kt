package tw.com.v8.twtaxidriver.ui.page.main

/**
 * 提供空的導航點擊處理
 */
val NoOpNavigationClick: () -> Unit = {}
