package tw.com.v8.twtaxidriver.ui.page.main

/**
 * No-op consumer force-logout handler for the preview SettingSubState instance.
 */
internal val settingSubStatePreviewCallbackC: () -> Unit = {}
