/*
 * Shows one station's status card with its name, its waiting, send and keep counts, the driver's
 * own reservation and a join button whose look depends on join state and distance. Callers assign
 * station; the setter stores any non-null value and calls updateStationView, which also reads the
 * shared ApplicationStateManager.station and job. The button's enabled flag doubles as memory of
 * whether the previous update was in or out of range. Together with isRankingSoundPlayed and
 * soundingStation, it lets the entry sound play on moving into range. The landscape preference
 * picks the layout and where the button icon sits.
 */
package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.service.VoiceService
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Hilt injects preferenceHelper through the generated base class, and init reads it inside the
 * constructor.
 */
@AndroidEntryPoint
class NotifyAir : Hilt_NotifyAir {

    private var ivIcon: ImageView? = null
    private var tvStatus: TextView? = null
    private var tvName: TextView? = null
    private var tvWait: TextView? = null
    private var tvOut: TextView? = null
    private var tvIn: TextView? = null
    private var btnFunction: Button? = null
    private var reservingLayout: LinearLayout? = null
    private var reservingStation: TextView? = null
    private var reservingText: TextView? = null
    private var container: LinearLayout? = null
    private var ivLabel: ImageView? = null

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Set once the entry sound has been handled while inside a station's range. It is cleared when
     * an update arrives for a station other than soundingStation.
     */
    var isRankingSoundPlayed = false

    /**
     * The station that was current when isRankingSoundPlayed was last handled. It is compared with
     * != (equals) to detect a new station.
     */
    var soundingStation: StationState? = null

    /**
     * Both constructors take attrs, so the view is built from XML or with explicit attributes.
     * init runs only after super returns.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The landscape preference is read once here, so the layout does not follow a later change to
     * that setting.
     */
    private fun init() {

        if (preferenceHelper.isScreenLandscape()) {
            inflate(context, R.layout.notify_air_land, this)
        } else {
            inflate(context, R.layout.notify_air, this)
        }

        // These casts throw if the inflated layout lacks the id or holds another view type. The
        // two typed lookups below leave the field null instead.
        ivIcon = findViewById<View>(R.id.imageView_icon) as ImageView
        tvStatus = findViewById<View>(R.id.textView_status) as TextView
        tvName = findViewById<View>(R.id.textView_name) as TextView
        tvWait = findViewById<View>(R.id.textView_wait) as TextView
        tvOut = findViewById<View>(R.id.textView_send) as TextView
        tvIn = findViewById<View>(R.id.textView_keep) as TextView
        btnFunction = findViewById<View>(R.id.button_function) as Button
        reservingLayout = findViewById<View>(R.id.reserving) as LinearLayout
        reservingStation = findViewById<View>(R.id.reserving_station) as TextView
        reservingText = findViewById<View>(R.id.reserving_text) as TextView
        container = findViewById(R.id.notify_air_container)
        ivLabel = findViewById(R.id.imageView_label)
    }

    /**
     * A null value is only logged, so the previous station and its rendering stay in place.
     */
    var station: StationState? = null
        set(value) {
            if (value != null) {
                log.debug("rankStatus: rendering :${value.rankId}, join : ${value.isJoin},reserving:${value.isReserving}")
                field = value
                updateStationView()
            } else {
                log.debug("rankStatus: rendering null")
            }
        }

