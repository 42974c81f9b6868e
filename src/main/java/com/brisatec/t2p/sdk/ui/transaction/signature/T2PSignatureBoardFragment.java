package com.brisatec.t2p.sdk.ui.transaction.signature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.databinding.T2pFragmentSignatureBoardBinding;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultFragment;

/**
 * The signature board (T2PSignatureBoardViewModel): the cardholder signs on the canvas; reset clears it, confirm sends
 * the signature, and an accepted signature leads to the result page.
 */
public class T2PSignatureBoardFragment extends T2PBaseFragment<T2pFragmentSignatureBoardBinding> {
    T2PSignatureBoardViewModel viewModel;

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected T2pFragmentSignatureBoardBinding initViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return T2pFragmentSignatureBoardBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnConfirm.setEnabled(false);
        binding.canvas.setListener(() -> binding.btnConfirm.setEnabled(true));
        binding.btnReset.setOnClickListener(v -> {
            binding.canvas.clearCanvas();
            binding.btnConfirm.setEnabled(false);
        });
        binding.btnConfirm.setOnClickListener(v -> viewModel.upload(binding.canvas.getBitmap()));
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        viewModel.amount.observe(getViewLifecycleOwner(), binding.tvAmount::setText);
        viewModel.actionsEnabled.observe(getViewLifecycleOwner(), enabled -> {
            binding.btnReset.setEnabled(Boolean.TRUE.equals(enabled));
            binding.btnConfirm.setEnabled(Boolean.TRUE.equals(enabled));
        });
        viewModel.uploadSucceeded.observe(getViewLifecycleOwner(), succeeded -> {
            if (Boolean.TRUE.equals(succeeded)) {
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.layoutConteiner, new T2PPaymentResultFragment()).commitAllowingStateLoss();
            }
        });
    }
}
