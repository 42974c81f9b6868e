package com.brisatec.t2p.sdk.ui.transaction.signature;

import android.os.Bundle;

import com.brisatec.t2p.sdk.base.T2PBaseActivity;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.databinding.T2pActivityMainBinding;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;

/**
 * The signature board on a screen of its own: hosts the signature page (T2PSignatureBoardFragment) in the SDK's
 * screen layout. It has no view model of its own (its component injects nothing into it).
 */
public class T2PSignatureBoardActivity extends T2PBaseActivity<T2pActivityMainBinding> {

    @Override
    protected T2PApplicationComponent getAppComponent() {
        return CTBCTapToPhoneSDK.getInstance().getApplicationComponent();
    }

    @Override
    protected T2PBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected T2pActivityMainBinding initViewBinding() {
        return T2pActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.layoutConteiner.getId(), new T2PSignatureBoardFragment()).commit();
        }
    }
}
