package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import tw.com.v8.twtaxidriver.databinding.DialogWebViewBinding

class DialogWebView : ConstraintLayout {
    /**
     * Only the XML constructors exist, so this view can be inflated from a layout but not created
     * with a context alone.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = DialogWebViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var binding: DialogWebViewBinding
}
