package com.brisatec.t2p.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.brisatec.t2p.sdk.base.T2PBaseActivity;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.databinding.T2pActivityMainBinding;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeFragment;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchFragment;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailFragment;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentFragment;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardFragment;
import com.brisatec.t2p.sdk.util.RecentAppReceiver;

import app.loader.InsetsApplier;

/**
 * The SDK's screen. It is started by CTBCTapToPhoneSDKImpl with a job (its ordinal) and the job's encrypted request,
 * hands both to its view model, and shows the page the view model asks for: the card reader, the QR-code scanner,
 * the search results, the settlement or a payment's detail. Leaving for the home screen or the recent apps times the
 * job out.
 */
public class T2PMainActivity extends T2PBaseActivity<T2pActivityMainBinding> {
    T2PMainViewModel viewModel;
    T2PKeystore keystore;
    RecentAppReceiver receiver;

    private int topInset;
    private int bottomInset;
    private boolean receiverRegistered;

    @Override
    protected T2PApplicationComponent getAppComponent() {
        return CTBCTapToPhoneSDK.getInstance().getApplicationComponent();
    }

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected T2pActivityMainBinding initViewBinding() {
        return T2pActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new InsetsApplier(this));
        viewModel.showProximityCard.observe(this, show -> showPage(show, new T2PProximityCardFragment()));
        viewModel.showScanQRCode.observe(this, show -> showPage(show, new T2PScanQRCodeFragment()));
        viewModel.showSearchResult.observe(this, show -> showPage(show, new T2PPaymentSearchFragment()));
        viewModel.showSettlePayment.observe(this, show -> showPage(show, new T2PSettlePaymentFragment()));
        viewModel.showPaymentDetail.observe(this, show -> showPage(show, new T2PPaymentDetailFragment()));
        viewModel.orientation.observe(this, orientation -> setRequestedOrientation(orientation != null && orientation == 0
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        viewModel.isFinish.observe(this, finish -> {
            if (Boolean.TRUE.equals(finish)) finish();
        });
        if (receiver != null) {
            receiver.setOnLeave(viewModel::timeout);
        }
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String request = intent.getStringExtra(CTBCTapToPhoneSDKImpl.EXTRA_REQUEST);
            int method = intent.getIntExtra(CTBCTapToPhoneSDKImpl.EXTRA_METHOD, -1);
            viewModel.handleMethodRequest(method, request, (NfcManager) getSystemService(Context.NFC_SERVICE),
                    request == null || method < 0 ? T2PError.T099 : null);
        }
    }

    private void showPage(Boolean show, Fragment page) {
        if (Boolean.TRUE.equals(show)) {
            getSupportFragmentManager().beginTransaction().replace(binding.layoutConteiner.getId(), page).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiver != null && !receiverRegistered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
            receiverRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onPause();
    }

    // The window-insets listener (InsetsApplier) keeps the bars' heights here and sizes the spacers by them.

    public static int getTopInset(T2PMainActivity activity) {
        return activity.topInset;
    }

    public static void setTopInset(T2PMainActivity activity, int inset) {
        activity.topInset = inset;
    }

    public static int getBottomInset(T2PMainActivity activity) {
        return activity.bottomInset;
    }

    public static void setBottomInset(T2PMainActivity activity, int inset) {
        activity.bottomInset = inset;
    }

    public static T2pActivityMainBinding accessBindingForTop(T2PMainActivity activity) {
        return activity.binding;
    }

    public static T2pActivityMainBinding accessBindingForTopUpdate(T2PMainActivity activity) {
        return activity.binding;
    }

    public static T2pActivityMainBinding accessBindingForBottom(T2PMainActivity activity) {
        return activity.binding;
    }

    public static T2pActivityMainBinding accessBindingForBottomUpdate(T2PMainActivity activity) {
        return activity.binding;
    }
}
