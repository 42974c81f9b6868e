package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

/**
 * The binding of t2p_activity_main: the SDK's screen, a fragment container between two spacers that take the height
 * of the status bar (viewTop) and of the navigation bar (viewBottom).
 */
public final class T2pActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View viewTop;
    @NonNull
    public final FrameLayout layoutConteiner;
    @NonNull
    public final View viewBottom;

    private T2pActivityMainBinding(@NonNull LinearLayout rootView, @NonNull View viewTop, @NonNull FrameLayout container,
                                   @NonNull View viewBottom) {
        this.rootView = rootView;
        this.viewTop = viewTop;
        this.layoutConteiner = container;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static T2pActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static T2pActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.t2p_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static T2pActivityMainBinding bind(@NonNull View rootView) {
        int id = R.id.view_top;
        View viewTop = ViewBindings.findChildViewById(rootView, id);
        if (viewTop != null) {
            id = R.id.layoutConteiner;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.view_bottom;
                View viewBottom = ViewBindings.findChildViewById(rootView, id);
                if (viewBottom != null) {
                    return new T2pActivityMainBinding((LinearLayout) rootView, viewTop, container, viewBottom);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
