/*
 * Throttles a view's clicks: the constructor replaces the view's click listener with one that
 * forwards a click to the given listener at most once per 500 ms.
 */
package com.brisatec.t2p.sdk.base;

import android.view.View;

public class OnceTimeClickController {
    private long lastClickTime = System.currentTimeMillis();
    private final View.OnClickListener listener;


    public OnceTimeClickController(View view, View.OnClickListener listener) {
        this.listener = listener;
        view.setOnClickListener(v -> {
            onViewClicked(v);
        });
    }


    private void onViewClicked(View v) {
        // Strict comparison, so a click exactly 500 ms later is dropped; lastClickTime starts at
        // construction, so clicks in the first 500 ms after creation are dropped too.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            listener.onClick(v);
        }
    }
}
