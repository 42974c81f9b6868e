/*
 * Dialog body with an optional title, a text body and up to two buttons. The constructor hides the
 * title and both buttons, so each appears only once title, first or second is called with content.
 */
package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tw.com.v8.twtaxidriver.databinding.DialogViewBinding

class DialogView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = DialogViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.title.visibility = View.GONE
        binding.first.visibility = View.GONE
        binding.second.visibility = View.GONE
    }

    private lateinit var binding: DialogViewBinding

    fun title(text: String?) {
        binding.title.text = text
        // Null or empty text hides the title again, so it takes no space.
        binding.title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun body(text: String?) {
        binding.body.text = text
    }

    /**
     * Shows the first button with this text; a tap runs action.
     */
    fun first(text: String, action: () -> Unit) {
        binding.first.text = text
        binding.first.visibility = View.VISIBLE
        binding.first.setOnClickListener { action() }
    }

    /**
     * Calling again replaces the label and the listener; the view never dismisses itself, so the
     * action must close any dialog holding it.
     */
    fun second(text: String, action: () -> Unit) {
        binding.second.text = text
        binding.second.visibility = View.VISIBLE
        binding.second.setOnClickListener { action() }
    }
}
