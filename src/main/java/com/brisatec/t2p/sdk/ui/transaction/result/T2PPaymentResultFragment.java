package com.brisatec.t2p.sdk.ui.transaction.result;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatec.t2p.sdk.base.OnceTimeClickController;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.databinding.T2pFragmentPaymentResultBinding;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationFragment;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetFragment;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * The result page (T2PPaymentResultViewModel): the outcome's title, the transaction's information, the receipt's QR
 * code (or why there is no signature), sending the receipt by e-mail or SMS, and done, which answers the job.
 */
public class T2PPaymentResultFragment extends T2PBaseFragment<T2pFragmentPaymentResultBinding> {
    T2PPaymentResultViewModel viewModel;

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected T2pFragmentPaymentResultBinding initViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return T2pFragmentPaymentResultBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new OnceTimeClickController(binding.btnConfirm, v -> viewModel.finish());
        binding.tvEmailSend.setOnClickListener(v -> new T2PSendSignatureBottomSheetFragment()
                .show(getChildFragmentManager(), T2PSendSignatureBottomSheetFragment.class.getSimpleName()));
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        viewModel.title.observe(getViewLifecycleOwner(), binding.tvTitle::setText);
        viewModel.noSignature.observe(getViewLifecycleOwner(), binding.tvTransactionNotSignature::setText);
        viewModel.qrCodeContent.observe(getViewLifecycleOwner(), content -> showQRCode(binding.imgQrcode, content));
        viewModel.isShowSignatureQRCode.observe(getViewLifecycleOwner(), show -> {
            int visibility = Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE;
            binding.imgQrcode.setVisibility(visibility);
            binding.tvQrcodeHint.setVisibility(visibility);
            binding.tvEmailSend.setVisibility(visibility);
            binding.tvTransactionNotSignature.setVisibility(visibility);
        });
        viewModel.showInformationFragment.observe(getViewLifecycleOwner(), show -> {
            if (Boolean.TRUE.equals(show) && getChildFragmentManager().findFragmentById(binding.layContainer.getId()) == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(binding.layContainer.getId(), new T2PTransactionInformationFragment()).commitAllowingStateLoss();
            }
        });
    }

    /** The receipt's address as a QR code the cardholder can scan. */
    static void showQRCode(ImageView view, String content) {
        if (content == null || content.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        try {
            int size = Math.max(view.getResources().getDisplayMetrics().widthPixels / 2, 200);
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, size, size);
            view.setImageBitmap(bitmap);
        } catch (WriterException e) {
            CTBCDebugLog.printLine(e.getClass().getSimpleName());
        }
    }
}
