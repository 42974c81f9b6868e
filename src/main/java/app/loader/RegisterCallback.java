/*
 * Handles the server reply to a store registration for a T2PMainViewModel. onComplete, onFail and
 * the overridden dispatch all go through route. route reduces the incoming code modulo a value
 * from RandomSource.nextInt() and switches on the remainder, and unknown remainders fall through
 * to the adapter's dispatch. A completed response whose code matches the decoded success code
 * writes the registration into preferences and sends a result object to the caller's register
 * callback. Any other response, or a failed request, is reported as an error through the view
 * model.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData1002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

public class RegisterCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData1002Response, WSDLRepData1002Response> {
    final T2PMainViewModel viewModel;

    public RegisterCallback(T2PMainViewModel t2PMainViewModel) {
        // OnWSDLCallbackAdapter is an inner class of the view model, so the same view model
        // instance also serves as its enclosing instance.
        t2PMainViewModel.super();
        this.viewModel = t2PMainViewModel;
    }

    private Object route(int i, Object... objArr) {
        // The divisor comes from a fresh RandomSource.nextInt() call each time, so the remainder
        // for a given code depends on what that call returns.
        int selector = i % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (selector) {
            case 2282: {
                // objArr[0] is the WSDLRootResponse that onComplete passes in, and the cast relies
                // on that caller.
                WSDLRootResponse wSDLRootResponse = (WSDLRootResponse) objArr[0];
                String responseCode = ((WSDLRepData1002Response) wSDLRootResponse.getRepData()).getResponseCode();
                // response code of a successful registration
                short successKey = (short) (SecureRandomSource.nextInt() ^ 0x52aa);
                int[] successCode = new int[2];
                CharCursor successCursor = new CharCursor("");
                int successLength = 0;
                while (successCursor.hasNext()) {
                    int c = successCursor.next();
                    ByteTransform transform = ByteTransform.select(c);
                    // Each character is widened, shifted down by the key XOR its index, then
                    // narrowed, so the success code depends on what SecureRandomSource.nextInt()
                    // returns.
                    successCode[successLength] = transform.collapse(transform.expand(c) - (successKey ^ successLength));
                    successLength++;
                }
                if (new String(successCode, 0, successLength).equals(responseCode)) {
                    // mark the store as registered
                    PrefManager flagManager = T2PMainViewModel.getPrefManager(this.viewModel);
                    short flagKey = (short) ~(SeedGenerator.getIntValue() ^ 0x5379);
                    int[] flagName = new int[11];
                    CharCursor flagCursor = new CharCursor("");
                    int flagLength = 0;
                    while (flagCursor.hasNext()) {
                        int c = flagCursor.next();
                        ByteTransform transform = ByteTransform.select(c);
                        int expanded = transform.expand(c);
                        // This key name also mixes in a StringDecoder.keyTable entry, picked by
                        // the index modulo the table length.
                        short mask = StringDecoder.keyTable[flagLength % StringDecoder.keyTable.length];
                        int shift = mask ^ (flagKey + flagKey + flagLength);
                        flagName[flagLength] = transform.collapse(expanded + shift);
                        flagLength++;
                    }
                    flagManager.putBoolean(new String(flagName, 0, flagLength), true);

                    PrefManager clearManager = T2PMainViewModel.getPrefManager(this.viewModel);
                    int clearSeed = SecureRandomSource.nextInt() ^ 0x59a64fcb;
                    short clearXorKey = (short) (clearSeed ^ RandomSource.nextInt());
                    short clearStepKey = (short) (RandomSource.nextInt() ^ 0x767a);
                    int[] clearName = new int[19];
                    CharCursor clearCursor = new CharCursor("");
                    int clearLength = 0;
                    while (clearCursor.hasNext()) {
                        int c = clearCursor.next();
                        ByteTransform transform = ByteTransform.select(c);
                        int expanded = transform.expand(c);
                        clearName[clearLength] = transform.collapse(expanded + ((clearLength * clearStepKey) ^ clearXorKey));
                        clearLength++;
                    }
                    // A second preference is reset to an empty string rather than removed.
                    clearManager.putString(new String(clearName, 0, clearLength), "");

                    PrefManager midManager = T2PMainViewModel.getPrefManager(this.viewModel);
                    // The mid from the register parameters is stored under two separately decoded
                    // keys, here and again below.
                    String mid = T2PMainViewModel.getRegisterParams(this.viewModel).getRegisterData().getMid();
                    int midSeed = SecureRandomSource.nextInt() ^ 0x59a62394;
                    short midKey = (short) (midSeed ^ KeyTable.getSeed());
                    int[] midName = new int[13];
                    CharCursor midCursor = new CharCursor("");
                    int midLength = 0;
                    while (midCursor.hasNext()) {
                        int c = midCursor.next();
                        ByteTransform transform = ByteTransform.select(c);
                        int expanded = transform.expand(c);
                        midName[midLength] = transform.collapse(expanded - (midKey + midLength));
                        midLength++;
                    }
                    midManager.putString(new String(midName, 0, midLength), mid);

                    PrefManager storeManager = T2PMainViewModel.getPrefManager(this.viewModel);
                    String storeMid = T2PMainViewModel.getRegisterParams(this.viewModel).getRegisterData().getMid();
                    short storeKey = (short) ((SeedState.getCachedInt() ^ 0xd05aefdd) ^ TwisterRandom.nextInt());
                    int[] storeName = new int[8];
                    CharCursor storeCursor = new CharCursor("");
                    int storeLength = 0;
                    while (storeCursor.hasNext()) {
                        int c = storeCursor.next();
                        ByteTransform transform = ByteTransform.select(c);
                        int expanded = transform.expand(c);
                        storeName[storeLength] = transform.collapse(storeKey + storeKey + storeLength + expanded);
                        storeLength++;
                    }
                    storeManager.putString(new String(storeName, 0, storeLength), storeMid);

                    // All preference writes finish before the register callback and the registered
                    // LiveData are notified, so the stored state is already in place at that
                    // point.
                    T2PRegisterResponse registerResponse = new T2PRegisterResponse();
                    // setResult(1) is the only result value this branch ever sets.
                    registerResponse.setResult(1);
                    // With no context, the message falls back to an empty string instead of the
                    // msg_store_registered resource.
                    registerResponse.setMsg(T2PMainViewModel.getContext(this.viewModel) != null
                            ? T2PMainViewModel.requireContext(this.viewModel).getString(com.brisatec.t2p.sdk.R.string.msg_store_registered) : "");
                    registerResponse.setId(T2PMainViewModel.getRegisterParams(this.viewModel).getRegisterData().getId());
                    T2PMainViewModel.getRegisterCallback(this.viewModel).onCallback(registerResponse);
                    T2PMainViewModel.getRegisteredLiveData(this.viewModel).postValue(Boolean.TRUE);
                    break;
                }
                // The response code is read again here and equals the one already compared above.
                String errorResponseCode = ((WSDLRepData1002Response) wSDLRootResponse.getRepData()).getResponseCode();
                int firstSeed = RandomSource.nextInt() ^ 0x7c4c1ada;
                int secondSeed = SeedGenerator.getIntValue() ^ 0xb45aefb2;
                int thirdSeed = SecureRandomSource.nextInt();
                int fourthSeed = SecureRandomSource.nextInt();
                // A non-success code that equals this second decoded code maps to T000 through
                // onResponseError. Any other code passes the whole response to onResponseFailed.
                if (ReflectionUtil.decodeStringWith("", (short) (firstSeed ^ thirdSeed), (short) (secondSeed ^ fourthSeed)).equals(errorResponseCode)) {
                    T2PMainViewModel.onResponseError(this.viewModel, T2PError.T000);
                    break;
                }
                T2PMainViewModel.onResponseFailed(this.viewModel, wSDLRootResponse);
                break;
            }
            case 2358: {
                Throwable th = (Throwable) objArr[0];
                // A failed request always reports T027, whatever Throwable arrived.
                T2PMainViewModel.onRequestFailed(this.viewModel, T2PError.T027);
                break;
            }
            default:
                // super.dispatch reaches the adapter and not the override below, which would loop
                // back into route.
                return super.dispatch(selector, objArr);
        }
        return null;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData1002Response, WSDLRepData1002Response> wSDLRootResponse) {
        // onComplete and onFail pass different codes so that route can tell a completed response
        // from a failed request.
        route(117261, wSDLRootResponse);
    }

    @Override
    public void onFail(Throwable th) {
        route(169263, th);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        // Because dispatch is overridden, every external call with a code goes through route's
        // switch first.
        return route(i, objArr);
    }
}
