package com.brisatec.t2p.sdk.ui.search.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.databinding.T2pFragmentPaymentDetailBinding;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationFragment;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultFragment;

/**
 * A picked transaction's page (T2PPaymentDetailViewModel): its information, the refund amount for a refund, confirm
 * to cancel / refund / cancel the refund; done, the result page follows (the receipt, the answer to the job). Back ends
 * the job as cancelled.
 */
public class T2PPaymentDetailFragment extends T2PBaseFragment<T2pFragmentPaymentDetailBinding> {
    T2PPaymentDetailViewModel viewModel;

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected T2pFragmentPaymentDetailBinding initViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return T2pFragmentPaymentDetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.includeToolbar.imgToolbarLeft.setImageResource(R.drawable.ic_arrow_left);
        binding.includeToolbar.imgToolbarLeft.setOnClickListener(v -> viewModel.cancel());
        // The receipt is shown on the result page that follows.
        binding.imgQrcode.setVisibility(View.GONE);
        binding.tvScanQrcode.setVisibility(View.GONE);
        binding.tvEmailSend.setVisibility(View.GONE);
        binding.btnConfirm.setOnClickListener(v -> viewModel.confirm(binding.etRefundAmount.getText().toString()));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(binding.layContainer.getId(), new T2PTransactionInformationFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        viewModel.title.observe(getViewLifecycleOwner(), binding.includeToolbar.tvToolbarTitle::setText);
        viewModel.editableRefundAmount.observe(getViewLifecycleOwner(), editable -> {
            int visibility = Boolean.TRUE.equals(editable) ? View.VISIBLE : View.GONE;
            binding.tvRefundTitle.setVisibility(visibility);
            binding.etRefundAmount.setVisibility(visibility);
        });
        viewModel.errorMessage.observe(getViewLifecycleOwner(), binding.tvErrorMessage::setText);
        viewModel.processing.observe(getViewLifecycleOwner(), processing -> binding.btnConfirm.setEnabled(!Boolean.TRUE.equals(processing)));
        viewModel.done.observe(getViewLifecycleOwner(), isDone -> {
            if (Boolean.TRUE.equals(isDone)) {
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.layoutConteiner, new T2PPaymentResultFragment()).commitAllowingStateLoss();
            }
        });
    }
}
