package app.loader;

import android.content.Context;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;

/**
 * An init session of the SDK's entry point: once the device is attested it initialises the kernel, whose answer
 * SdkInitCallback hands to the caller; a refused attestation fails the init.
 */
public class SdkLoginCallback implements SDKManager.OnSDKLoginCallback {
    final CTBCTapToPhoneSDKImpl owner;
    final Context context;
    final SDKManager sdkManager;
    final PrefManager prefManager;
    final T2PInitRequest request;
    final CTBCTapToPhoneSDK.OnCTBCSDKCallback callback;

    public SdkLoginCallback(CTBCTapToPhoneSDKImpl owner, Context context, SDKManager sdkManager, PrefManager prefManager,
                            T2PInitRequest request, CTBCTapToPhoneSDK.OnCTBCSDKCallback callback) {
        this.owner = owner;
        this.context = context;
        this.sdkManager = sdkManager;
        this.prefManager = prefManager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        sdkManager.init(request, new SdkInitCallback(this));
    }

    @Override
    public void onFail(T2PError error, String message) {
        CTBCTapToPhoneSDKImpl.handleLoginFailure(owner, context, error, message);
    }
}
