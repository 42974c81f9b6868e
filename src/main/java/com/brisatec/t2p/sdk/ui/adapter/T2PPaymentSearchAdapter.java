package com.brisatec.t2p.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.data.adapter.T2PPaymentSearch;
import com.brisatec.t2p.sdk.databinding.T2pItemPaymentSearchBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.DualKeyDecoder;
import app.loader.PaymentSearchDiffCallback;
import app.loader.RandomSource;
import app.loader.SeedSource;
import app.loader.ShiftSource;
import app.loader.StringDecoder;
import app.loader.TextDecoder;

public class T2PPaymentSearchAdapter extends ListAdapter<T2PPaymentSearch, T2PPaymentSearchAdapter.T2PPaymentSearchViewHolder> {

    private OnItemClickListener listener;

    public T2PPaymentSearchAdapter() {
        super(new PaymentSearchDiffCallback());
    }

    @NonNull
    @Override
    public T2PPaymentSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new T2PPaymentSearchViewHolder(T2pItemPaymentSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(T2PPaymentSearchViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class T2PPaymentSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final T2pItemPaymentSearchBinding binding;

        public T2PPaymentSearchViewHolder(@NonNull T2pItemPaymentSearchBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void bind(T2PPaymentSearch item) {
            String title = "";
            binding.tvTitle.setText(title);
            binding.tvTransactionWay.setText(item.getTransactionWay());

            String transactionWay = item.getTransactionWay();
            Context context = itemView.getContext();
            // Reflective lookup on the item's context with R.string.qr_code as argument
            Object resolved;
            try {
                int classKey = SeedSource.next();
                Class<?> contextClass = Class.forName(StringDecoder.decode("/=4CA<8\u00039FFM?IP\u000b!NNUG[X",
                        (short) (classKey ^ 0xdae)));
                int methodKey = SeedSource.next() ^ 0xd05a8dfe;
                int firstShift = ShiftSource.next();
                int secondShift = ShiftSource.next();
                Method method = contextClass.getMethod(DualKeyDecoder.decode("cZ\n4A[\nc\u0015", (short) (methodKey ^ firstShift),
                        (short) ~(secondShift ^ 0x504e)), int.class);
                try {
                    method.setAccessible(true);
                    resolved = method.invoke(context, R.string.qr_code);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }

            if (transactionWay.equals((String) resolved)) {
                binding.tvTitle.setText(item.getWalletName());
            } else if(item.getCardNumber() != null){
                String cardNumber = item.getCardNumber();
                String divider = TextDecoder.decode("R", (short) (RandomSource.next() ^ 0xd28));
                if(cardNumber.contains(divider) || item.getCardNumber().length() < 16){
                    cardNumber =  item.getCardNumber();
                } else {
                    cardNumber =  item.getCardNumber().substring(0, 4) + divider + item.getCardNumber().substring(4, 8) + divider + item.getCardNumber().substring(8, 12) + divider + item.getCardNumber().substring(12);
                }
                binding.tvTitle.setText(cardNumber);
            }
            binding.tvTransactionType.setText(item.getTransactionType());
            binding.tvTransactionTime.setText(item.getDatetime());
            binding.tvTotalAmount.setText(item.getAmount());

            switch (item.getTxProgress()) {
                case 1:
                    binding.getRoot().setBackgroundResource(R.drawable.item_background_r8_bottomsystemreddark_white000);
                    binding.tvTotalAmount.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.system_red_dark));
                    binding.tvFail.setVisibility(View.VISIBLE);
                    binding.tvFail.setText(R.string.transaction_not_finish_yet);
                    break;
                case 0:
                    binding.getRoot().setBackgroundResource(R.drawable.item_background_r8_bottomcyan200_white000);
                    binding.tvTotalAmount.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.teal_200));
                    binding.tvFail.setVisibility(View.INVISIBLE);
                    break;
                default:
                    binding.getRoot().setBackgroundResource(R.drawable.item_background_r8_bottomsystemreddark_white000);
                    binding.tvTotalAmount.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.system_red_dark));
                    binding.tvFail.setVisibility(View.VISIBLE);
                    binding.tvFail.setText(R.string.transaction_fail);
                    break;
            }
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if(listener != null && position != RecyclerView.NO_POSITION){
                listener.onClick(getItem(position));
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(T2PPaymentSearch item);
    }
}
