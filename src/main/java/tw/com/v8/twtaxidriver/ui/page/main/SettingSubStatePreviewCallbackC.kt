package tw.com.v8.twtaxidriver.ui.page.main

/**
 * No-op auto-map stop handler for the preview SettingSubState instance.
 */
internal val settingSubStatePreviewCallbackC: () -> Unit = {}
