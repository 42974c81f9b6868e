/*
 * Declares an activity-scoped component whose two methods inject dependencies into the main
 * activity and the signature board activity.
 */
package com.brisatec.t2p.sdk.di.component;

import com.brisatec.t2p.sdk.di.scoped.ActivityScoped;
import com.brisatec.t2p.sdk.ui.T2PMainActivity;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardActivity;

@ActivityScoped
public interface T2PViewModelComponent {
  void injectT2PSignatureBoardActivity(T2PSignatureBoardActivity activity);

  void injectT2PMainActivity(T2PMainActivity activity);
}
