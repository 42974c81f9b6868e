package com.brisatec.t2p.sdk.ui.transaction.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.databinding.T2pFragmentTransactionInformationBinding;
import com.brisatec.t2p.sdk.util.VolumeUtil;

import app.loader.ByteTransform;
import app.loader.KeySource;
import app.loader.CharCursor;

public class T2PTransactionInformationFragment extends
        T2PBaseFragment<T2pFragmentTransactionInformationBinding> {
    public static final String TAG;

    T2PTransactionInformationViewModel viewModel;

    // TAG is stored encoded and decoded when the class is loaded
    static {
        int first = KeySource.value() ^ 0x4ba57f51;
        int second = KeySource.value() ^ 0x4ba57577;
        short key = (short) (first ^ KeySource.value());
        short offsetKey = (short) (second ^ KeySource.value());
        int[] codePoints = new int[33];
        CharCursor cursor = new CharCursor("fC`c\u0001nz~kl|pusMqhprl_qejh?jX]bYaf");
        int length = 0;
        while (cursor.hasNext()) {
            int encoded = cursor.next();
            ByteTransform codec = ByteTransform.forChar(encoded);
            int index = codec.indexOf(encoded);
            codePoints[length] = codec.charAt(index + key + length - offsetKey);
            length++;
        }
        TAG = new String(codePoints, 0, length);
    }

    @Override
    protected T2pFragmentTransactionInformationBinding initViewBinding(LayoutInflater inflater,
            ViewGroup container) {
        return T2pFragmentTransactionInformationBinding.inflate(inflater, container, false);
    }

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();

        viewModel.amount.observe(getViewLifecycleOwner(), this::showTotalAmount);
        viewModel.netAmount.observe(getViewLifecycleOwner(), this::showRedeemAmount);
        viewModel.transactionType.observe(getViewLifecycleOwner(), this::showTransactionType);
        viewModel.cardType.observe(getViewLifecycleOwner(), this::showCardType);
        viewModel.transactionDatetime.observe(getViewLifecycleOwner(),
                this::showTransactionTime);
        viewModel.transactionWay.observe(getViewLifecycleOwner(),
                this::showTransactionWay);
        viewModel.walletName.observe(getViewLifecycleOwner(),
                this::showWalletName);
        viewModel.txSeq.observe(getViewLifecycleOwner(),
                this::showTransactionSeq);
        viewModel.walletTxSeq.observe(getViewLifecycleOwner(),
                this::showWalletSeq);
        viewModel.cardNumber.observe(getViewLifecycleOwner(),
                this::showCardNumber);
        viewModel.authNumber.observe(getViewLifecycleOwner(),
                this::showAuthorizationCode);
        viewModel.stageNumber.observe(getViewLifecycleOwner(),
                this::showInstallmentStage);
        viewModel.txProgress.observe(getViewLifecycleOwner(),
                this::showTransactionStatus);
        viewModel.playRawResource.observe(getViewLifecycleOwner(),
                this::playSuccessSound);
    }

    private void showTotalAmount(String totalAmount) {
        binding.tvTotalAmountTitle.setVisibility(totalAmount == null || totalAmount.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTotalAmount.setVisibility(totalAmount == null || totalAmount.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTotalAmount.setText(totalAmount != null ? totalAmount : "");
    }

    private void showRedeemAmount(String redeemAmount) {
        binding.tvRedeemAmountTitle.setVisibility(redeemAmount == null || redeemAmount.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvRedeemAmount.setVisibility(redeemAmount == null || redeemAmount.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvRedeemAmount.setText(redeemAmount != null ? redeemAmount : "");
    }

    private void showTransactionType(String transactionType) {
        binding.tvTransactionTypeTitle.setVisibility(transactionType == null || transactionType.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTransactionType.setVisibility(transactionType == null || transactionType.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTransactionType.setText(transactionType != null ? transactionType : "");
    }

    private void showCardType(String cardType) {
        binding.tvCardTypeTitle.setVisibility(cardType == null || cardType.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvCardType.setVisibility(cardType == null || cardType.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvCardType.setText(cardType != null ? cardType : "");
    }

    private void showTransactionTime(String transactionTime) {
        binding.tvTransactionTimeTitle.setVisibility(transactionTime == null || transactionTime.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTransactionTime.setVisibility(transactionTime == null || transactionTime.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTransactionTime.setText(transactionTime != null ? transactionTime : "");
    }

    private void showTransactionWay(String transactionWay) {
        binding.tvTransactionWayTitle.setVisibility(transactionWay == null || transactionWay.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTransactionWay.setVisibility(transactionWay == null || transactionWay.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTransactionWay.setText(transactionWay != null ? transactionWay : "");
    }

    private void showWalletName(String walletName) {
        binding.tvWalletNameTitle.setVisibility(walletName == null || walletName.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvWalletName.setVisibility(walletName == null || walletName.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvWalletName.setText(walletName != null ? walletName : "");
    }

    private void showTransactionSeq(String transactionSeq) {
        binding.tvTransactionSeqTitle.setVisibility(transactionSeq == null || transactionSeq.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTransactionSeq.setVisibility(transactionSeq == null || transactionSeq.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvTransactionSeq.setText(transactionSeq != null ? transactionSeq : "");
    }

    private void showWalletSeq(String walletSeq) {
        binding.tvWalletSeqTitle.setVisibility(walletSeq == null || walletSeq.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvWalletSeq.setVisibility(walletSeq == null || walletSeq.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvWalletSeq.setText(walletSeq != null ? walletSeq : "");
    }

    private void showCardNumber(String cardNumber) {
        binding.tvCardNumberTitle.setVisibility(cardNumber == null || cardNumber.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvCardNumber.setVisibility(cardNumber == null || cardNumber.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvCardNumber.setText(cardNumber != null ? cardNumber : "");
    }

    private void showAuthorizationCode(String authorizationCode) {
        binding.tvAuthorizationCodeTitle.setVisibility(authorizationCode == null || authorizationCode.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvAuthorizationCode.setVisibility(authorizationCode == null || authorizationCode.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvAuthorizationCode.setText(authorizationCode != null ? authorizationCode : "");
    }

    private void showInstallmentStage(String installmentStage) {
        binding.tvInstallmentStageTitle.setVisibility(installmentStage == null || installmentStage.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvInstallmentStage.setVisibility(installmentStage == null || installmentStage.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvInstallmentStage.setText(installmentStage != null ? installmentStage : "");
    }

    //0:已成功交易, 1:交易尚未完成, 其他:交易失敗
    private void showTransactionStatus(Integer transactionStatus) {
        if (transactionStatus == null) return;
        switch (transactionStatus) {
            case 0: {
                binding.getRoot().setBackgroundResource(R.drawable.shape_rectangle_r8_teal106);
                binding.tvTransactionFail.setVisibility(View.GONE);
                break;
            }
            case 1: {
                binding.getRoot().setBackgroundResource(R.drawable.shape_rectangle_r8_systemdarkred008);
                binding.tvTransactionFail.setVisibility(View.VISIBLE);
                binding.tvTransactionFail.setText(R.string.transaction_not_finish_yet);
                break;
            }
            default: {
                binding.getRoot().setBackgroundResource(R.drawable.shape_rectangle_r8_systemdarkred008);
                binding.tvTransactionFail.setVisibility(View.VISIBLE);
                binding.tvTransactionFail.setText(R.string.transaction_fail);
                break;
            }
        }
    }

    private void playSuccessSound(Boolean isPlaying) {
        if (isPlaying && getActivity() != null) {
            VolumeUtil.playRawResource(getActivity(), R.raw.transaction_success);
        }
    }
}
