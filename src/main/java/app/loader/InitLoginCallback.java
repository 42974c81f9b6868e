/*
 * Adapts SDK login callbacks onto the view model held by a LoginCallback2: both callbacks funnel
 * into dispatch with a fixed code, and that code's remainder picks the branch. On failure the
 * error and its text go to notifyFail. On success it builds an init response with result 1, stores
 * the portrait setting under a decoded preference key, then calls the init callback and posts
 * false to the loading data and true to the init-done data.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PInitResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

class InitLoginCallback implements SDKManager.OnSDKLoginCallback {

    final LoginCallback2 loginCallback;
    InitLoginCallback(LoginCallback2 loginCallback) {this.loginCallback = loginCallback;}

    // Routes a callback by its code: 2357 reports the failure, 2569 finishes the init
    private Object dispatch(int code, Object... args) {
        // The divisor is derived from a seed, so the branch is decided by the remainder rather
        // than the raw code; any remainder other than the two checked returns null with no effect.
        int selector = code % (DispatchSeed.get() ^ 0x7c4c1f39);
        if (selector != 2357) {
            if (selector != 2569) {
                return null;
            }
            T2PBaseResponse t2PInitResponse = new T2PInitResponse();
            // The result is set before the response is passed to the init callback, so the
            // callback sees 1.
            t2PInitResponse.setResult(1);

            PrefManager pref = T2PMainViewModel.getPrefManager(loginCallback.model);
            int portrait = T2PMainViewModel.getCustom(loginCallback.model).getPortrait();
            int primary = PrimarySeed.get();
            short offset = (short) (MaskSource.get() ^ 0xf14);
            short mask = (short) (primary ^ 0x654ea305 ^ MaskSource.get());
            int[] keyChars = new int[11];
            CharCursor keyReader = new CharCursor("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                // The key character is the decoded input minus (offset + index) plus a mask drawn
                // from two seed sources.
                keyChars[keyLength] = codec.encode(codec.decode(codePoint) - (offset + keyLength) + mask);
                keyLength++;
            }
            // The portrait value is stored before the init callback fires, so code reacting to the
            // callback can already read it.
            pref.putInt(new String(keyChars, 0, keyLength), portrait);
            T2PMainViewModel.getInitCallback(loginCallback.model).onCallback(t2PInitResponse);
            // The loading flag is cleared before init-done is set, in that order.
            T2PMainViewModel.getLoadingData(loginCallback.model).postValue(false);
            T2PMainViewModel.getInitDoneData(loginCallback.model).postValue(true);
            return null;
        }
        // This branch expects args to hold a T2PError and then a String; other types would fail
        // the casts.
        T2PError t2PError = (T2PError) args[0];
        String errorString = (String) args[1];
        T2PMainViewModel.notifyFail(loginCallback.model, t2PError, errorString);
        return null;
    }

    /**
     * T2PSDK登入失敗回傳
     * 若交易失敗，回傳T2PError物件
     * 若有錯誤字串描述，一並回傳
     */

    @Override
    public void onFail(T2PError t2PError, String errorString) {
        // Passes the error and text through as args in the order the failure branch reads them.
        dispatch(210061, t2PError, errorString);
    }

    @Override
    public void onSuccess() {
        // No args are passed; the branch this code reaches does not read them.
        dispatch(262199);
    }
}
