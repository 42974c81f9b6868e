package tw.com.v8.twtaxidriver.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ItemRefuseReasonBinding
import tw.com.v8.twtaxidriver.databinding.ItemRefuseReasonOtherBinding

class RefuseReasonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val reasonList = ArrayList<RefuseReason>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 gets the plain toggle row. Every other type value gets the row with the free-text
        // field.
        if (viewType == 0) {
            val binding = ItemRefuseReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NormalReasonViewHolder(binding)
        } else {
            val binding = ItemRefuseReasonOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OtherReasonViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is NormalReasonViewHolder -> {
                holder.index = position
                // These casts assume only NormalReason entries report type 0 and only OtherReason
                // entries report the other value. A mismatch throws ClassCastException here.
                holder.data = reasonList[position] as RefuseReason.NormalReason
            }
            is OtherReasonViewHolder -> {
                holder.index = position
                holder.data = reasonList[position] as RefuseReason.OtherReason
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return reasonList[position].type
    }

    override fun getItemCount(): Int {
        return reasonList.size
    }

    private fun optionUpdate(index: Int) {
        notifyItemChanged(index)
    }

    /**
     * Joins the toString() of every entry whose isRealSelect is true, in list order, with "、"
     * between them. For example, selecting A and C gives "A、C". With nothing selected the result
     * is an empty string.
     */
    fun getSendReasonStr(): String {
        var noFirst = 0
        val resultReason = StringBuilder("")
        reasonList.forEach {
            if (it.isRealSelect) {
                if (noFirst != 0) resultReason.append("、")
                resultReason.append(it.toString())
                noFirst++
            }
        }

        return resultReason.toString()
    }

    /**
     * Replaces every option and drops earlier selections. Each comma-separated piece becomes one
     * option, duplicates included. An empty input yields a single option with an empty name.
     */
    fun setReasonStr(reasonSetStr: String) {
        reasonList.clear()
        reasonSetStr.split(",").forEach { reason ->
            // "其他" (other) is the option that takes a free-text reason
            if (reason == "其他") {
                reasonList.add(RefuseReason.OtherReason(reason))
            } else {
                reasonList.add(RefuseReason.NormalReason(reason))
            }
        }
        notifyDataSetChanged()
    }

    inner class NormalReasonViewHolder(private val binding: ItemRefuseReasonBinding) : RecyclerView.ViewHolder(binding.root) {

        var data: RefuseReason.NormalReason? = null
            set(value) {
                field = value
                updateView()
            }

        /**
         * Position captured at bind time, so a click redraws only this row through
         * notifyItemChanged.
         */
        var index = -1

        init {
            binding.btnOption.setOnClickListener {
                data?.let {
                    // Toggle first, then rebind, so updateView shows the new selected state.
                    it.isSelect = !it.isSelect
                    optionUpdate(index)
                }
            }
        }

        private fun updateView() {
            data?.let {
                binding.btnOption.isSelected = it.isSelect
                binding.btnOption.text = it.name
            }
        }
    }

    inner class OtherReasonViewHolder(private val binding: ItemRefuseReasonOtherBinding) : RecyclerView.ViewHolder(binding.root) {

        var data: RefuseReason.OtherReason? = null
            set(value) {
                field = value
                updateView()
            }

        var index = -1

        init {
            binding.btnOptionOther.setOnClickListener {
                data?.let {
                    it.isSelect = !it.isSelect
                    optionUpdate(index)
                }
            }
            binding.etOtherInputReason.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Every edit goes straight into the bound entry. Before the first bind data is
                // null, so typing is ignored.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    data?.let {
                        it.reason = if (s != null) s.toString() else ""
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }

        private fun updateView() {
            data?.let {
                binding.btnOptionOther.isSelected = it.isSelect
                binding.btnOptionOther.text = itemView.context.getString(if (it.isSelect) R.string.other_explain_the_reason else R.string.other)
                // The text field is shown only while the other option is selected.
                binding.etOtherInputReason.visibility = if (it.isSelect) View.VISIBLE else View.GONE
            }
        }
    }

}
