package tw.com.v8.twtaxidriver.ui.page.main

// Default no-op handler for a setting switch change
val SettingSwitchHandler: (Boolean) -> Unit = { _ -> }
