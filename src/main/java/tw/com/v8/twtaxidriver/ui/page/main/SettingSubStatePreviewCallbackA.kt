package tw.com.v8.twtaxidriver.ui.page.main

/**
 * No-op resume handler for the SettingSubState built in previews.
 */
internal val settingSubStatePreviewCallbackA: () -> Unit = {}
