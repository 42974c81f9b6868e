package tw.com.v8.twtaxidriver.ui.page.main

/**
 * No-op force-logout handler for the SettingSubState built in previews.
 */
internal val settingSubStatePreviewCallbackA: () -> Unit = {}
