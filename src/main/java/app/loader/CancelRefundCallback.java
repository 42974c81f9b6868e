/*
 * Handles the reply to a cancel-or-refund web-service call for a payment detail view model. The
 * success, failure and MAC-error callbacks all pass a fixed id and their arguments to one private
 * routine, and that routine picks a branch from the id. A completed response is sorted by its
 * response code, which is tested against strings decoded at run time. Depending on the result, the
 * routine either stores the response and starts a payment request, resets the form and reports an
 * EJNO response, or hands the response to the view model's cancel-refund handler. The view model
 * passed to the constructor is the state every branch writes to.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210220000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210220000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;

public class CancelRefundCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData0210220000Response, WSDLRepData0210220000Response> {

    // Routes a callback by its action id; ids that are not handled here go to the adapter.
    @SuppressWarnings("unchecked")
    private Object handle(int id, Object... args) {
        // The branch is chosen from the id reduced modulo a value built from the random source, so
        // it depends on that value at run time. If that value is zero, the % throws
        // ArithmeticException.
        int action = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
        // The three handled branches can be told apart by what they read from args: a root
        // response, a Throwable, or nothing.
        if (action != 2282) {
            if (action != 2358) {
                if (action != 2426) {
                    // Passes the reduced action, not the original id, to the adapter's own
                    // dispatch, since this class's dispatch override would loop back here.
                    return super.dispatch(action, args);
                }
                // MAC-error branch. The form is reset before the adapter's onMACError runs.
                // Calling it through super reaches the adapter's implementation, not the override
                // below, so it does not re-enter this routine.
                T2PPaymentDetailViewModel.resetForm(viewModel);
                super.onMACError();
                return null;
            }
            Throwable error = (Throwable) args[0];
            // Failure branch. It disables editing of the refund amount, then reports error T024 to
            // the view model.
            T2PPaymentDetailViewModel.getEditableRefundAmountData(viewModel).postValue(Boolean.FALSE);
            T2PPaymentDetailViewModel.onRefundError(viewModel, T2PError.T024);
            return null;
        }
        // Completed-response branch. If args[0] is not a root response, this cast throws
        // ClassCastException.
        WSDLRootResponse<WSDLAdditionalData0210220000Response, WSDLRepData0210220000Response> rootResponse =
                (WSDLRootResponse<WSDLAdditionalData0210220000Response, WSDLRepData0210220000Response>) args[0];
        String responseCode = rootResponse.getRepData().getResponseCode();
        int keySeed = KeySeed.get();
        // mask and step are built from the seeds; base and step then set the per-position shift of
        // the decode loop below.
        int mask = (~keySeed | 0xd05a86a9) & (0x2fa57956 | keySeed);
        int hashSeed = HashSeed.get();
        short base = (short) ((~hashSeed | 0xffffd2ac) & (hashSeed | 0x2d53));
        int hashSeed2 = HashSeed.get();
        short step = (short) ((~mask | ~hashSeed2) & (hashSeed2 | mask));
        // Holds at most two decoded characters; a longer source text would overflow this array.
        int[] chars = new int[2];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            ByteTransform codec = ByteTransform.of(ch);
            // Each output is base plus position plus the char's mapped value minus step. For
            // example, with base 10, step 3, position 1 and value 65, the result is 10 + 1 + 65 -
            // 3 = 73.
            chars[length] = codec.fromValue(base + length + codec.toValue(ch) - step);
            length++;
        }
        // String.equals returns false for a null response code, so a missing code skips this
        // branch instead of throwing.
        if (new String(chars, 0, length).equals(responseCode)) {
            // The response and receipt URL are stored in the refund repository first, so they are
            // in place before the payment request below reads the same repository.
            T2PPaymentDetailViewModel.getRefundRepository(viewModel).setCancelRefundPaymentResponse(rootResponse);
            T2PPaymentDetailViewModel.getRefundRepository(viewModel).setReceiptURL(rootResponse.getAdditionalData().getUrl());
            PrefManager prefManager = T2PPaymentDetailViewModel.getPrefManager(viewModel);
            String ejno = rootResponse.getAdditionalData().getEJNO();
            int offsetSeed = OffsetSeed.get();
            int randomSeed = RandomSource.nextInt();
            // Saves the EJNO value in preferences under a key decoded from two seeds.
            prefManager.putString(ReflectionHelper2.decodeWithKeys("", (short) (~randomSeed & 0x4092 | ~0x4092 & randomSeed),
                    (short) ((~offsetSeed | 0x4ba50a16) & (0xb45af5e9 | offsetSeed) ^ RandomSource.nextInt())), ejno);
            // The payment method is looked up from the TID type of the repository's selected
            // cancel/refund item, and is sent with the EJNO and the stored signature bitmap.
            T2PPaymentDetailViewModel.startPaymentRequest(viewModel,
                    T2PMethodEnum.findByTIDType(T2PPaymentDetailViewModel.getRefundRepository(viewModel).getSelectedCancelRefundItem().getTIDType()),
                    rootResponse.getAdditionalData().getEJNO(),
                    T2PPaymentDetailViewModel.getRefundRepository(viewModel).getSignatureBitmap());
            return null;
        }
        String responseCode1 = rootResponse.getRepData().getResponseCode();
        int prefixSeed = ReflectionUtil.nextInt3();
        short prefixKey = (short) ((~prefixSeed & 0x654ee92c | 0x9ab116d3 & prefixSeed) ^ MixSeed.get());
        int[] prefixChars = new int[1];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.nextChar();
            ByteTransform codec = ByteTransform.of(ch);
            // Each prefix char is its mapped value minus the key XOR its position.
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey ^ prefixLength));
            // This carry loop adds one to prefixLength, using the same XOR-and-shift addition
            // found elsewhere in these files.
            int carry = 1;
            while (carry != 0) {
                int sum = prefixLength ^ carry;
                carry = (prefixLength & carry) << 1;
                prefixLength = sum;
            }
        }
        // A code that starts with the decoded prefix goes straight to the general handler at the
        // end. Otherwise it is tested against three more decoded codes in turn, and any match also
        // ends there.
        if (!responseCode1.startsWith(new String(prefixChars, 0, prefixLength))) {
            String responseCode2 = rootResponse.getRepData().getResponseCode();
            int keySeed2 = KeySeed.get();
            short key2 = (short) (~keySeed2 & 0x4c09 | ~0x4c09 & keySeed2);
            int[] chars2 = new int[4];
            CharCursor cursor2 = new CharCursor("");
            int length2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.nextChar();
                ByteTransform codec = ByteTransform.of(ch);
                int value = codec.toValue(ch);
                short[] keys = KeyTable.KEYS;
                short tableKey = keys[length2 % keys.length];
                // offset becomes key2 + key2 + length2; the carry loop adds length2 without using
                // +.
                int offset = key2 + key2;
                int carry = length2;
                while (carry != 0) {
                    int sum = offset ^ carry;
                    carry = (offset & carry) << 1;
                    offset = sum;
                }
                // The expression in the parentheses is tableKey XOR offset. For example, tableKey
                // 5 and offset 3 give 6, and a value of 65 then yields 71.
                chars2[length2] = codec.fromValue((~tableKey & offset | ~offset & tableKey) + value);
                length2++;
            }
            if (!new String(chars2, 0, length2).equals(responseCode2)) {
                String responseCode3 = rootResponse.getRepData().getResponseCode();
                int saltSeed = SaltSeed.get();
                int mask3 = (~saltSeed | 0x8cdeb64) & (0xf732149b | saltSeed);
                short key3 = (short) (HashSeed.get() ^ 0x7eff);
                int hashSeed3 = HashSeed.get();
                short step3 = (short) ((~mask3 | ~hashSeed3) & (hashSeed3 | mask3));
                int[] chars3 = new int[4];
                CharCursor cursor3 = new CharCursor("");
                int length3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.nextChar();
                    ByteTransform codec = ByteTransform.of(ch);
                    int value = codec.toValue(ch);
                    // (~a | ~b) & (a | b) equals a XOR b, so mixed is position × step3 XOR key3.
                    int scaled = length3 * step3;
                    int mixed = (~scaled | ~key3) & (scaled | key3);
                    // (a & b) + (a | b) equals a + b, so each output is mixed + value.
                    chars3[length3] = codec.fromValue((mixed & value) + (value | mixed));
                    // (n | 1) + (n & 1) equals n + 1 for both even and odd n.
                    length3 = (length3 | 1) + (length3 & 1);
                }
                if (!new String(chars3, 0, length3).equals(responseCode3)) {
                    String responseCode4 = rootResponse.getRepData().getResponseCode();
                    if (!KeyTable.decode("", (short) (RandomSource.nextInt() ^ 0x555f)).equals(responseCode4)) {
                        // Reached only when none of the four codes matched. The form is reset and
                        // the view model is given the response as an EJNO reply.
                        T2PPaymentDetailViewModel.resetForm(viewModel);
                        T2PPaymentDetailViewModel.onWithEjResponse(viewModel, rootResponse);
                        return null;
                    }
                }
            }
        }
        // Reached when the prefix or one of the three later codes matched. Check-input success is
        // marked false before the response goes to the view model.
        T2PPaymentDetailViewModel.getCheckInputSuccessData(viewModel).postValue(Boolean.FALSE);
        T2PPaymentDetailViewModel.onCancelRefundResponse(viewModel, rootResponse);
        return null;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData0210220000Response, WSDLRepData0210220000Response> rootResponse) {
        // The response travels as args[0], where the completed-response branch casts it back.
        handle(317547, rootResponse);
    }

    @Override
    public void onFail(Throwable t) {
        handle(147009, t);
    }

    @Override
    public void onMACError() {
        handle(299146);
    }

    public CancelRefundCallback(T2PPaymentDetailViewModel t2PPaymentDetailViewModel) {
        // Qualified superclass constructor call. The adapter is an inner class of the base view
        // model, so the passed view model becomes its enclosing instance.
        t2PPaymentDetailViewModel.super();
        this.viewModel = t2PPaymentDetailViewModel;
    }

    final T2PPaymentDetailViewModel viewModel;
}
