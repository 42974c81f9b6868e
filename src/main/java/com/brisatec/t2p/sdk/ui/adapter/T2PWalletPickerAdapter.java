/*
 * Shows wallets as rounded rows, highlights the selected one and reports taps. onCreateViewHolder
 * gives each holder a callback that records the tapped item as selected and then forwards it to
 * the outer listener. onBindViewHolder passes the current selection to setItem, which highlights
 * the row whose wallet id matches it. Recording a new selection does not rebind any rows, so
 * highlights change only when rows are bound again.
 */
package com.brisatec.t2p.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.databinding.T2pItemWalletNameBinding;

import java.util.ArrayList;

public class T2PWalletPickerAdapter extends RecyclerView.Adapter<T2PWalletPickerAdapter.ItemViewHolder>{

    private final ArrayList<WSDLAdditionalData1003Response.WalletResultItem> walletList;
    /**
     * setItem calls getWalletId on this value during every bind, so it must be non-null whenever
     * rows are bound.
     */
    private WSDLAdditionalData1003Response.WalletResultItem selectedItem;
    private OnItemClickListener listener;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        T2pItemWalletNameBinding binding = T2pItemWalletNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder receives this lambda rather than the outer listener, so the selection is
        // updated before the outer listener sees the click. The outer listener must be non-null by
        // the time a row is tapped.
        return new ItemViewHolder(item -> {
            this.selectedItem = item;
            listener.onItemClick(item);
        }, binding);
    }

    public T2PWalletPickerAdapter(ArrayList<WSDLAdditionalData1003Response.WalletResultItem> walletList, WSDLAdditionalData1003Response.WalletResultItem selectedItem, OnItemClickListener listener){
        this.walletList = walletList;
        this.selectedItem = selectedItem;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.setItem(walletList.get(position), selectedItem);
    }

    @Override
    public int getItemCount() {
        return walletList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private WSDLAdditionalData1003Response.WalletResultItem boundItem;
        private T2pItemWalletNameBinding binding;
        private final OnItemClickListener listener;

        public ItemViewHolder(OnItemClickListener listener, @NonNull T2pItemWalletNameBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            this.listener = listener;
            // The click listener is attached once per holder. onClick reads boundItem, which
            // setItem replaces on every bind, so a recycled holder reports the item it currently
            // shows.
            binding.getRoot().setOnClickListener(this);
        }

        public void setItem(WSDLAdditionalData1003Response.WalletResultItem item, WSDLAdditionalData1003Response.WalletResultItem selectedItem) {
            boundItem = item;
            binding.getRootTextView().setText(item.getWalletName());
            // Rows are matched by wallet id, not by object identity. A row is highlighted whenever
            // the ids are equal, and the item's id must be non-null.
            if(item.getWalletId().equals(selectedItem.getWalletId())){
                binding.getRoot().setBackgroundResource(R.drawable.shape_rectangle_r28_teal100);
                binding.getRootTextView().setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white_000));
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.shape_rectangle_r28_white000);
                binding.getRootTextView().setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.teal_100));
            }
        }

        @Override
        public void onClick(View v) {
            // boundItem stays null only until the holder is first bound, so a tap before then is
            // ignored.
            if (boundItem != null) {
                listener.onItemClick(boundItem);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WSDLAdditionalData1003Response.WalletResultItem item);
    }
}
