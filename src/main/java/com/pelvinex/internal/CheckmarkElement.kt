/*
 * Shows a tick with an optional localized caption as a vertical strip that stays hidden until
 * shown. applyConfig stores the config, colours the tick and text, picks the caption and font for
 * the language, and sets the row weights. show then runs on the view's message queue. It announces
 * the caption, and it either ends at once or reveals the children for 667 ms, hides them, and
 * invokes onClick. applyConfig must be called before show, because show and the reveal step read
 * the stored config.
 */
package com.pelvinex.internal

import core.ConfigurableView
import core.ElementConfig
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.pelvinex.CheckmarkMode
import com.pelvinex.R

/**
 * Checkmark Element
 *
 * Manages the checkmark tick and its localized text.
 */
class CheckmarkElement(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ConfigurableView {

    private val tickImage: ImageView
    private val spaceView: View
    private val checkmarkText: TextView
    private val topSpacer: Space
    private val bottomSpacer: Space

    /**
     * Set only by applyConfig and read later by show and updateSpacerVisibility, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var config: ElementConfig

    /**
     * Maps the font code of the chosen text entry to a bundled font; a code missing from this map
     * leaves the current typeface unchanged.
     */
    private val fontResourcesByCode = mapOf(
        "noto_sans_arabic" to R.font.noto_sans_arabic,
        "noto_sans_georgian" to R.font.noto_sans_georgian,
        "noto_sans_hebrew" to R.font.noto_sans_hebrew,
        "noto_sans_japanese" to R.font.noto_sans_japanese,
        "noto_sans_khmer" to R.font.noto_sans_khmer,
        "noto_sans_korean" to R.font.noto_sans_korean,
        "noto_sans_simplified_chinese" to R.font.noto_sans_simplified_chinese,
        "noto_sans_thai" to R.font.noto_sans_thai,
        "noto_sans_traditional_chinese" to R.font.noto_sans_traditional_chinese,
        "visa_font" to R.font.visa_font
    )

    init {
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // below search its new children.
        val view = LayoutInflater.from(context).inflate(R.layout.checkmark_layer, this, true)
        tickImage = view.findViewById(R.id.checkmark_tick)
        spaceView = view.findViewById(R.id.checkmark_space)
        checkmarkText = view.findViewById(R.id.checkmark_text)
        topSpacer = view.findViewById(R.id.checkmark_top_spacer)
        bottomSpacer = view.findViewById(R.id.checkmark_bottom_spacer)

        // Enable auto-resizing text
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            checkmarkText, 1, 2048, 1, TypedValue.COMPLEX_UNIT_DIP
        )

        // Initially hidden
        orientation = VERTICAL
        visibility = View.GONE
    }

    /**
     * Both weight pairs for the space and the text sum to 66, so for "ar" the caption's share of
     * the row grows from 46/66 to 60/66.
     */
    override fun applyConfig(config: ElementConfig) {
        this.config = config
        val tintColor = ColorStateList.valueOf(config.foregroundColor)
        tickImage.imageTintList = tintColor
        checkmarkText.setTextColor(config.foregroundColor)

        // Text lookup: language → en
        val texts = config.checkmarkTexts
        // The configured language wins; a code with no entry, for example "fr", falls back to
        // "en", so an "en" entry is required.
        val text = texts.byLanguage[config.languageCode] ?: texts.byLanguage["en"]!!
        // The entry carries only a key, and the shown string comes from checkmarkTextOption; an
        // unknown key gives null, which the TextView shows as empty.
        val textValue = config.checkmarkTextOption.mapValue[text.textKey]
        checkmarkText.text = textValue

        fontResourcesByCode[text.fontName]?.let { fontResource ->
            checkmarkText.typeface = ResourcesCompat.getFont(context, fontResource)
        }

        // Arabic gets different spacing
        if (config.languageCode == "ar") {
            (spaceView.layoutParams as LayoutParams).weight = 6f
            (checkmarkText.layoutParams as LayoutParams).weight = 60f
        } else {
            (spaceView.layoutParams as LayoutParams).weight = 20f
            (checkmarkText.layoutParams as LayoutParams).weight = 46f
        }
    }

    /**
     * The accessibility announcement happens in every mode, including NONE, before anything is
     * shown.
     */
    override fun show(context: Context, onClick: (() -> Unit)?) {
        post {
            announceForAccessibility(checkmarkText.text)
            // In NONE nothing becomes visible, and the callback runs right away in the same posted
            // task.
            if (config.checkmarkMode == CheckmarkMode.NONE) {
                hide()
                onClick?.invoke()
            } else {
                animateIn(onClick)
            }
        }
    }

    /**
     * Children are hidden too, so the next reveal starts from a blank state until
     * updateSpacerVisibility chooses what to show.
     */
    override fun hide() {
        visibility = View.GONE
        tickImage.visibility = View.GONE
        spaceView.visibility = View.GONE
        checkmarkText.visibility = View.GONE
    }

    /**
     * Visibility changes first and the children are chosen on a later post. The 667 ms timer
     * starts here, so hiding and the callback follow a fixed delay.
     */
    private fun animateIn(onClick: (() -> Unit)?) {
        visibility = View.VISIBLE
        post { updateSpacerVisibility() }
        postDelayed({ hide(); onClick?.invoke() }, 667)
    }

    /**
     * CHECKMARK shows the tick alone; any other mode that reaches here shows the tick with the
     * caption and both spacers.
     */
    private fun updateSpacerVisibility() {
        if (config.checkmarkMode == CheckmarkMode.CHECKMARK) {
            spaceView.visibility = GONE
            checkmarkText.visibility = GONE
            topSpacer.visibility = GONE
            bottomSpacer.visibility = GONE
        } else {
            spaceView.visibility = View.VISIBLE
            checkmarkText.visibility = View.VISIBLE
            topSpacer.visibility = View.VISIBLE
            bottomSpacer.visibility = View.VISIBLE
        }
        tickImage.visibility = View.VISIBLE
    }
}
