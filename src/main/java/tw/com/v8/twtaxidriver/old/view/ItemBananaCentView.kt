/*
 * Shows one BananaCentBankInfo entry: setData stores it and redraws the icon, the underlined
 * labels and the visibility, while the click listeners read whatever entry is current. A tap on
 * the whole view logs the bank name and opens bankUrl with ACTION_VIEW. A tap on the learn-more
 * label logs, then shows a Dialog wrapping DialogBananaCentDesc with the bankMore HTML. The
 * listeners are attached only in onFinishInflate, which runs when the view is inflated from XML.
 */
package tw.com.v8.twtaxidriver.old.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ItemBananaCentBinding
import tw.com.v8.twtaxidriver.model.BananaCentBankInfo
import tw.com.v8.twtaxidriver.old.BaseActivity

class ItemBananaCentView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = ItemBananaCentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object

    private lateinit var binding: ItemBananaCentBinding

    /**
     * Readable from outside but changed only through setData, so the view is refreshed whenever it
     * changes.
     */
    var data: BananaCentBankInfo? = null
        private set

    private fun updateView() {
        data?.let {
            visibility = View.VISIBLE

            val ivIcon: AppCompatImageView = binding.ivIcon
            val imageLoader: ImageLoader = Coil.imageLoader(ivIcon.context)
            // Coil loads bankIcon asynchronously into ivIcon with 10px rounded corners and falls
            // back to the add-photo drawable on error.
            val request = ImageRequest.Builder(ivIcon.context)
                .data(it.bankIcon)
                .target(ivIcon)
                .error(R.drawable.ic_add_a_photo)
                .transformations(RoundedCornersTransformation(10f))
                .build()
            imageLoader.enqueue(request)

            binding.tvTitle.apply {
                // Assigning flags replaces every paint flag, so anti-aliasing has to be switched
                // back on next.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }

            binding.tvLearnMore.apply {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
                // An empty or null bankMore hides the learn-more link while keeping its slot.
                visibility = if (TextUtils.isEmpty(it.bankMore)) View.INVISIBLE else View.VISIBLE
            }
        } ?: kotlin.run {
            // INVISIBLE rather than GONE keeps the item's space in the layout when there is no
            // entry.
            visibility = View.INVISIBLE
        }
    }

    fun setData(value: BananaCentBankInfo?) {
        data = value
        updateView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            tvLearnMore.setOnClickListener {
                data?.let {
                    (context as BaseActivity?)?.apply {
                        logEventClickName(it.bankName ?: "", getString(R.string.learn_more))
                    }

                    val dialog = Dialog(context, R.style.CustomDialog3)
                    val desc = DialogBananaCentDesc(context)
                    desc.loadHtml(it.bankMore ?: "")
                    desc.setTitle(context.getString(R.string.learn_more))
                    desc.setButtonOnClick {
                        dialog.dismiss()
                    }
                    dialog.setContentView(desc)
                    dialog.show()
                }
            }

            setOnClickListener {
                data?.let {
                    (context as BaseActivity?)?.apply {
                        logEventClickName(it.bankName ?: "")
                    }

                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.bankUrl)))
                }
            }
        }
    }
}
