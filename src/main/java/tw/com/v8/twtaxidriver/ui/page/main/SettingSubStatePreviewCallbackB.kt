package tw.com.v8.twtaxidriver.ui.page.main

/**
 * No-op new-package check handler for the preview SettingSubState instance.
 */
internal val settingSubStatePreviewCallbackB: () -> Unit = {}