    fun updateStationView() {
        if (station == null) return

        station?.let { stations ->
            tvName?.text = stations.rankName
            // A name under four characters, such as "ABC", gets the larger 20sdp size. A null name
            // or a longer one gets 16sdp.
            if (stations.rankName != null && (stations.rankName?.length ?: 0) < 4) {
                tvName?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen._20sdp).toFloat()
                )
            } else {
                tvName?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen._16sdp).toFloat()
                )
            }
            tvWait?.text = stations.wait.toString()
            tvOut?.text = (stations.send.toString())
            tvIn?.text = (stations.keep.toString())

            // 更新排班狀態
            val myStation = ApplicationStateManager.station
            // The reservation line depends on the driver's own station in ApplicationStateManager,
            // not on the station being shown. It is hidden whenever the driver is not reserving.
            if (myStation != null && myStation.isReserving) {
                reservingLayout?.visibility = View.VISIBLE
                // TextUtils.equals treats two null ids as equal. When the ids match, the rank name
                // is hidden because the card already shows it.
                if (TextUtils.equals(stations.rankId, myStation.rankId)) {
                    reservingStation?.visibility = View.GONE
                    reservingText?.text = myStation.getReservingText()
                } else {
                    reservingStation?.visibility = View.VISIBLE
                    reservingStation?.text = ApplicationStateManager.station?.rankName // 顯示自己的排班點
                    reservingText?.text = myStation.getReservingOtherText()
                }
            } else {
                reservingLayout?.visibility = View.GONE
                reservingStation?.visibility = View.GONE
            }

            // Full opacity is restored first because the out-of-range branch below dims the button
            // to 0.1.
            btnFunction?.alpha = 1.0f
            if (stations.isJoin) {
                log.debug("joo, notifyAir, stations.isJoin is true")
                tvStatus?.text = context.getString(R.string.air_status_wait)
                // Only the joined state moves the icon to the start side in landscape. The
                // not-joined icon always sits on top.
                if (preferenceHelper.isScreenLandscape()) {
                    btnFunction?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.common_btn_out,
                        0,
                        0,
                        0
                    )
                } else {
                    btnFunction?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.mipmap.common_btn_out,
                        0,
                        0
                    )
                }
                btnFunction?.setTextColor(ContextCompat.getColor(context, R.color.pink))
                btnFunction?.text = context.getString(R.string.air_function_wait)
            } else {
                log.debug("joo, notifyAir, stations.isJoin is false")
                btnFunction?.text = context.getString(R.string.air_function_join)
                btnFunction?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.mipmap.common_btn_in,
                    0,
                    0
                )
                btnFunction?.setTextColor(ContextCompat.getColor(context, R.color.black))

                // 依與排班點的距離更新狀態
                if (!(stations.stationDistance > 0.0) && stations.stationDistance != -1.0) { // 在排班點範圍內

                    // This block runs when stationDistance is not positive and is not -1.0. For
                    // example, 0.0 counts as inside, while 12.5 or -1.0 take the outside branch. A
                    // disabled button means the previous update was outside range, so the sound
                    // logic runs only on entering.
                    if (btnFunction?.isEnabled == false) { // 代表之前為 disable 狀態
                        log.debug("joo, 【未加入排班點】、【與站點沒距離：在裡面】、【btnFunction 是 disable (微忙或其它狀態)】")

                        if (!isRankingSoundPlayed) {// 在裡面,從來沒播過ranking
                            val job = ApplicationStateManager.job
                            // During a working job the sound is skipped, but the flag below is
                            // still set, so it is not retried on later updates inside range.
                            if (job != null && job.isWorking) {
                                log.debug("任務中不撥放排班點音效")
                            } else {
                                VoiceService.playingNotification(context, R.raw.ranking, "進入排班點", 5, true)
                            }
                            isRankingSoundPlayed = true
                            soundingStation = stations
                            log.debug("joo, 播放 ranking【因為未播過 ranking】【在裡面】，isRankingSoundPlayed = true, soundingStations = s")
                        } else {// 在裡面,之前已播過ranking
                            // The reset does not play anything now. It lets the next entry into
                            // range play the sound again.
                            if (soundingStation != stations) {// 本次更新的station為新的
                                isRankingSoundPlayed = false // 新的排班點應該要重置播放
                                log.debug("joo, 【來到新的 station 】，isRankingSoundPlayed = false")
                            }
                        }
                    }

                    tvStatus?.text = context.getString(R.string.air_station)
                    // Enabling the button records the in-range state, so the sound block above is
                    // skipped until the driver leaves and returns.
                    btnFunction?.isEnabled = true


                } else {
                    // 在範圍外

                    if (btnFunction?.isEnabled == true) { // 代表之前為 enable 狀態

                        // This block runs only on the first out-of-range update after being in
                        // range, because the button is still enabled from that earlier update.
                        log.debug("joo, 【未加入排班點】、【與站點有距離：不在裡面】、【btnFunction 是 enable (不是微忙)】")

                        if (!isRankingSoundPlayed) {// 在外面,從來沒播過ranking
                            isRankingSoundPlayed = false
                            soundingStation = stations
                            log.debug("joo, 播放 ranking【因為未播過 ranking】【在外面】，isRankingSoundPlayed = true, soundingStations = s")
                        } else {// 在外面,之前已播過ranking
                            // As in the inside branch, a different station clears the flag so that
                            // a later entry can play the sound.
                            if (soundingStation != stations) {// 本次更新的station為新的
                                isRankingSoundPlayed = false // 新的排班點應該要重置播放
                                log.debug("joo, 【來到新的 station 】，isRankingSoundPlayed = false")
                            }
                        }
                    }

                    log.debug("joo, ranking@Notifyair#100, isRankingSoundPlayed = ${isRankingSoundPlayed}Sounding Station = ${soundingStation}")

                    tvStatus?.text = context.getString(R.string.air_status_join)
                    // Disabling records the out-of-range state, which the inside branch checks on
                    // the next update.
                    btnFunction?.isEnabled = false
                    btnFunction?.alpha = 0.1f
                }
            }

            // High speed rail stations get an orange background, their own label tint and their
            // own icon. All other stations get blue with the default label tint and sign.
            if (stations.isHighSpeedRail()) {
                container?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.orange
                    )
                )
                ivLabel?.let {
                    ImageViewCompat.setImageTintList(
                        it,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.air_high_speed_rail
                            )
                        )
                    )
                }
                ivIcon?.setImageResource(R.drawable.air_high_speed_rail)
            } else {
                container?.setBackgroundColor(ContextCompat.getColor(context, R.color.blue))
                ivLabel?.let {
                    ImageViewCompat.setImageTintList(
                        it,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.air_label
                            )
                        )
                    )
                }
                ivIcon?.setImageResource(R.mipmap.common_sign_station)
            }

        }

    }

    /**
     * GONE removes the button from the layout, instead of leaving an empty gap.
     */
    fun setBtnFunctionVisible(isVisible: Boolean) {
        if (isVisible) {
            btnFunction?.visibility = View.VISIBLE
        } else {
            btnFunction?.visibility = View.GONE
        }
    }

    /**
     * Passing null removes the click listener that was set before.
     */
    fun setFunctionClickListener(listener: View.OnClickListener?) {
        btnFunction?.setOnClickListener(listener)
    }

    companion object
}
