/*
 * A compound view that inflates its layout into itself and lets callers replace the text of its
 * single selection label through setSelectText.
 */
package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import tw.com.v8.twtaxidriver.databinding.DataSelectViewBinding

class DataSelectView : ConstraintLayout {
    /**
     * Only the XML-style constructors exist, so there is no one-argument constructor for building
     * this view in code.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = DataSelectViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var binding: DataSelectViewBinding

    fun setSelectText(str: String) {
        with(binding) {
            tvSelectContext.text = str
        }
    }
}
