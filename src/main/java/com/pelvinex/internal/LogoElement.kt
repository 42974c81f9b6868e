/*
 * Plays a logo intro over a set of image layers: two masks, two panels, and three letters.
 * applyConfig tints the masks with the backdrop colour, and it tints the panels and letters with
 * the foreground colour. show makes the view visible and then, in a posted task, starts the vector
 * animations of the masks and letters. It also slides the whole frame in from the right. 80 ms
 * after the slide ends, the view hides itself and invokes onClick. The panels are not animated
 * themselves and move only with the slide.
 */
package com.pelvinex.internal

import core.AnimationCallbackAdapter
import core.ConfigurableView
import core.ElementConfig
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable2
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.animation.PathInterpolatorCompat
import com.pelvinex.R

/**
 * Logo Element
 *
 * Manages the logo layers (left and right masks and panels, letters I/S/A).
 */
class LogoElement(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), ConfigurableView {

    private val leftMask: ImageView
    private val leftPanel: ImageView
    private val rightMask: ImageView
    private val rightPanel: ImageView
    private val letterI: ImageView
    private val letterS: ImageView
    private val letterA: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.logo_layer, this, true)
        leftMask = view.findViewById(R.id.v_left_mask)
        leftPanel = view.findViewById(R.id.v_left)
        rightMask = view.findViewById(R.id.v_right_mask)
        rightPanel = view.findViewById(R.id.v_right)
        letterI = view.findViewById(R.id.i)
        letterS = view.findViewById(R.id.s)
        letterA = view.findViewById(R.id.a)
    }

    override fun applyConfig(config: ElementConfig) {
        val maskColor = ColorStateList.valueOf(config.backdropColor)
        leftMask.imageTintList = maskColor
        rightMask.imageTintList = maskColor

        val panelColor = ColorStateList.valueOf(config.foregroundColor)
        leftPanel.imageTintList = panelColor
        rightPanel.imageTintList = panelColor
        letterI.imageTintList = panelColor
        letterS.imageTintList = panelColor
        letterA.imageTintList = panelColor
    }

    /**
     * animateSlideIn reads width, which stays 0 until layout, so the start is posted after the
     * view becomes visible.
     */
    override fun show(context: Context, onClick: (() -> Unit)?) {
        this.visibility = View.VISIBLE
        post { startLetterAnimations(onClick) }
    }

    /**
     * translationX is left at 0; the next slide sets its own start value.
     */
    override fun hide() {
        this.visibility = View.GONE
    }

    private fun startLetterAnimations(onClick: (() -> Unit)?) {
        startVectorAnimation(leftMask)
        startVectorAnimation(rightMask)
        startVectorAnimation(letterI)
        startVectorAnimation(letterS)
        startVectorAnimation(letterA)
        animateSlideIn(onClick)
    }

    private fun startVectorAnimation(view: ImageView) {
        // Every animated layer's drawable must implement Animatable2, or this cast throws
        // ClassCastException.
        val drawable = view.drawable as Animatable2
        drawable.registerAnimationCallback(AnimationCallbackAdapter(null))
        drawable.start()
    }

    private fun animateSlideIn(onClick: (() -> Unit)?) {
        // The control points (0.9, 0) and (0.1, 1) give a slow start, a fast middle, and a gentle
        // stop.
        val interpolator = PathInterpolatorCompat.create(0.9f, 0f, 0.1f, 1f)
        // The frame starts a third of its own width to the right, for example 199.8 px when width
        // is 600, and eases back to 0 over 1250 ms.
        val startX = width * 0.333f
        val animator = ObjectAnimator.ofFloat(this, "translationX", startX, 0f)
        animator.interpolator = interpolator
        animator.duration = 1250L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The finished logo stays on screen for 80 ms before the view hides and hands
                // control to the callback.
                postDelayed({
                    hide()
                    onClick?.invoke()
                }, 80)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        post { animator.start() }
    }
}
