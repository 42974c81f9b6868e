/*
 * A two-title compound view whose titles come from the DataUpdateView styleable attributes at
 * inflation. After that, only the second title's text and color can be read or changed, through
 * properties that go straight to its TextView.
 */
package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.DataUpdateViewBinding

class DataUpdateView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = DataUpdateViewBinding.inflate(LayoutInflater.from(context), this, true)

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.DataUpdateView,
            defStyleAttr,
            0
        )

        // Indexes 0 and 1 follow the attribute order in R.styleable.DataUpdateView; a missing
        // attribute yields null, which leaves that title empty.
        val firstTitle = array.getString(0)
        val secondTitle = array.getString(1)

        // Both values are read before recycling because the TypedArray must not be used
        // afterwards.
        array.recycle()

        binding.tvFirstTitle.text = firstTitle
        binding.tvSecondTitle.text = secondTitle
    }

    private lateinit var binding: DataUpdateViewBinding

    var secondTitle: String
        get() = binding.tvSecondTitle.text.toString()
        set(title) {
            with(binding) {
                tvSecondTitle.text = title
            }
        }

    var secondTitleColor: Int
        get() = binding.tvSecondTitle.currentTextColor
        set(color) {
            with(binding) {
                tvSecondTitle.setTextColor(color)
            }
        }
}
