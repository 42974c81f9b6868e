/*
 * Base for full-height bottom-sheet fragments backed by a T2PBaseViewModel and a ViewBinding.
 * onCreate builds the Dagger component from the host T2PBaseActivity and injects the
 * send-signature subclass. onCreateView inflates the binding, and onStart stretches the sheet and
 * locks dragging. onViewCreated subscribes the toast, progressBar, message and isFinish LiveData
 * streams to private handlers that show a Toast, a progress dialog or a message dialog, or finish
 * the activity. The progress dialog is shared state that is created lazily and released in
 * onDestroyView.
 */
package com.brisatec.t2p.sdk.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.di.component.DaggerT2PFragmentViewModelComponent;
import com.brisatec.t2p.sdk.di.component.T2PFragmentViewModelComponent;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetFragment;
import com.brisatec.t2p.sdk.util.DialogUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.loader.KeyTable;
import app.loader.KeyboardDismissTouchListener;

public abstract class T2PBaseBottomSheetDialogFragment<B extends ViewBinding> extends BottomSheetDialogFragment {

    /**
     * Set in initFragmentViewModelComponent and null until onCreate runs;
     * injectBottomSheetFragment dereferences it.
     */
    protected T2PFragmentViewModelComponent mComponent;

    /**
     * Dependency injection
     */
    protected void injectBottomSheetFragment() {
        if (this instanceof T2PSendSignatureBottomSheetFragment) {
            // Only this subclass is injected here; other subclasses get no injection from this
            // method unless they override it.
            mComponent.injectT2PSendSignatureBottomSheetFragment((T2PSendSignatureBottomSheetFragment) this);
        }
    }

    /**
     * Initialize T2PFragmentViewModelModule
     */
    protected void initFragmentViewModelComponent() {
        // The cast requires the host to be a T2PBaseActivity, otherwise it throws
        // ClassCastException; the activity is already attached when onCreate calls this.
        mComponent = DaggerT2PFragmentViewModelComponent.builder()
                .t2PApplicationComponent(((T2PBaseActivity) getActivity()).getAppComponent())
                .t2PFragmentViewModelModule(new T2PFragmentViewModelModule(this))
                .build();
    }

    /**
     * Get ViewModel Object
     */
    protected abstract T2PBaseViewModel getViewModel();

    /**
     * Called from onCreateView with the inflater and parent; the root of the returned binding
     * becomes the fragment's view.
     */
    protected abstract B initViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Null until onCreateView, so addRootTouchRequireFocus and subclasses may use it only after
     * that.
     */
    public B binding;

    protected Dialog mDialogProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The component must exist before injection, since injectBottomSheetFragment calls through
        // mComponent.
        initFragmentViewModelComponent();

        injectBottomSheetFragment();
        super.onCreate(savedInstanceState);
        // setStyle still takes effect here because DialogFragment builds the dialog later, in
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.T2PBottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 初始化ViewBinding 將布局檔案與 ViewBinding 進行綁定。
        binding = initViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // Stretch the sheet to full height, set its state and disable dragging.
        super.onStart();
        // getDialog() is null when the fragment is hosted as a plain view instead of as a dialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material container view that BottomSheetBehavior is
            // attached to.
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Mutates the existing params object in place, so the sheet fills the window
                // height.
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                int key = KeyTable.value();
                // The state value is computed from KeyTable.value() through this bitwise mix, so
                // it depends on what that call returns.
                behavior.setState((~key | 0x8cda0f0) & (0xf7325f0f | key));
                behavior.setDraggable(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeObservers();
    }

    @Override
    public void onDestroyView() {
        // The progress dialog belongs to the host window; drop it with the view so it is rebuilt
        // when the observers deliver the progress value again.
        if (null != mDialogProgress) {
            mDialogProgress.dismiss();
            mDialogProgress = null;
        }
        super.onDestroyView();
    }

    protected void subscribeObservers() {
        // Tied to the view lifecycle owner, so these observers stop with the view, and LiveData
        // redelivers its current value to the new ones after the view is recreated.
        getViewModel().toast.observe(getViewLifecycleOwner(), this::showToast);
        getViewModel().progressBar.observe(getViewLifecycleOwner(), this::showProgress);
        getViewModel().message.observe(getViewLifecycleOwner(), this::showMessageDialog);
        getViewModel().isFinish.observe(getViewLifecycleOwner(), this::finishActivity);
    }

    /**
     * Installs a touch listener on the root view.
     */
    protected void addRootTouchRequireFocus() {
        // Needs binding to be set, so call it after onCreateView; it replaces any touch listener
        // already set on the root.
        binding.getRoot().setOnTouchListener(new KeyboardDismissTouchListener(this));
    }

    /**
     * 共用元件
     * - Toast
     * - MessageDialog
     * - ProgressDialog
     */
    private void showToast(String msg) {
        // Skipped while the fragment is detached, since Toast needs a context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress(Boolean isShow) {
        if (getActivity() != null) {
            if (isShow) {
                if (getActivity().isFinishing()) {
                    return;
                }
                // Created once and reused; a later false only dismisses it and keeps the instance.
                if (null == mDialogProgress) {
                    mDialogProgress = DialogUtil.initProgressDialog(getActivity());
                }

                // The isShowing check keeps repeated true values from calling show() on a dialog
                // that is already open.
                if ((null != mDialogProgress) && !mDialogProgress.isShowing()) {
                    mDialogProgress.show();
                }
            } else {
                if (null != mDialogProgress) {
                    mDialogProgress.dismiss();
                }
            }
        }
    }

    /**
     * Show message dialog
     */
    private void showMessageDialog(String msg) {
        if ((getActivity() != null) && !getActivity().isFinishing()) {
            // Passes this sheet's child fragment manager, not the activity's.
            DialogUtil.showMessageDialog(getActivity(), getChildFragmentManager(), msg, null);
        }
    }

    /**
     * Finishes the host activity when requested.
     */
    private void finishActivity(Boolean isFinished) {
        if (isFinished && (getActivity() != null)) {
            // Finishes the whole host activity, which also closes this sheet.
            getActivity().finish();
        }
    }

    // Entry points used by the synthetic observer classes.
    public static void $r8$lambda$4w3yl5E3wtnoRqFI7AJQhUY0f2I(T2PBaseBottomSheetDialogFragment fragment, Boolean isFinished) {
        // Target of ExternalSyntheticLambda3.
        fragment.finishActivity(isFinished);
    }

    public static void $r8$lambda$7qcbUqKzC84UFyaqGS0Ockb7LqY(T2PBaseBottomSheetDialogFragment fragment, String msg) {
        // Target of ExternalSyntheticLambda2.
        fragment.showMessageDialog(msg);
    }

    public static void $r8$lambda$C9OzYWGe0Eq_ZOvbd51DEZFOL84(T2PBaseBottomSheetDialogFragment fragment, String msg) {
        // Target of ExternalSyntheticLambda0.
        fragment.showToast(msg);
    }

    public static void $r8$lambda$pTYOp36FyAy_zLraoSDZalsd4xc(T2PBaseBottomSheetDialogFragment fragment, Boolean isShow) {
        // Target of ExternalSyntheticLambda1.
        fragment.showProgress(isShow);
    }
}
