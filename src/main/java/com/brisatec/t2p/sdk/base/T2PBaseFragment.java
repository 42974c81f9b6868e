/*
 * Base for the SDK's screen fragments. On creation it builds a per-fragment dependency component
 * from the host activity's application component and injects the concrete subclass, then inflates
 * the subclass's view binding. Once the view exists, it subscribes to four streams of the
 * subclass's view model and turns each into UI: a short toast, a lazily created progress dialog, a
 * message dialog, or finishing the activity. The progress dialog is state shared between that
 * observer and view teardown, which dismisses and drops it.
 */
package com.brisatec.t2p.sdk.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.brisatec.t2p.sdk.di.component.DaggerT2PFragmentViewModelComponent;
import com.brisatec.t2p.sdk.di.component.T2PFragmentViewModelComponent;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeFragment;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchFragment;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailFragment;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentFragment;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentFragment;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationFragment;
import com.brisatec.t2p.sdk.ui.transaction.installments.T2PConfirmInstallmentsFragment;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardFragment;
import com.brisatec.t2p.sdk.ui.transaction.redeem.T2PConfirmRedeemBonusPointsFragment;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultFragment;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardFragment;
import com.brisatec.t2p.sdk.util.DialogUtil;

import app.loader.FragmentTouchListener;

public abstract class T2PBaseFragment<B extends ViewBinding> extends Fragment {

    /**
     * Created on the first show request and reused across hide and show; reset to null in
     * onDestroyView.
     */
    protected Dialog mDialogProgress;

    /**
     * Set in onCreateView and null before it, so anything that reads binding must run after that
     * call.
     */
    public B binding;

    /**
     * Built in onCreate before injection, because injectFragment calls it directly.
     */
    protected T2PFragmentViewModelComponent mComponent;

    /**
     * Called four times on each view creation, once per observed stream, so it should return the
     * same view model each time.
     */
    protected abstract T2PBaseViewModel getViewModel();

    /**
     * inflate layout file
     *
     * @param inflater  inflater
     * @param container container
     * @return view binding
     */
    protected abstract B initViewBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    protected void initFragmentViewModelComponent() {
        // Casts the host to T2PBaseActivity, so this fragment may only be attached to such an
        // activity.
        mComponent = DaggerT2PFragmentViewModelComponent.builder()
                .t2PApplicationComponent(((T2PBaseActivity) getActivity()).getAppComponent())
                .t2PFragmentViewModelModule(new T2PFragmentViewModelModule(this))
                .build();
    }

    protected void injectFragment() {
        // Picks the injector by runtime class, and the first match wins; a subclass matching none
        // of these is not injected.
        if (this instanceof T2PProximityCardFragment) mComponent.injectT2PProximityCardFragment((T2PProximityCardFragment) this);
        else if (this instanceof T2PSignatureBoardFragment) mComponent.injectT2PSignatureBoardFragment((T2PSignatureBoardFragment) this);
        else if (this instanceof T2PConfirmPaymentFragment) mComponent.injectT2PProximitySuccessFragment((T2PConfirmPaymentFragment) this);
        else if (this instanceof T2PConfirmInstallmentsFragment) mComponent.injectT2PConfirmInstallmentsFragment((T2PConfirmInstallmentsFragment) this);
        else if (this instanceof T2PConfirmRedeemBonusPointsFragment) mComponent.injectT2PConfirmRedeemBonusPointsFragment((T2PConfirmRedeemBonusPointsFragment) this);
        else if (this instanceof T2PTransactionInformationFragment) mComponent.injectT2PTransactionInformationFragment((T2PTransactionInformationFragment) this);
        else if (this instanceof T2PPaymentResultFragment) mComponent.injectT2PPaymentResultFragment((T2PPaymentResultFragment) this);
        else if (this instanceof T2PPaymentSearchFragment) mComponent.injectT2PPaymentSearchFragment((T2PPaymentSearchFragment) this);
        else if (this instanceof T2PPaymentDetailFragment) mComponent.injectT2PPaymentDetailFragment((T2PPaymentDetailFragment) this);
        else if (this instanceof T2PSettlePaymentFragment) mComponent.injectT2PSettlePaymentFragment((T2PSettlePaymentFragment) this);
        else if (this instanceof T2PScanQRCodeFragment) mComponent.injectT2PScanQRCodeFragment((T2PScanQRCodeFragment) this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the component must exist before injectFragment, and both run before
        // super.onCreate.
        initFragmentViewModelComponent();
        injectFragment();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = initViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner ties the observers to the current view rather
        // than to the fragment.
        subscribeObservers();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving its view; clearing the field makes the
        // next show build a new one.
        if (mDialogProgress != null) mDialogProgress.dismiss();
        mDialogProgress = null;
        super.onDestroyView();
    }

    protected void addRootTouchRequireFocus() {
        // Reads binding, so call this only after onCreateView.
        binding.getRoot().setOnTouchListener(new FragmentTouchListener(this));
    }

    protected void subscribeObservers() {
        getViewModel().toast.observe(getViewLifecycleOwner(), this::showToast);
        getViewModel().progressBar.observe(getViewLifecycleOwner(), this::toggleProgressDialog);
        getViewModel().message.observe(getViewLifecycleOwner(), this::showMessageDialog);
        getViewModel().isFinish.observe(getViewLifecycleOwner(), this::finishActivity);
    }

    /** The end of the subclasses' call routing: a slot no page holds does nothing. */
    public Object dispatch(int slot, Object... args) {
        return null;
    }

    private void showToast(String message) {
        if (getActivity() != null) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void toggleProgressDialog(Boolean show) {
        if (getActivity() != null) {
            if (show) {
                // disable when activity is finishing
                if (getActivity().isFinishing()) return;

                // Built lazily; the null check guards against initProgressDialog giving no dialog,
                // and isShowing stops a second show of a visible one.
                if (mDialogProgress == null) mDialogProgress = DialogUtil.initProgressDialog(getActivity());
                if (mDialogProgress != null && !mDialogProgress.isShowing()) mDialogProgress.show();
            } else {
                // Hiding only dismisses the dialog; the instance is kept for the next show.
                if (mDialogProgress != null) mDialogProgress.dismiss();
            }
        }
    }

    private void showMessageDialog(String message) {
        // Skipped while the activity is finishing, as the progress dialog is, whereas toasts are
        // skipped only when there is no activity.
        if (getActivity() != null && !getActivity().isFinishing())
            DialogUtil.showMessageDialog(getActivity(), getChildFragmentManager(), message, null);
    }

    private void finishActivity(Boolean isFinish) {
        // Only true finishes the activity; false is ignored.
        if (isFinish && getActivity() != null)
            getActivity().finish();
    }
}
