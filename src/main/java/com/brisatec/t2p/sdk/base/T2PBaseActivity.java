/*
 * Base activity that builds a Dagger view-model component, injects the concrete activity, inflates
 * its view binding and connects its view model's toast, progress and message LiveData to on-screen
 * feedback. onCreate fixes the order: component build, injection, super.onCreate, binding, then
 * observer subscription. onResume first calls a reflectively located static hook, then applies a
 * fade transition. The progress dialog is created lazily, shared between the progress observer and
 * onDestroy, and dismissed on destroy when showing.
 */
package com.brisatec.t2p.sdk.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.brisatec.t2p.sdk.di.component.DaggerT2PViewModelComponent;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;
import com.brisatec.t2p.sdk.di.component.T2PViewModelComponent;
import com.brisatec.t2p.sdk.di.module.T2PViewModelModule;
import com.brisatec.t2p.sdk.ui.T2PMainActivity;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardActivity;
import com.brisatec.t2p.sdk.util.DialogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.BaseKey;
import app.loader.MethodKey;
import app.loader.MethodSalt;
import app.loader.SharedKey;
import app.loader.StringCipher;
import app.loader.StringDecoder;

public abstract class T2PBaseActivity<B extends ViewBinding> extends FragmentActivity {
    protected T2PViewModelComponent mComponent;
    protected B                     binding;
    protected Dialog mDialogProgress;

    public T2PViewModelComponent getComponent() {
        return mComponent;
    }

    /**
     * getAppComponent() must already return a usable component here, because onCreate calls this
     * before super.onCreate.
     */
    protected void initViewModelComponent() {
        mComponent = DaggerT2PViewModelComponent.builder()
                .t2PApplicationComponent(getAppComponent())
                .t2PViewModelModule(new T2PViewModelModule(this))
                .build();
    }

    protected abstract T2PApplicationComponent getAppComponent();

    protected abstract T2PBaseViewModel getViewModel();

    protected abstract B initViewBinding();

    /**
     * Only the two listed activity types are injected; any other subclass gets no field injection
     * from this method.
     */
    protected void injectActivity() {
        if (this instanceof T2PMainActivity) {
            mComponent.injectT2PMainActivity((T2PMainActivity) this);
        } else if (this instanceof T2PSignatureBoardActivity) {
            mComponent.injectT2PSignatureBoardActivity((T2PSignatureBoardActivity) this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Component build and injection come before super.onCreate, so injected fields already
        // hold values while the framework's onCreate runs.
        initViewModelComponent();
        injectActivity();
        super.onCreate(savedInstanceState);
        // The returned binding's root becomes the content view, so initViewBinding must not return
        // null.
        binding = initViewBinding();
        setContentView(binding.getRoot());

        subscribeObservers();

    }
    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog here keeps it from outliving the destroyed activity's
        // window.
        if (mDialogProgress != null && mDialogProgress.isShowing())
            mDialogProgress.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The hook runs before the transition and before super.onResume, so anything it throws
        // propagates out of onResume.
        invokeResumeHook();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onResume();
    }

    // Calls a static no-argument method whose class and method names are stored encoded.
    private void invokeResumeHook() {
        // The class and method names are produced by decoding fixed strings with keys combined
        // from the app.loader key providers; a class or method that cannot be found raises a
        // reflective exception that is rethrown below.
        try {
            int classKey = BaseKey.get() ^ 0x83b3b745;
            Class<?> hookClass = Class.forName(StringDecoder.decode("kU\u001d84", (short) (SharedKey.get() ^ 0xffff8c26),
                    (short) (classKey ^ SharedKey.get())));
            int methodSeed = MethodKey.get();
            int methodMask = (~methodSeed | 0xe60d7c72) & (0x19f2838d | methodSeed);
            int salt = MethodSalt.get();
            int shared = SharedKey.get();
            Method hook = hookClass.getDeclaredMethod(StringCipher.decode("sk",
                    (short) (methodMask & ~shared | ~methodMask & shared),
                    (short) ((~salt & 0xa659cd26 | 0x59a632d9 & salt) ^ SharedKey.get())));
            try {
                hook.setAccessible(true);
                hook.invoke(null);
            } catch (InvocationTargetException e) {
                // Unwraps the hook's own exception so callers see it directly instead of an
                // InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // Every failure, checked or unchecked, leaves through rethrow; the throw keyword only
            // satisfies the compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable, so no runtime check happens and the original
        // throwable is thrown as is.
        throw (T) thrown;
    }

    /**
     * getViewModel() is called once per observer; a null view model means no feedback is wired,
     * and each observer follows this activity's lifecycle.
     */
    protected void subscribeObservers() {
        if (getViewModel() != null) {
            getViewModel().toast.observe(this, T2PBaseActivity.this::toastObserved);
            getViewModel().progressBar.observe(this, T2PBaseActivity.this::progressObserved);
            getViewModel().message.observe(this, T2PBaseActivity.this::messageObserved);
        }
    }

    private void toastObserved(String message) {
        showToast(message);
    }


    private void messageObserved(String message) {
        showMessageDialog(message);
    }

    private void progressObserved(Boolean isShow) {
        setProgressVisible(isShow);
    }


    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }


    /**
     * Skipped while the activity is finishing, so no dialog is opened for an activity on its way
     * out.
     */
    private void showMessageDialog(String message) {
        if (!isFinishing()) {
            DialogUtil.showMessageDialog(this, getSupportFragmentManager(), message, null);
        }
    }


    /**
     * isVisible is unboxed, so a null value posted to progressBar throws NullPointerException.
     */
    private void setProgressVisible(Boolean isVisible) {
        if (isVisible) {
            if (!isFinishing()) {
                // Created once and reused; the following null check covers initProgressDialog
                // returning null.
                if (mDialogProgress == null) {
                    mDialogProgress = DialogUtil.initProgressDialog(this);
                }
                if (mDialogProgress != null && !mDialogProgress.isShowing()) {
                    mDialogProgress.show();
                }
            }
        } else {
            // Hiding needs no finishing check, and dismiss is called even when the dialog is not
            // showing.
            if (mDialogProgress != null) {
                mDialogProgress.dismiss();
            }
        }
    }


}
