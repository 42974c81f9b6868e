package tw.com.v8.twtaxidriver.ui.page.main

/**
 * No-op auto-map start handler for the preview SettingSubState instance.
 */
internal val settingSubStatePreviewCallbackB: () -> Unit = {}
