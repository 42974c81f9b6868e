/*
 * Handles the result of a signature upload request for T2PSignatureBoardViewModel. Both callbacks
 * pass a selector to dispatch, whose remainder by a NativeRandom-derived divisor picks the branch.
 * On failure it re-enables actions and posts error T029. On completion it compares the response
 * code with up to four run-time decoded codes: the first leads to storing any receipt URL and
 * posting upload success, any of the other three leads to the view model's code handling, and no
 * match leads to handleFailedResponse.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData3001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PBaseTransactionRepository;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardViewModel;

public class SignatureBoardCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData3001Response, WSDLRepData3001Response> { final T2PSignatureBoardViewModel viewModel;

    public SignatureBoardCallback(final T2PSignatureBoardViewModel owner) {
        // The adapter is an inner class of T2PBaseViewModel, so its constructor needs the
        // enclosing instance supplied by owner.super().
        owner.super();
        viewModel = owner;
    }

    public Object dispatch(int selector, Object... args) {
        int mode = selector % (NativeRandom.nextInt() ^ 0x7c4c1f39);
        if (mode != 2282) {
            if (mode != 2358) {
                // Unmatched remainders go to the adapter's dispatch with the already reduced mode,
                // not the original selector.
                return super.dispatch(mode, args);
            }
            Throwable t = (Throwable) args[0];
            // This branch returns before the shared tail, so the loading flag is not reset here.
            T2PSignatureBoardViewModel.getActionsEnabled(viewModel).postValue(Boolean.TRUE);
            T2PSignatureBoardViewModel.postError(viewModel, T2PError.T029);
            return null;
        }
        // args[0] must be the response passed by onComplete; the generic cast is unchecked.
        WSDLRootResponse<WSDLAdditionalData3001Response, WSDLRepData3001Response> response = (WSDLRootResponse<WSDLAdditionalData3001Response, WSDLRepData3001Response>) args[0];
        String expected = response.getRepData().getResponseCode();
        boolean match;
        {
            int k1 = NativeRandom.nextInt();
            // The masks are complements, so kb is k1 XOR 0x7c4c7c7d and kf is the low 16 bits of
            // kb XOR k2; the paired masks in later key values read the same way.
            int kb = ~k1 & 0x7c4c7c7d | 0x83b38382 & k1;
            int k2 = NativeRandom2.nextInt();
            short kf = (short)((~kb | ~k2) & (k2 | kb));
            int[] codes = new int[2];
            CharCursor it = new CharCursor("");
            int i = 0;
            while (it.hasNext()) {
                int raw = it.nextChar();
                ByteTransform tr = ByteTransform.select(raw);
                int val = tr.expand(raw);
                // Each output is transform(expand(raw) + 2 * kf + i).
                codes[i] = tr.transform(kf + kf + i + val);
                i++;
            }
            String v = new String(codes, 0, i);
            // equals on the decoded string returns false for a null response code rather than
            // throwing.
            match = v.equals(expected);
        }
        Boolean success = Boolean.TRUE;
        Boolean fail = Boolean.FALSE;
        if (match) {
            if (response.getAdditionalData() != null) {
                String url = response.getAdditionalData().getUrl();
                // Only a non-null, non-empty URL is stored; otherwise the repository's receipt URL
                // is left untouched.
                if (url != null && !url.isEmpty()) {
                    T2PBaseTransactionRepository repo = (T2PBaseTransactionRepository) T2PSignatureBoardViewModel.getRepository(viewModel);
                    repo.setReceiptURL(url);
                }
            }
            // Success is posted whether or not a URL was present.
            T2PSignatureBoardViewModel.getUploadSucceeded(viewModel).postValue(success);
        } else {
            String expected2 = response.getRepData().getResponseCode();
            int k3 = KeySource.nextInt();
            int kb2 = (~k3 | 0x4ba517dc) & (0xb45ae823 | k3);
            int k4 = SeedGenerator.getIntValue();
            int kb3 = ~k4 & 0x3139abef | 0xcec65410 & k4;
            int k5 = SeedState.getCachedInt();
            int k6 = SeedState.getCachedInt();
            // The second candidate comes from DualKeyDecoder with the keys kb2 XOR k5 and kb3 XOR
            // k6.
            boolean ok = DualKeyDecoder.decode("", (short) (kb2 & ~k5 | ~kb2 & k5), (short) (kb3 & ~k6 | ~kb3 & k6)).equals(expected2);
            if (!ok) {
                String expected3 = response.getRepData().getResponseCode();
                int k7 = SeedGenerator.getIntValue();
                int kc = ~k7 & 0x3139f0a3 | 0xcec60f5c & k7;
                int k8 = NativeRandom2.nextInt();
                short kf2 = (short)((~kc | ~k8) & (k8 | kc));
                short ks = (short)(NativeRandom2.nextInt() ^ 0x198d);
                int[] codes = new int[4];
                CharCursor it = new CharCursor("");
                int i = 0;
                while (it.hasNext()) {
                    int raw = it.nextChar();
                    ByteTransform tr = ByteTransform.select(raw);
                    int val = tr.expand(raw);
                    short kval = StringDecoder.keyTable[i % StringDecoder.keyTable.length];
                    // Precedence makes the added term kval ^ (2 * kf2 + i * ks), with kval cycling
                    // through the shared key table.
                    codes[i] = tr.transform((kval ^ kf2 + kf2 + i * ks) + val);
                    i++;
                }
                String v = new String(codes, 0, i);
                boolean ok2 = v.equals(expected3);
                if (!ok2) {
                    String expected4 = response.getRepData().getResponseCode();
                    int k9 = KeyTable.getSeed();
                    int kd = ~k9 & 0xf7322181 | 0x8cdde7e & k9;
                    int k10 = SeedState.getCachedInt();
                    short kf3 = (short)((kd & ~k10) | (~kd & k10));
                    int[] codes2 = new int[4];
                    CharCursor it2 = new CharCursor("");
                    int j = 0;
                    while (it2.hasNext()) {
                        int raw = it2.nextChar();
                        ByteTransform tr = ByteTransform.select(raw);
                        int val = tr.expand(raw);
                        // Here the offset is only kf3 + j.
                        codes2[j] = tr.transform(kf3 + j + val);
                        j++;
                    }
                    String v2 = new String(codes2, 0, j);
                    boolean ok3 = v2.equals(expected4);
                    if (!ok3) {
                        // Reached only when none of the four candidates equals the response code.
                        T2PSignatureBoardViewModel.handleFailedResponse(viewModel, response);
                    } else {
                        // Each of the three fallback matches runs prepareCodeHandling before
                        // handleCodeResponse.
                        T2PSignatureBoardViewModel.prepareCodeHandling(viewModel);
                        T2PSignatureBoardViewModel.handleCodeResponse(viewModel, response);
                    }
                } else {
                    T2PSignatureBoardViewModel.prepareCodeHandling(viewModel);
                    T2PSignatureBoardViewModel.handleCodeResponse(viewModel, response);
                }
            } else {
                T2PSignatureBoardViewModel.prepareCodeHandling(viewModel);
                T2PSignatureBoardViewModel.handleCodeResponse(viewModel, response);
            }
        }
        // Runs after every completion outcome, matched or not.
        T2PSignatureBoardViewModel.getLoading(viewModel).postValue(fail);
        T2PSignatureBoardViewModel.getActionsEnabled(viewModel).postValue(success);
        return null;
    }

        /**
         * Forwards unchanged, so its selector is reduced inside dispatch just like the callbacks'
         * selectors.
         */
        public Object handle(int selector, Object... args) {
        return dispatch(selector, args);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData3001Response, WSDLRepData3001Response> response) {
        dispatch(202568, response);
    }

    @Override
    public void onFail(Throwable t) {
        dispatch(358422, t);
    }
}
