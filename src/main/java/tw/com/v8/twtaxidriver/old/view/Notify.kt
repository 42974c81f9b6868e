/*
 * onSizeChanged rebuilds a rounded-rectangle path that fills the view, and dispatchDraw clips the
 * canvas to it before drawing children, so content stops at the curved corners. cornerRadius is
 * set in init during construction, before the first size change.
 */
package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout

// RelativeLayout whose children are clipped to a rectangle with 8dp rounded corners
open class Notify : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(context)
    }

    companion object

    private var cornerRadius = 0f
    private val path = Path()
    private val rect = RectF()

    private fun init(mContext: Context) {
        // Converts 8dp to pixels for this screen; for example, 16px at density 2.
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            mContext.resources.displayMetrics
        )
    }

    override fun onSizeChanged(width: Int, height: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(width, height, oldW, oldH)
        path.reset()
        // The indexed assignment calls RectF.set(left, top, right, bottom), covering the whole
        // view.
        rect[0f, 0f, width.toFloat()] = height.toFloat()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        path.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving and then restoring to the saved count keeps the clip from affecting whatever
        // draws after this view.
        val count = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }
}
