/*
 * Creates activity-bound objects for the view layer: a resource provider, an SDK manager built
 * from preferences and Gson, and the main view model. Each provide method forwards its arguments
 * with a fixed id to dispatch. dispatch picks what to construct from the id's remainder against a
 * RandomSource-derived divisor, returning null when nothing matches. All three builders use the
 * FragmentActivity given to the constructor.
 */
package com.brisatec.t2p.sdk.di.module;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProviderImpl;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManagerImpl;
import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;
import com.google.gson.Gson;

import app.loader.RandomSource;

public class T2PViewModelModule {
    
    
    /**
     * Passed to every object built here; it is set only by the constructor.
     */
    private final FragmentActivity activity;
    
    public T2PViewModelModule(FragmentActivity activity) { this.activity = activity; }
    
    /**
     * Called by the resource-provider factory, whose null check rejects a null result.
     */
    T2PResourceProvider provideResourceProvider() {
        return (T2PResourceProvider) dispatch(285594);
    }
    
    T2PMainViewModel provideMainViewModel(T2PViewModelFactory factory) {
        return (T2PMainViewModel) dispatch(226252, factory);
    }
    
    SDKManager provideSDKManager(PrefManager prefManager, Gson gson){
        return (SDKManager) dispatch(356066, prefManager, gson);
    }

    // Picks the object to build from the remainder of the id.
    private Object dispatch(int seed, Object... args) {
        // The divisor is recomputed from RandomSource on each call; Java's % throws
        // ArithmeticException if it is zero and keeps the sign of seed.
        int offset = seed % (RandomSource.nextInt() ^ 0x7c4c1f39);
        if (offset != 1) {
            if (offset != 2) {
                if (offset != 3) {
                    return null;
                }
                // args[0] must be a T2PViewModelFactory or the cast throws ClassCastException.
                T2PViewModelFactory factory = (T2PViewModelFactory) args[0];
                // ViewModelProvider scopes the model to the activity, so repeated calls return the
                // same T2PMainViewModel while the activity's ViewModelStore lives. The factory is
                // used only to create it.
                return new ViewModelProvider(activity, factory).get(T2PMainViewModel.class);
            }
            // Expects preferences at index 0 and Gson at index 1.
            PrefManager prefManager = (PrefManager) args[0];
            Gson gson = (Gson) args[1];
            return new SDKManagerImpl(activity, prefManager, gson);
        }
        // Each matching call builds a new T2PResourceProviderImpl; nothing is cached here.
        return new T2PResourceProviderImpl(activity);
    }

    public Object invoke(int seed, Object... args) {
        return dispatch(seed, args);
    }
}
