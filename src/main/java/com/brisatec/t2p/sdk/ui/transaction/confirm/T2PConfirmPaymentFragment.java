package com.brisatec.t2p.sdk.ui.transaction.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.OnceTimeClickController;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.databinding.T2pFragmentConfirmPaymentBinding;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardFragment;

/**
 * The confirm page of a card payment (T2PConfirmPaymentViewModel): the payment's type, amount and time; confirm sends
 * it, and an approved payment goes on to the signature board.
 */
public class T2PConfirmPaymentFragment extends T2PBaseFragment<T2pFragmentConfirmPaymentBinding> {
    T2PConfirmPaymentViewModel viewModel;

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected T2pFragmentConfirmPaymentBinding initViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return T2pFragmentConfirmPaymentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.includeToolbar.tvToolbarTitle.setText(R.string.confirm);
        new OnceTimeClickController(binding.btnCancel, v -> viewModel.cancel());
        binding.btnConfirm.setOnClickListener(v -> viewModel.confirm());
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        viewModel.transactionType.observe(getViewLifecycleOwner(), binding.includeConfirmList.tvTransactionType::setText);
        viewModel.totalAmount.observe(getViewLifecycleOwner(), binding.includeConfirmList.tvTotalAmount::setText);
        viewModel.transactionTime.observe(getViewLifecycleOwner(), binding.includeConfirmList.tvTransactionTime::setText);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), binding.tvErrorMessage::setText);
        viewModel.processing.observe(getViewLifecycleOwner(), processing -> {
            binding.btnConfirm.setEnabled(!Boolean.TRUE.equals(processing));
            binding.btnCancel.setEnabled(!Boolean.TRUE.equals(processing));
        });
        viewModel.showSignatureBoard.observe(getViewLifecycleOwner(), show -> {
            if (Boolean.TRUE.equals(show)) {
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.layoutConteiner, new T2PSignatureBoardFragment()).commitAllowingStateLoss();
            }
        });
    }
}
