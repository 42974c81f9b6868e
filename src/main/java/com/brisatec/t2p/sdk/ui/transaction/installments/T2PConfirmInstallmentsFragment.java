package com.brisatec.t2p.sdk.ui.transaction.installments;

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
import com.brisatec.t2p.sdk.databinding.T2pFragmentConfirmInstallmentsBinding;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentFragment;

/**
 * The installment page of an installment payment (T2PConfirmInstallmentsViewModel): the driver enters the number of
 * installments; a valid number leads to the confirm page.
 */
public class T2PConfirmInstallmentsFragment extends T2PBaseFragment<T2pFragmentConfirmInstallmentsBinding> {
    T2PConfirmInstallmentsViewModel viewModel;

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected T2pFragmentConfirmInstallmentsBinding initViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return T2pFragmentConfirmInstallmentsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.includeToolbar.tvToolbarTitle.setText(R.string.confirm);
        new OnceTimeClickController(binding.btnCancel, v -> viewModel.cancel());
        binding.btnConfirm.setOnClickListener(v -> viewModel.confirm(binding.etInstallment.getText().toString()));
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        viewModel.transactionType.observe(getViewLifecycleOwner(), binding.includeConfirmList.tvTransactionType::setText);
        viewModel.totalAmount.observe(getViewLifecycleOwner(), binding.includeConfirmList.tvTotalAmount::setText);
        viewModel.transactionTime.observe(getViewLifecycleOwner(), binding.includeConfirmList.tvTransactionTime::setText);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), binding.tvErrorMessage::setText);
        viewModel.confirmPayment.observe(getViewLifecycleOwner(), confirm -> {
            if (Boolean.TRUE.equals(confirm)) {
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.layoutConteiner, new T2PConfirmPaymentFragment()).commitAllowingStateLoss();
            }
        });
    }
}
