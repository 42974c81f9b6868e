package com.brisatec.t2p.sdk.ui.transaction.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseBottomSheetDialogFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.databinding.T2pBottomSheetSendSignatureBinding;

/**
 * The sheet that sends the receipt (T2PSendSignatureBottomSheetViewModel) to the e-mail address and/or mobile number
 * entered; it closes when the receipt is sent.
 */
public class T2PSendSignatureBottomSheetFragment extends T2PBaseBottomSheetDialogFragment<T2pBottomSheetSendSignatureBinding> {
    T2PSendSignatureBottomSheetViewModel viewModel;

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected T2pBottomSheetSendSignatureBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        return T2pBottomSheetSendSignatureBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.includeToolbar.tvToolbarTitle.setText(R.string.send);
        binding.includeToolbar.imgToolbarLeft.setOnClickListener(v -> dismiss());
        binding.btnConfirm.setOnClickListener(v -> viewModel.send(binding.etEmail.getText().toString(),
                binding.etPhoneNumber.getText().toString()));
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        viewModel.emailError.observe(getViewLifecycleOwner(), binding.tvEmailError::setText);
        viewModel.phoneError.observe(getViewLifecycleOwner(), binding.tvPhoneError::setText);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), message -> {
            if (message != null && !message.isEmpty() && getActivity() != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.sendSuccess.observe(getViewLifecycleOwner(), sent -> {
            if (Boolean.TRUE.equals(sent)) dismissAllowingStateLoss();
        });
    }
}
