package tw.com.v8.twtaxidriver.ui.page.main

/**
 * No-op resume handler, so a SettingState can be built for previews.
 */
internal val settingStatePreviewCallback: () -> Unit = {}
