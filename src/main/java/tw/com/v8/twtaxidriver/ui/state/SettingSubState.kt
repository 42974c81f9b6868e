package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelUserPropertiesKey
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.changeTextSize
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * The constructor's titleId, hintId and sectionList only seed the properties of the same names.
 * onUserPropertyChanged defaults to a no-op, so analytics changes are reported only when the
 * caller supplies a handler.
 */
class SettingSubState(
    val preferenceHelper: PreferenceHelper,
    val onResumeAction: () -> Unit,
    val changeScreenLandscapeCheck: (
        (isLandscapeMode: Boolean, isMapRightSide: Boolean) -> Unit
    )?,
    val startAutoMap: () -> Unit,
    val stopAutoMap: () -> Unit,
    titleId: Int? = null,
    hintId: Int? = null,
    sectionList: List<SettingRadioCheckState> = emptyList(),
    private val onUserPropertyChanged: (MixpanelUserPropertiesKey, Any?) -> Unit = { _, _ -> },
) {
    // These integer values are what saveMusicMode stores, and what buildRingSetting and
    // getCurrentRing compare the stored mode against.
    enum class MusicMode(val value: Int) {
        SERENADE(0),
        RHYTHM(1),
        VOICE(2)
    }

    // Only the build methods reassign this, each with its own screen title.
    var titleId: Int? = titleId
        private set

    // Only buildCarMeterSetting, buildAutoBLEConnectSetting and buildTaskQueryWindowSetting assign
    // a hint; the other builders leave whatever value was already here.
    var hintId: Int? = hintId
        private set

    // This is a plain property, not snapshot state, so composables reading it are not notified
    // when a build method replaces the list.
    var sectionList: List<SettingRadioCheckState> = sectionList
        private set

    // Read once at construction; with no driver the value is false, and checkBLEDeviceOpenSetting
    // then returns true.
    private val isEquipMID: Boolean = ApplicationStateManager.driver?.isEquipMID ?: false
    // Holds the map display mode as the map options use it: 0 light, 1 dark, 2 auto.
    // saveMapDisplayMode compares against it to detect a change.
    private val mapChoseModeState = mutableIntStateOf(preferenceHelper.getMapDisplayMode())
    var mapChoseMode: Int
        get() = mapChoseModeState.intValue
        set(value) {
            mapChoseModeState.intValue = value
        }

    private val taskQueryOpenState = mutableStateOf(preferenceHelper.needTaskQueryWindowOpen)
    var isTaskQueryOpen: Boolean
        get() = taskQueryOpenState.value
        set(value) {
            taskQueryOpenState.value = value
        }

    // Read-only and set only at construction: the layout options hand the choice to
    // changeScreenLandscapeCheck and never update this state or landscapeMapRightState.
    private val horizontalState = mutableStateOf(preferenceHelper.isScreenLandscape())
    val isHorizontal: Boolean
        get() = horizontalState.value

    private val landscapeMapRightState = mutableStateOf(preferenceHelper.isLandscapeMapRight())
    val isLandscapeMapRight: Boolean
        get() = landscapeMapRightState.value

    // getCurrentAutoBLE reads this state, not the preference, so the BLE option callbacks must set
    // both.
    private val autoBleConnectState = mutableStateOf(preferenceHelper.isBLEAutoConnect())
    var autoBleConnect: Boolean
        get() = autoBleConnectState.value
        set(value) {
            autoBleConnectState.value = value
        }

    private val missionAcceptSlideState = mutableStateOf(preferenceHelper.isMissionSlide())
    var isMissionAcceptSlide: Boolean
        get() = missionAcceptSlideState.value
        set(value) {
            missionAcceptSlideState.value = value
        }

    private val fontSizeBigState = mutableStateOf(preferenceHelper.isFontSizeBig())
    var isFontSizeBig: Boolean
        get() = fontSizeBigState.value
        set(value) {
            fontSizeBigState.value = value
        }

    // The stored mode is read once here, so the checked marks reflect the moment of building. If
    // the stored value matches no MusicMode, no option is checked, while getCurrentRing still
    // reports night_song.
    fun buildRingSetting() {
        titleId = R.string.ring_setting_title
        val musicMode = preferenceHelper.getMusicMode()
        sectionList = arrayListOf(
            SettingRadioCheckState(
                titleId = R.string.night_song,
                checkCallback = {
                    saveMusicMode(MusicMode.SERENADE.value)
                },
                isCheckedRadioButton = musicMode == MusicMode.SERENADE.value
            ),
            SettingRadioCheckState(
                titleId = R.string.rhythm_music,
                checkCallback = {
                    saveMusicMode(MusicMode.RHYTHM.value)
                },
                isCheckedRadioButton = musicMode == MusicMode.RHYTHM.value
            ),
            SettingRadioCheckState(
                titleId = R.string.voice_address_broadcast,
                checkCallback = {
                    saveMusicMode(MusicMode.VOICE.value)
                },
                isCheckedRadioButton = musicMode == MusicMode.VOICE.value
            )
        )
    }

    // The checked option comes from the preference value at build time; a stored value other than
    // 0, 1 or 2 leaves all three unchecked. Every callback saves the mode first and then calls
    // onResumeAction.
    fun buildMapSetting() {
        titleId = R.string.map_color
        val mapDisplayMode = preferenceHelper.getMapDisplayMode()
        sectionList = arrayListOf(
            SettingRadioCheckState(
                titleId = R.string.map_auto_dark_switch,
                checkCallback = {
                    startAutoMap()
                    saveMapDisplayMode(2)
                    onResumeAction()
                },
                isCheckedRadioButton = mapDisplayMode == 2
            ),
            SettingRadioCheckState(
                titleId = R.string.map_light_switch,
                checkCallback = {
                    if (preferenceHelper.getMapDisplayMode() == 2) {
                        // The mode is read again at click time, so auto switching is stopped only
                        // when leaving auto mode. For example, going from light to dark makes no
                        // stopAutoMap call.
                        stopAutoMap()
                    }
                    saveMapDisplayMode(0)
                    onResumeAction()
                },
                isCheckedRadioButton = mapDisplayMode == 0
            ),
            SettingRadioCheckState(
                titleId = R.string.map_dark_switch,
                checkCallback = {
                    if (preferenceHelper.getMapDisplayMode() == 2) {
                        stopAutoMap()
                    }
                    saveMapDisplayMode(1)
                    onResumeAction()
                },
                isCheckedRadioButton = mapDisplayMode == 1
            ),
        )
    }

    // Orientation is taken from DriverState rather than preferences, and exactly one of the two
    // options is checked.
    fun buildMapHeadUpSetting() {
        titleId = R.string.map_direct
        val isMapHeadUp = DriverState.isMapHeadUp

        sectionList = arrayListOf(
            SettingRadioCheckState(
                titleId = R.string.head_forward,
                checkCallback = {
                    saveMapHeadUp(true)
                },
                isCheckedRadioButton = isMapHeadUp
            ),
            SettingRadioCheckState(
                titleId = R.string.map_facing_north,
                checkCallback = {
                    saveMapHeadUp(false)
                },
                isCheckedRadioButton = !isMapHeadUp
            )
        )
    }

    // chargerType is nullable, so a missing value or any value other than 1 or 2 leaves both
    // options unchecked.
    fun buildCarMeterSetting() {
        titleId = R.string.car_meter_connection_setting_title
        hintId = R.string.restart_app_hint
        val chargerType = preferenceHelper.getChargerType()
        sectionList = buildList {
            add(
                SettingRadioCheckState(
                    titleId = R.string.ble_type1,
                    checkCallback = {
                        saveChargerType(1)
                        logEvent(
                            log = this@SettingSubState.log,
                            type = 1
                        )
                    },
                    isCheckedRadioButton = chargerType != null && chargerType == 1
                )
            )
            add(
                SettingRadioCheckState(
                    titleId = R.string.ble_type2,
                    checkCallback = {
                        saveChargerType(2)
                        logEvent(
                            log = this@SettingSubState.log,
                            type = 2
                        )
                    },
                    isCheckedRadioButton = chargerType != null && chargerType == 2
                )
            )

            // This runs during building, not on selection, so every build logs the current type,
            // with 0 when none is stored.
            logEvent(log = this@SettingSubState.log, type = chargerType ?: 0)
        }
    }

    // Each callback writes the preference, then the snapshot state, so the summary from
    // getCurrentAutoBLE updates without rebuilding.
    fun buildAutoBLEConnectSetting() {
        titleId = R.string.auto_connect_ble
        hintId = R.string.restart_app_hint
        val isAutoConnect = preferenceHelper.isBLEAutoConnect()
        sectionList = buildList {
            add(
                SettingRadioCheckState(
                    titleId = R.string.auto_ble_open,
                    checkCallback = {
                        preferenceHelper.saveEnableBLEAutoConnect(true)
                        autoBleConnect = true
                        this@SettingSubState.log.debug("auto ble open")
                    },
                    isCheckedRadioButton = isAutoConnect
                )
            )
            add(
                SettingRadioCheckState(
                    titleId = R.string.auto_ble_close,
                    checkCallback = {
                        preferenceHelper.saveEnableBLEAutoConnect(false)
                        autoBleConnect = false
                        this@SettingSubState.log.debug("auto ble close")
                    },
                    isCheckedRadioButton = !isAutoConnect
                )
            )
        }
    }

    // The checked marks are read straight from the preference rather than from taskQueryOpenState.
    fun buildTaskQueryWindowSetting() {
        titleId = R.string.task_query_window
        hintId = R.string.task_query_windows_setting_hint
        sectionList = buildList {
            add(
                SettingRadioCheckState(
                    titleId = R.string.windows_collapse,
                    checkCallback = {
                        preferenceHelper.saveNeedTaskQueryWindowOpen(false)
                        isTaskQueryOpen = false
                        this@SettingSubState.log.debug("change task query false")
                    },
                    isCheckedRadioButton = !preferenceHelper.needTaskQueryWindowOpen
                )
            )
            add(
                SettingRadioCheckState(
                    titleId = R.string.windows_expand,
                    checkCallback = {
                        preferenceHelper.saveNeedTaskQueryWindowOpen(true)
                        isTaskQueryOpen = true
                        this@SettingSubState.log.debug("change task query true")
                    },
                    isCheckedRadioButton = preferenceHelper.needTaskQueryWindowOpen
                )
            )
        }
    }

    // Vertical is checked whenever landscape is off, whatever the stored map side. The callbacks
    // only forward the chosen pair to changeScreenLandscapeCheck, and nothing happens when that
    // callback is null.
    fun buildLayoutModeSetting() {
        titleId = R.string.layout_mode
        sectionList = buildList {
            val isHorizontalMode = preferenceHelper.isScreenLandscape()
            val isMapInRightSide = preferenceHelper.isLandscapeMapRight()
            add(
                SettingRadioCheckState(
                    titleId = R.string.layout_vertical,
                    checkCallback = {
                        changeScreenLandscapeCheck?.invoke(false, false)
                    },
                    isCheckedRadioButton = !isHorizontalMode,
                    isSelectedBack = true
                )
            )
            add(
                SettingRadioCheckState(
                    titleId = R.string.layout_horizontal_map_right,
                    checkCallback = {
                        changeScreenLandscapeCheck?.invoke(true, true)
                    },
                    isCheckedRadioButton = isHorizontalMode && isMapInRightSide,
                    isSelectedBack = true
                )
            )
            add(
                SettingRadioCheckState(
                    titleId = R.string.layout_horizontal_map_left,
                    checkCallback = {
                        changeScreenLandscapeCheck?.invoke(true, false)
                    },
                    isCheckedRadioButton = isHorizontalMode && !isMapInRightSide,
                    isSelectedBack = true
                )
            )
        }
    }

    // The slide flag is read once, and each callback updates both the preference and
    // isMissionAcceptSlide.
    fun buildMissionAcceptSetting() {
        titleId = R.string.mission_accept_button
        sectionList = buildList {
            val missionSlide = preferenceHelper.isMissionSlide()
            add(
                SettingRadioCheckState(
                    titleId = R.string.click,
                    checkCallback = {
                        preferenceHelper.saveMissionAcceptSlide(false)
                        isMissionAcceptSlide = false
                        this@SettingSubState.log.debug("set mission accept click")
                    },
                    isCheckedRadioButton = !missionSlide
                )
            )
            add(
                SettingRadioCheckState(
                    titleId = R.string.slide,
                    checkCallback = {
                        preferenceHelper.saveMissionAcceptSlide(true)
                        isMissionAcceptSlide = true
                        this@SettingSubState.log.debug("set mission accept slide")
                    },
                    isCheckedRadioButton = missionSlide
                )
            )
        }
    }

    // After persisting and updating state, each callback applies the size through changeTextSize.
    fun buildFontSizeSetting() {
        titleId = R.string.font_size
        sectionList = buildList {
            val fontSizeBig = preferenceHelper.isFontSizeBig()
            add(
                SettingRadioCheckState(
                    titleId = R.string.font_size_normal,
                    checkCallback = {
                        preferenceHelper.saveEnableFontSizeBig(false)
                        isFontSizeBig = false
                        changeTextSize(false)
                    },
                    isCheckedRadioButton = !fontSizeBig
                )
            )
            add(
                SettingRadioCheckState(
                    titleId = R.string.font_size_big,
                    checkCallback = {
                        preferenceHelper.saveEnableFontSizeBig(true)
                        isFontSizeBig = true
                        changeTextSize(true)
                    },
                    isCheckedRadioButton = fontSizeBig
                )
            )
        }
    }

    // The logger passed in is always this class's own logger.
    private fun logEvent(
        log: Logger,
        type: Int
    ) {
        log.debug("change charger type:$type")
    }

    fun getCurrentAutoBLE(): Int {
        return if (autoBleConnect) {
            R.string.auto_ble_open
        } else {
            R.string.auto_ble_close
        }
    }

    // Only 1 and 2 map to vendor labels; a null type or any other stored number, for example 3,
    // gives mid_type0.
    fun getCurrentChoseBLE(): Int {
        val chargerType = preferenceHelper.getChargerType()
        return if (chargerType != null && chargerType == 2) {
            R.string.ble_type2
        } else if (chargerType != null && chargerType == 1) {
            R.string.ble_type1
        } else {
            R.string.mid_type0
        }
    }

    // The BLE device setting is offered only when the driver is not marked isEquipMID.
    fun checkBLEDeviceOpenSetting(): Boolean = !isEquipMID

    // Any unknown stored mode falls back to the night_song label, the same as SERENADE.
    fun getCurrentRing(): Int {
        val musicMode = preferenceHelper.getMusicMode()
        return if (musicMode == MusicMode.SERENADE.value) {
            R.string.night_song
        } else if (musicMode == MusicMode.RHYTHM.value) {
            R.string.rhythm_music
        } else if (musicMode == MusicMode.VOICE.value) {
            R.string.voice_address_broadcast
        } else {
            R.string.night_song
        }
    }

    // The previous value comes from the snapshot state, not the preference. An event fires only on
    // a real change: with mapChoseMode 0, saving 0 reports nothing, while saving 2 reports
    // MAP_COLOR_MODE with 2.
    private fun saveMapDisplayMode(mapDisplayMode: Int) {
        val previousMode = mapChoseMode
        preferenceHelper.saveMapDisplayMode(mapDisplayMode = mapDisplayMode)
        mapChoseMode = mapDisplayMode
        if (previousMode != mapDisplayMode) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.MAP_COLOR_MODE, mapDisplayMode)
        }
    }

    // DriverState is updated after the preference, and MAP_ORIENTATION is reported only when the
    // head-up flag actually flips.
    private fun saveMapHeadUp(isHeadUp: Boolean) {
        val previousValue = DriverState.isMapHeadUp
        preferenceHelper.saveMapHeadUpEnable(isEnable = isHeadUp)
        DriverState.isMapHeadUp = isHeadUp
        if (previousValue != isHeadUp) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.MAP_ORIENTATION, isHeadUp)
        }
    }

    // A missing previous type counts as a change. For example, with no stored type, choosing 1
    // reports METER_CONNECTION_VENDOR 1, and choosing 1 again reports nothing.
    private fun saveChargerType(type: Int) {
        val previousType = preferenceHelper.getChargerType()
        preferenceHelper.saveChargerType(type)
        if (previousType == null || previousType != type) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.METER_CONNECTION_VENDOR, type)
        }
    }

    // The previous mode is read before overwriting, so RINGTONE_TYPE is reported only when the
    // selection differs.
    private fun saveMusicMode(mode: Int) {
        val previousMode = preferenceHelper.getMusicMode()
        preferenceHelper.saveMusicMode(mapDisplayMode = mode)
        if (previousMode != mode) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.RINGTONE_TYPE, mode)
        }
    }

    // Anything other than 0 or 1, such as 2 or -1, gets the auto label.
    fun getCurrentChoseMap(mode: Int): Int {
        return when (mode) {
            0 -> R.string.map_light_switch
            1 -> R.string.map_dark_switch
            else -> R.string.map_auto_dark_switch
        }
    }

    // These text helpers take their values as arguments instead of reading the snapshot states, so
    // callers decide which value to show.
    fun getFontSizeText(isFontSizeBig: Boolean): Int =
        if (isFontSizeBig) R.string.font_size_big else R.string.font_size_normal

    fun getLayoutModeText(isHorizontal: Boolean, isLandscapeMapRight: Boolean): Int =
        if (isHorizontal) {
            if (isLandscapeMapRight) {
                R.string.layout_horizontal_map_right
            } else {
                R.string.layout_horizontal_map_left
            }
        } else {
            R.string.layout_vertical
        }

    fun getMissionAcceptText(isMissionAcceptSlide: Boolean): Int =
        if (isMissionAcceptSlide) R.string.slide else R.string.click

    fun getNeedTaskQueryText(isNeed: Boolean): Int =
        if (isNeed) R.string.windows_expand else R.string.windows_collapse

}
