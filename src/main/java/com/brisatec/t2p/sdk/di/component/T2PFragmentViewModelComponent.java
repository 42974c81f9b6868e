/*
 * Declares a fragment-scoped component with one members-injection method per screen fragment,
 * covering scanning, card proximity, signatures, redemption, installments, settlement, search,
 * results, details and confirmation. Each method takes the fragment to fill and returns nothing,
 * so the fragment gets its dependencies as a side effect. DaggerT2PFragmentViewModelComponent's
 * builder makes its implementation from a T2PFragmentViewModelModule and a parent application
 * component.
 */
package com.brisatec.t2p.sdk.di.component;

import com.brisatec.t2p.sdk.di.scoped.FragmentScoped;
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
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetFragment;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardFragment;

@FragmentScoped
public interface T2PFragmentViewModelComponent {
  void injectT2PScanQRCodeFragment(T2PScanQRCodeFragment fragment);

  void injectT2PProximityCardFragment(T2PProximityCardFragment fragment);

  void injectT2PSignatureBoardFragment(T2PSignatureBoardFragment fragment);

  void injectT2PConfirmRedeemBonusPointsFragment(T2PConfirmRedeemBonusPointsFragment fragment);

  void injectT2PConfirmInstallmentsFragment(T2PConfirmInstallmentsFragment fragment);

  void injectT2PSettlePaymentFragment(T2PSettlePaymentFragment fragment);

  void injectT2PPaymentSearchFragment(T2PPaymentSearchFragment fragment);

  /**
   * Takes a T2PConfirmPaymentFragment, so callers holding that fragment inject it through this
   * method name.
   */
  void injectT2PProximitySuccessFragment(T2PConfirmPaymentFragment fragment);

  void injectT2PPaymentResultFragment(T2PPaymentResultFragment fragment);

  void injectT2PTransactionInformationFragment(T2PTransactionInformationFragment fragment);

  void injectT2PSendSignatureBottomSheetFragment(T2PSendSignatureBottomSheetFragment fragment);

  void injectT2PPaymentDetailFragment(T2PPaymentDetailFragment fragment);
}
