/*
 * Content view for a dialog with a title, an HTML description shown in wvDesc and one button.
 * ItemBananaCentView builds one in code, fills it, and passes a listener that dismisses its
 * dialog.
 */
package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tw.com.v8.twtaxidriver.databinding.DialogBananaCentServiceDescBinding
import tw.com.v8.twtaxidriver.extension.loadHtmlContent

class DialogBananaCentDesc : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = DialogBananaCentServiceDescBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var binding: DialogBananaCentServiceDescBinding

    fun setTitle(title: String) {
        with (binding) {
            tvTitle.text = title
        }
    }

    fun loadHtml(htmlStr: String) {
        with(binding) {
            wvDesc.loadHtmlContent(htmlStr)
        }
    }

    /**
     * The listener is installed as given, so passing null removes any earlier one; this view does
     * not close anything itself.
     */
    fun setButtonOnClick(listener: View.OnClickListener?) {
        with(binding) {
            btnUnderstand.setOnClickListener(listener)
        }
    }
}
