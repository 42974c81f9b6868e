/*
 * Base DialogFragment whose view comes from a ViewBinding that the subclass provides; onCreateView
 * keeps the parent container and the binding in fields for subclasses.
 */
package com.brisatec.t2p.sdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

public abstract class T2PBaseDialog<B extends ViewBinding> extends DialogFragment {

    /**
     * Initial view binding.
     */
    protected abstract B initViewBinding(LayoutInflater inflater, ViewGroup container);

    protected B binding;
    protected ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before inflation so that initViewBinding and later code can read it; it is null
        // when the fragment is shown as a dialog.
        this.container = container;
        binding = initViewBinding(inflater, container);
        return binding.getRoot();
    }
}
