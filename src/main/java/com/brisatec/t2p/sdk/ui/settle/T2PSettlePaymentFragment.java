/*
 * Settlement screen that shows payment and refund counts and amounts, a search date, an empty
 * state and a success dialog, all driven by a settle view model. Lifecycle overrides and private
 * helpers each pass a fixed id into dispatch3, which picks a branch from that id's remainder
 * against a RandomSource-derived divisor. Listener and observer objects enter through public
 * static methods, which go through dispatchStatic to the private helpers and from there into
 * dispatch3. Every branch shares the viewModel field and the base class's binding, cast to
 * T2pFragmentSettlePaymentBinding. That binding must therefore exist before observers fire or
 * views are set up.
 */
package com.brisatec.t2p.sdk.ui.settle;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.OnceTimeClickController;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2005Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2007Response;
import com.brisatec.t2p.sdk.databinding.T2pFragmentSettlePaymentBinding;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.DialogUtil;
import com.brisatec.t2p.sdk.util.EncodeUtil;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.KeyTable;
import app.loader.RandomSource;
import app.loader.RandomSource2;
import app.loader.SecureRandomSource;
import app.loader.SeedState;
import app.loader.TextDecoder;
import app.loader.TwisterRandom;

public class T2PSettlePaymentFragment extends T2PBaseFragment {
    /**
     * Assigned once, in the static initializer, from TextDecoder.
     */
    public static final String TAG;
    /**
     * Read by getViewModel, every observer subscription and the click actions. This class never
     * assigns it, so whatever sets it must do so before subscribeObservers or any click runs;
     * otherwise those calls throw NullPointerException.
     */
    T2PSettlePaymentViewModel viewModel;
    /**
     * The selector is id modulo RandomSource's output xored with a constant, recomputed on each
     * call, so the branch a given id reaches depends on that source's state. Remainders 1, 3, 5, 7
     * and 2288 are tested in the nested ifs, 23 to 37 in the switch, and any other remainder goes
     * to the parent's dispatch. Branches that produce a value return it directly; the rest fall
     * through to the final null.
     */
    private Object dispatch3(int id, Object... args) {
        int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
        if (selector != 1) {
            if (selector != 3) {
                if (selector != 5) {
                    if (selector != 7) {
                        if (selector != 2288) {
                            switch (selector) {
                                case 23:
                                    {
                                        // imgClose and btnConfirm get their listeners through
                                        // OnceTimeClickController rather than setOnClickListener.
                                        // The controller instances are not kept in any field.
                                        new OnceTimeClickController(((T2pFragmentSettlePaymentBinding) binding).imgClose, new T2PSettlePaymentFragment$$ExternalSyntheticLambda1(this));
                                        new OnceTimeClickController(((T2pFragmentSettlePaymentBinding) binding).btnConfirm, new T2PSettlePaymentFragment$$ExternalSyntheticLambda2(this));
                                        ((T2pFragmentSettlePaymentBinding) binding).tvSearchDate.setVisibility(View.VISIBLE);
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.getRoot().setVisibility(View.VISIBLE);
                                        // One value derived from SeedState goes to the message,
                                        // the settle toolbar and the confirm button, so all three
                                        // share one visibility here, while the date and toolbar
                                        // were just made VISIBLE.
                                        int seed = SeedState.nextInt();
                                        int hidden = (~seed | 0xa659fc5d) & (seed | 0x59a603a2);
                                        ((T2pFragmentSettlePaymentBinding) binding).tvSettleMessage.setVisibility(hidden);
                                        ((T2pFragmentSettlePaymentBinding) binding).laySettleToolbar.setVisibility(hidden);
                                        ((T2pFragmentSettlePaymentBinding) binding).btnConfirm.setVisibility(hidden);
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.tvToolbarTitle.setText(getString(R.string.settle_search_result));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.imgToolbarLeft.setImageResource(R.drawable.ic_arrow_left);
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.imgToolbarLeft.setOnClickListener(new T2PSettlePaymentFragment$$ExternalSyntheticLambda3(this));
                                    }
                                    break;
                                // The clicked view is cast but not used; the click only calls the
                                // view model's onSuccess.
                                case 24:
                                    {
                                        final View view = (View) args[0];
                                        viewModel.onSuccess();
                                    }
                                    break;
                                // Delegates settlement to the view model. The view argument is not
                                // read.
                                case 25:
                                    {
                                        final View view = (View) args[0];
                                        viewModel.settle();
                                    }
                                    break;
                                // Same as the branch for remainder 32: both only call
                                // viewModel.backPage and ignore the view.
                                case 26:
                                    {
                                        final View view = (View) args[0];
                                        viewModel.backPage();
                                    }
                                    break;
                                // Writes the given text unchanged into the refund block's total.
                                // No formatting happens in this branch.
                                case 27:
                                    {
                                        final String amount = (String) args[0];
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvTotalAmount.setText(amount);
                                    }
                                    break;
                                case 28:
                                    // Unboxing a null Boolean here throws NullPointerException. A
                                    // false value, or a fragment with no context because it is
                                    // detached, skips the dialog; otherwise DialogUtil builds it
                                    // and it is shown at once.
                                    if (!(Boolean) args[0] || getContext() == null) {
                                        break;
                                    }
                                    DialogUtil.initSuccessDialog(getContext(), getString(R.string.settle_transaction_success)).show();
                                    break;
                                // Puts the given text unchanged into tvSearchDate.
                                case 29:
                                    {
                                        final String date = (String) args[0];
                                        ((T2pFragmentSettlePaymentBinding) binding).tvSearchDate.setText(date);
                                    }
                                    break;
                                case 30:
                                    {
                                        // Unboxing makes a null value throw NullPointerException.
                                        // true shows laySettleEmpty and gives the scroll view,
                                        // gradient and confirm button the SeedState-derived value.
                                        // false reverses this: those three become VISIBLE and the
                                        // empty layout takes that value.
                                        final boolean isEmpty = (Boolean) args[0];
                                        int seed = SeedState.nextInt();
                                        int hidden = (~seed | 0xa659fc5d) & (seed | 0x59a603a2);
                                        if (isEmpty) {
                                            ((T2pFragmentSettlePaymentBinding) binding).laySettleEmpty.setVisibility(View.VISIBLE);
                                            ((T2pFragmentSettlePaymentBinding) binding).scrollView.setVisibility(hidden);
                                            ((T2pFragmentSettlePaymentBinding) binding).viewGradient.setVisibility(hidden);
                                            ((T2pFragmentSettlePaymentBinding) binding).btnConfirm.setVisibility(hidden);
                                        } else {
                                            ((T2pFragmentSettlePaymentBinding) binding).laySettleEmpty.setVisibility(hidden);
                                            ((T2pFragmentSettlePaymentBinding) binding).scrollView.setVisibility(View.VISIBLE);
                                            ((T2pFragmentSettlePaymentBinding) binding).viewGradient.setVisibility(View.VISIBLE);
                                            ((T2pFragmentSettlePaymentBinding) binding).btnConfirm.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                                // Settle-result layout. The date and toolbar become GONE, and the
                                // message, settle toolbar and confirm button become VISIBLE. Each
                                // sale field then fills the payment block and each refund field
                                // fills the refund block. Counts are set as returned. Each amount
                                // string goes through Integer.parseInt, so null, non-numeric or
                                // out-of-int-range text throws NumberFormatException and leaves
                                // the later fields unset. For example, "250000" becomes the int
                                // 250000, is passed to EncodeUtil.convertThousandSeparator, and
                                // the result is inserted into the currency_prefix_format string.
                                case 31:
                                    {
                                        final WSDLAdditionalData2005Response response = (WSDLAdditionalData2005Response) args[0];
                                        ((T2pFragmentSettlePaymentBinding) binding).tvSearchDate.setVisibility(View.GONE);
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.getRoot().setVisibility(View.GONE);
                                        ((T2pFragmentSettlePaymentBinding) binding).tvSettleMessage.setVisibility(View.VISIBLE);
                                        ((T2pFragmentSettlePaymentBinding) binding).laySettleToolbar.setVisibility(View.VISIBLE);
                                        ((T2pFragmentSettlePaymentBinding) binding).btnConfirm.setVisibility(View.VISIBLE);
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvPaymentQuantity.setText(response.getSaleCount());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvPaymentAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCount()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvRewardQuantity.setText(response.getSaleCountRwd());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvRewardAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCountRwd()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvInstallmentQuantity.setText(response.getSaleCountInst());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvInstallmentAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCountInst()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvAeQuantity.setText(response.getSaleCountAE());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvAeAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCountAE()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvCupQuantity.setText(response.getSaleCountCUP());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvCupAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCountCUP()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvPaymentQuantity.setText(response.getRefundCount());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvPaymentAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCount()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvRewardQuantity.setText(response.getRefundCountRwd());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvRewardAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCountRwd()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvInstallmentQuantity.setText(response.getRefundCountInst());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvInstallmentAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCountInst()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvAeQuantity.setText(response.getRefundCountAE());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvAeAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCountAE()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvCupQuantity.setText(response.getRefundCountCUP());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvCupAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCountCUP()))));
                                    }
                                    break;
                                // Same as the branch for remainder 26: only viewModel.backPage,
                                // with the view unused.
                                case 32:
                                    {
                                        final View view = (View) args[0];
                                        viewModel.backPage();
                                    }
                                    break;
                                case 33:
                                    {
                                        // Search-result layout. The date and toolbar become
                                        // VISIBLE, and the three settle controls take a
                                        // TwisterRandom-derived value instead of the SeedState one
                                        // used by the other branches. The toolbar arrow gets the
                                        // Lambda0 listener, and unlike the setup branch, imgClose
                                        // and btnConfirm are not wrapped again here. Field filling
                                        // matches the settle-result branch line for line,
                                        // including the NumberFormatException from
                                        // Integer.parseInt on bad amount text.
                                        final WSDLAdditionalData2007Response response = (WSDLAdditionalData2007Response) args[0];
                                        ((T2pFragmentSettlePaymentBinding) binding).tvSearchDate.setVisibility(View.VISIBLE);
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.getRoot().setVisibility(View.VISIBLE);
                                        // The one value is applied to the message, the settle
                                        // toolbar and the confirm button, so they change together.
                                        int hidden = TwisterRandom.nextInt() ^ 0xe60d7777;
                                        ((T2pFragmentSettlePaymentBinding) binding).tvSettleMessage.setVisibility(hidden);
                                        ((T2pFragmentSettlePaymentBinding) binding).laySettleToolbar.setVisibility(hidden);
                                        ((T2pFragmentSettlePaymentBinding) binding).btnConfirm.setVisibility(hidden);
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.tvToolbarTitle.setText(getString(R.string.settle_search_result));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.imgToolbarLeft.setImageResource(R.drawable.ic_arrow_left);
                                        ((T2pFragmentSettlePaymentBinding) binding).includeToolbar.imgToolbarLeft.setOnClickListener(new T2PSettlePaymentFragment$$ExternalSyntheticLambda0(this));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvPaymentQuantity.setText(response.getSaleCount());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvPaymentAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCount()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvRewardQuantity.setText(response.getSaleCountRwd());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvRewardAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCountRwd()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvInstallmentQuantity.setText(response.getSaleCountInst());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvInstallmentAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCountInst()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvAeQuantity.setText(response.getSaleCountAE());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvAeAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCountAE()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvCupQuantity.setText(response.getSaleCountCUP());
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvCupAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getSaleAmountCountCUP()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvPaymentQuantity.setText(response.getRefundCount());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvPaymentAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCount()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvRewardQuantity.setText(response.getRefundCountRwd());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvRewardAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCountRwd()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvInstallmentQuantity.setText(response.getRefundCountInst());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvInstallmentAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCountInst()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvAeQuantity.setText(response.getRefundCountAE());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvAeAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCountAE()))));
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvCupQuantity.setText(response.getRefundCountCUP());
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvCupAmount.setText(String.format(getString(R.string.currency_prefix_format), EncodeUtil.convertThousandSeparator(Integer.parseInt(response.getRefundAmountCountCUP()))));
                                    }
                                    break;
                                // Puts the given text unchanged into the payment block's
                                // transaction type.
                                case 34:
                                    {
                                        final String transactionType = (String) args[0];
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvTransactionType.setText(transactionType);
                                    }
                                    break;
                                // Puts the given text unchanged into the refund block's
                                // transaction type.
                                case 35:
                                    {
                                        final String transactionType = (String) args[0];
                                        ((T2pFragmentSettlePaymentBinding) binding).includeRefund.tvTransactionType.setText(transactionType);
                                    }
                                    break;
                                // Puts the given text unchanged into the payment block's total.
                                case 36:
                                    {
                                        final String amount = (String) args[0];
                                        ((T2pFragmentSettlePaymentBinding) binding).includePayment.tvTotalAmount.setText(amount);
                                    }
                                    break;
                                case 37:
                                    // Parent view setup completes before setupSearchResultView
                                    // changes visibility and listeners on the new view.
                                    super.onViewCreated((View) args[0], (Bundle) args[1]);
                                    setupSearchResultView();
                                    break;
                                default:
                                    // The parent receives the remainder rather than the original
                                    // id, so it works from an already-reduced value.
                                    return super.dispatch(selector, args);
                            }
                        } else {
                            // The parent's handling runs first. Then the fragment in
                            // R.id.layoutConteiner of the parent manager is looked up, and if none
                            // is found the call ends with null.
                            super.onConfigurationChanged((Configuration) args[0]);
                            final Fragment container;
                            final String tag;
                            try {
                                container = getParentFragmentManager().findFragmentById(R.id.layoutConteiner);
                                if (container == null) {
                                    return null;
                                }
                                tag = container.getTag();
                            } catch (Exception e) {
                                // Any failure during the lookup, such as the IllegalStateException
                                // getParentFragmentManager throws when the fragment is not
                                // attached, is logged by class name only and stops the call.
                                CTBCDebugLog.printLine(e.getClass().getSimpleName());
                                return null;
                            }
                            // Decode the string the container's tag is compared with
                            int seed = RandomSource2.nextInt();
                            // base is kept to 16 bits. base + base below is int arithmetic, so the
                            // doubling cannot wrap at 16 bits.
                            short base = (short) ((~seed | 0x6342) & (seed | 0xffff9cbd));
                            // Holds at most 24 code points. A longer sequence from the cursor
                            // would throw ArrayIndexOutOfBoundsException, which neither try block
                            // here catches.
                            int[] codes = new int[24];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                // Each character selects its own ByteTransform, which maps it to a
                                // code before masking and back to a character afterwards.
                                ByteTransform transform = ByteTransform.of(ch);
                                int value = transform.toCode(ch);
                                short[] keys = KeyTable.keys;
                                // Keys are reused cyclically. With a table of length 4, index 5
                                // takes keys[1].
                                short key = keys[index % keys.length];
                                int doubled = base + base;
                                // (doubled & index) + (doubled | index) equals doubled + index,
                                // and + binds tighter than ^, so mask is key xor (doubled +
                                // index). With doubled 6 and index 3: 2 + 7 = 9 = 6 + 3.
                                int mask = key ^ (doubled & index) + (doubled | index);
                                // (mask & value) + (value | mask) likewise equals mask + value.
                                // For example, mask 5 and value 3 give 1 + 7 = 8.
                                codes[index] = transform.fromCode((mask & value) + (value | mask));
                                // Advances index by exactly one. Even 4 gives 5 + 0 = 5; odd 5
                                // gives 5 + 1 = 6.
                                index = (index | 1) + (index & 1);
                            }
                            // index now counts the decoded code points, so only the filled entries
                            // of codes form the string.
                            String expectedTag = new String(codes, 0, index);
                            try {
                                // A null tag makes equals throw NullPointerException, which the
                                // catch below logs before returning null.
                                if (tag.equals(expectedTag)) {
                                    // Detach and attach are committed as two separate
                                    // transactions. Detaching destroys the container fragment's
                                    // view and attaching rebuilds it, so it is laid out again for
                                    // the new configuration.
                                    getParentFragmentManager().beginTransaction().detach(container).commit();
                                    getParentFragmentManager().beginTransaction().attach(container).commit();
                                }
                            } catch (Exception e) {
                                CTBCDebugLog.printLine(e.getClass().getSimpleName());
                                return null;
                            }
                        }
                    } else {
                        // Base observers are registered before this fragment's nine. Each observer
                        // is tied to getViewLifecycleOwner, so it is removed when the view is
                        // destroyed, and this branch throws IllegalStateException if it runs while
                        // no view exists.
                        super.subscribeObservers();
                        // Each observer object calls a public static entry point, which passes
                        // through dispatchStatic to the matching private helper and then into
                        // dispatch3.
                        viewModel.isSettleEmpty.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda4(this));
                        viewModel.settleResponse.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda5(this));
                        viewModel.checkSettleResponse.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda6(this));
                        viewModel.transactionPaymentQuantity.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda7(this));
                        viewModel.transactionRefundQuantity.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda8(this));
                        viewModel.transactionPaymentAmount.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda9(this));
                        viewModel.transactionRefundAmount.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda10(this));
                        viewModel.isSettleSuccess.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda11(this));
                        viewModel.searchDate.observe(getViewLifecycleOwner(), new T2PSettlePaymentFragment$$ExternalSyntheticLambda12(this));
                    }
                } else {
                    // Returns whatever initViewBinding_2 produces, which is itself another
                    // dispatch3 call.
                    return initViewBinding_2((LayoutInflater) args[0], (ViewGroup) args[1]);
                }
            } else {
                // Returns the field as it is, with no creation and no null check.
                return viewModel;
            }
        } else {
            // attachToParent is false because the fragment framework adds the returned root to the
            // container itself; attaching here would add it twice.
            return T2pFragmentSettlePaymentBinding.inflate((LayoutInflater) args[0], (ViewGroup) args[1], false);
        }
        // Reached by every branch that only updates views or calls the view model.
        return null;
    }

    private void updateEmptyState(final Boolean isEmpty) {
        // Like every private helper in this class, this forwards its argument with a fixed id, and
        // the branch that id reaches depends on the divisor at call time.
        dispatch3(367221, isEmpty);
    }

    @Override
    protected ViewBinding initViewBinding(final LayoutInflater inflater, final ViewGroup group) {
        // A null result passes the cast and is returned as is. Any other non-ViewBinding result
        // throws ClassCastException.
        final ViewBinding dispatch3 = (ViewBinding) dispatch3(359778, inflater, group);
        return dispatch3;
    }

    private void showTransactionType(final String transactionType) {
        dispatch3(244828, transactionType);
    }

    private void onBackClick(final View view) {
        dispatch3(74212, view);
    }

    private void setupSearchResultView() {
        // Sends an empty args array, so a branch that reads args[0] would throw
        // ArrayIndexOutOfBoundsException.
        dispatch3(152092);
    }

    private void onCloseClick(final View view) {
        dispatch3(92749, view);
    }

    private void showRefundTransactionType(final String transactionType) {
        dispatch3(25998, transactionType);
    }

    private void showPaymentTotalAmount(final String amount) {
        dispatch3(144687, amount);
    }

    public static void $r8$lambda$qk1mc0NorYNQyKz3d0YgoGU_2Ys(final T2PSettlePaymentFragment fragment, final View view) {
        // The fragment travels as args[0] so that the static router can call a private helper on
        // it.
        dispatchStatic(55653, fragment, view);
    }

    static {
        // Runs once, when the class is initialized. The short passed to TextDecoder comes from
        // SecureRandomSource xored with a constant.
        TAG = TextDecoder.buildString("", (short) (SecureRandomSource.nextInt() ^ 0x297c));
    }

    protected T2pFragmentSettlePaymentBinding initViewBinding_2(final LayoutInflater inflater, final ViewGroup group) {
        // Same cast rule as initViewBinding: null passes through, and any other type throws
        // ClassCastException.
        final T2pFragmentSettlePaymentBinding dispatch3 = (T2pFragmentSettlePaymentBinding) dispatch3(300430, inflater, group);
        return dispatch3;
    }

    public static void $r8$lambda$zQGhztfAnv30qppcL7WH2aLWppI(T2PSettlePaymentFragment fragment, String value) {
        dispatchStatic(126126, fragment, value);
    }

    public static void $r8$lambda$WS1xIqD_7snKXWnVn958bV0QMUM(final T2PSettlePaymentFragment fragment, final Boolean value) {
        dispatchStatic(144667, fragment, value);
    }

    public static void $r8$lambda$rNoC0gZ633jkYhudRyifnz2Nkpk(final T2PSettlePaymentFragment fragment, final WSDLAdditionalData2005Response response) {
        dispatchStatic(44527, fragment, response);
    }

    private void setSearchDate(final String date) {
        dispatch3(248532, date);
    }

    public static void $r8$lambda$8ZX8MYj_9BPckLuGZTYDj4Nq8Z8(final T2PSettlePaymentFragment fragment, final View view) {
        dispatchStatic(296729, fragment, view);
    }

    @Override
    protected T2PBaseViewModel getViewModel() {
        // Null passes the cast, so callers of getViewModel can receive null.
        return (T2PBaseViewModel) dispatch3(92728);
    }

    private void showSearchResult(final WSDLAdditionalData2007Response response) {
        dispatch3(118721, response);
    }

    public static void $r8$lambda$Qr9_ykh2KWlMlriTrZcpUNVnp9I(T2PSettlePaymentFragment fragment, View view) {
        dispatchStatic(285607, fragment, view);
    }

    private void onToolbarBackClick(final View view) {
        dispatch3(204021, view);
    }

    /**
     * Uses the same modulo scheme as dispatch3. Remainders 8 to 20 each cast args[0] to the
     * fragment and args[1] to the helper's parameter type, then call that private helper. Any
     * other remainder does nothing, and the method always returns null.
     */
    public static Object dispatchStatic(int id, Object... args) {
        switch (id % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 8:
                ((T2PSettlePaymentFragment) args[0]).showPaymentTotalAmount((String) args[1]);
                break;
            case 9:
                ((T2PSettlePaymentFragment) args[0]).onConfirmClick((View) args[1]);
                break;
            case 10:
                ((T2PSettlePaymentFragment) args[0]).showSearchResult((WSDLAdditionalData2007Response) args[1]);
                break;
            case 11:
                ((T2PSettlePaymentFragment) args[0]).showRefundTotal((String) args[1]);
                break;
            case 12:
                ((T2PSettlePaymentFragment) args[0]).setSearchDate((String) args[1]);
                break;
            case 13:
                ((T2PSettlePaymentFragment) args[0]).onBackClick((View) args[1]);
                break;
            case 14:
                ((T2PSettlePaymentFragment) args[0]).onToolbarBackClick((View) args[1]);
                break;
            case 15:
                ((T2PSettlePaymentFragment) args[0]).showTransactionType((String) args[1]);
                break;
            case 16:
                ((T2PSettlePaymentFragment) args[0]).updateEmptyState((Boolean) args[1]);
                break;
            case 17:
                ((T2PSettlePaymentFragment) args[0]).showSuccessDialog((Boolean) args[1]);
                break;
            case 18:
                ((T2PSettlePaymentFragment) args[0]).onCloseClick((View) args[1]);
                break;
            case 19:
                ((T2PSettlePaymentFragment) args[0]).showSettleResponse((WSDLAdditionalData2005Response) args[1]);
                break;
            case 20:
                ((T2PSettlePaymentFragment) args[0]).showRefundTransactionType((String) args[1]);
                break;
        }
        return null;
    }

    private void showSuccessDialog(final Boolean isSuccess) {
        dispatch3(25991, isSuccess);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Lets callers that hold the base type reach this fragment's dispatch3. Remainders with no
        // branch here still fall back to the parent.
        return dispatch3(id, args);
    }

    public static void $r8$lambda$JW_UgxdxxwAN3GE6o91_nUJCxXo(T2PSettlePaymentFragment fragment, String value) {
        dispatchStatic(233679, fragment, value);
    }

    public static void $r8$lambda$1L6cpOtxiSnNEFAsmvYF93kfNW8(T2PSettlePaymentFragment fragment, String value) {
        dispatchStatic(3717, fragment, value);
    }

    public static void $r8$lambda$FqCzVVL2jqhKrsQtGPK_sZp3iDI(T2PSettlePaymentFragment fragment, String value) {
        dispatchStatic(267059, fragment, value);
    }

    private void showSettleResponse(final WSDLAdditionalData2005Response response) {
        dispatch3(33412, response);
    }

    public static void $r8$lambda$BQHmTOq0HYw_rNs8nvtgiuGFmDs(final T2PSettlePaymentFragment fragment, final WSDLAdditionalData2007Response response) {
        dispatchStatic(29682, fragment, response);
    }

    public static void $r8$lambda$Lvu1TqDSDo1ckQk6rQ2dpNqeRiM(T2PSettlePaymentFragment fragment, View view) {
        dispatchStatic(281897, fragment, view);
    }

    public static void $r8$lambda$pjzqJgrFMm20qQPFzYTynyv7VBI(T2PSettlePaymentFragment fragment, Boolean value) {
        dispatchStatic(237393, fragment, value);
    }

    private void onConfirmClick(final View view) {
        dispatch3(196602, view);
    }

    private void showRefundTotal(final String amount) {
        dispatch3(40826, amount);
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        // The Configuration travels as args[0]. The branch that reads it calls
        // super.onConfigurationChanged before touching the container fragment.
        dispatch3(284172, configuration);
    }

    public static void $r8$lambda$SRnFSSOxGk_BfvOZBblArjZKeqU(T2PSettlePaymentFragment fragment, String value) {
        dispatchStatic(255936, fragment, value);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        // The view and saved state travel as args[0] and args[1]. The bundle is null when there is
        // no saved state.
        dispatch3(152106, view, bundle);
    }

    @Override
    protected void subscribeObservers() {
        // Sends no arguments, so the branch reached must not read args.
        dispatch3(111277);
    }
}
