/*
 * A title bar that inflates a fixed layout with a back button, a title, a subtitle and a
 * right-hand container that callers can fill. The isFromFragment attribute is read from XML during
 * construction. The back button calls onBackPressed on the hosting Activity. Setting a title
 * always hides the subtitle.
 */
package tw.com.v8.twtaxidriver.old.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import tw.com.fenrelio.twtaxidriver.R

class TopBar : RelativeLayout {

    lateinit var btnBack: ImageButton
    lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView

    lateinit var containerRight: LinearLayout

    var isFromFragment: Boolean = false

    /**
     * Delegates with defStyleAttr 0, so no theme default style applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val a =
            context.obtainStyledAttributes(attrs, tw.com.v8.twtaxidriver.R.styleable.TopBar, defStyle, 0)

        isFromFragment = a.getBoolean(tw.com.v8.twtaxidriver.R.styleable.TopBar_isFromFragment, false)
        // The typed array is recycled right after isFromFragment is read.
        a.recycle()



        inflate(context, R.layout.topbar, this)
        btnBack = findViewById(R.id.imageButton_topbar_back)
        tvTitle = findViewById(R.id.textView_topbar_title)
        tvSubtitle = findViewById(R.id.textView_topbar_subtitle)
        containerRight = findViewById(R.id.linearLayout_topbar_right)

        // The context is cast to Activity, so a host context that is not an Activity throws here.
        btnBack.setOnClickListener {
            if (this.isFromFragment) {
                (context as Activity?)?.onBackPressed()
            } else {
                (context as Activity?)?.onBackPressed()
            }
        }
    }

    /**
     * INVISIBLE hides the subtitle but keeps its space in the layout.
     */
    fun setTitle(title: String?) {
        tvTitle.setText(title)
        tvSubtitle.visibility = View.INVISIBLE
    }

    fun setTitle(titleResId: Int) {
        tvTitle.setText(titleResId)
        tvSubtitle.visibility = View.INVISIBLE
    }

    fun setBackShow(isShow: Boolean) {
        // GONE lets the title shift into the space the back button frees.
        if (isShow) btnBack.visibility = View.VISIBLE else btnBack.visibility = View.GONE
    }
}
