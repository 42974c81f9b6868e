/*
 * Binds one MoneyRecordSingleItem to a row: index, time and payment text, a nested vertical list
 * of paySuccessDetails, which of setBlack and recoverBlack is visible, and a status note from
 * icerPaymentBillStatus. Both buttons are exposed so the owner can attach their click handlers.
 */
package tw.com.v8.twtaxidriver.old.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.adapters.RecordDetailAdapter
import tw.com.v8.twtaxidriver.databinding.ItemMoneyRecordBinding
import tw.com.v8.twtaxidriver.model.MoneyRecordSingleItem

class ItemMoneyRecord : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ItemMoneyRecordBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var binding: ItemMoneyRecordBinding

    fun setData(data: MoneyRecordSingleItem) {
        with(binding) {
            textViewItemMoneyRecordIndex.text = data.index.toString()
            textViewItemMoneyRecordTime.text = data.dateTime
            textViewItemMoneyRecordMoney.text = data.payment

            context.also {
                val layoutManager = LinearLayoutManager(it)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                // A new layout manager and adapter are built on every setData call; a null detail
                // list becomes an empty one.
                val adapter = RecordDetailAdapter(
                    it,
                    data.moneyRecord.paySuccessDetails ?: listOf()
                )
                paySuccessDetails.layoutManager = layoutManager
                paySuccessDetails.adapter = adapter
            }

            // Exactly one of the two buttons shows, matching isBlack.
            if (data.moneyRecord.isBlack) {
                setBlack.visibility = View.GONE
                recoverBlack.visibility = View.VISIBLE
            } else {
                setBlack.visibility = View.VISIBLE
                recoverBlack.visibility = View.GONE
            }

            data.moneyRecord.icerPaymentBillStatus?.let { statusInfo ->
                if (!statusInfo.isExist) {
                    note.visibility = View.GONE
                    // This return leaves setData itself, not just the let block, after hiding the
                    // note.
                    return
                }

                // When both uploads are pending, the bill message wins because it is set last:
                // isItcNeedUpload and isBillNeedUpload both true gives red text with
                // money_record_rallario_upload_bill_err.
                if (statusInfo.isBillNeedUpload || statusInfo.isItcNeedUpload) {
                    note.setTextColor(ContextCompat.getColor(context, R.color.red))
                    if (statusInfo.isItcNeedUpload) {
                        note.setText(R.string.money_record_rallario_upload_itc_err)
                    }

                    if (statusInfo.isBillNeedUpload) {
                        note.setText(R.string.money_record_rallario_upload_bill_err)
                    }
                } else {
                    // A status that exists with nothing pending shows the done message in yellow5.
                    note.setTextColor(ContextCompat.getColor(context, R.color.yellow5))
                    note.setText(R.string.money_record_rallario_bill_itc_done)
                }
                note.visibility = View.VISIBLE
            } ?: kotlin.run {
                note.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the bound button so callers can set listeners; its visibility is still driven by
     * setData.
     */
    fun getSetBlackButton(): Button {
        return binding.setBlack
    }

    fun getRecoverBlackButton(): Button {
        return binding.recoverBlack
    }
}
