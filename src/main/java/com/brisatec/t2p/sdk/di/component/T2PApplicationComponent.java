/*
 * Declares a Singleton-annotated application graph whose methods each return one dependency:
 * several repositories, Gson, the keystore, a RecentAppReceiver and the WSDL, preference, location
 * and SDK managers. The fragment and activity component builders hold an instance of this
 * interface as their parent and require it before they build.
 */
package com.brisatec.t2p.sdk.di.component;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PCheckRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.repository.T2PSettleRepository;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.RecentAppReceiver;
import com.google.gson.Gson;

import javax.inject.Singleton;

@Singleton
public interface T2PApplicationComponent {
  /**
   * The repository factory is also the first of the nine dependencies that
   * T2PViewModelFactory_Factory takes.
   */
  T2PRepositoryFactory providerT2PRepositoryFactory();

  T2PUserRepository providerT2PUserRepository();

  T2PCancelTransactionRepository provideroT2PCancelTransactionRepository();

  T2PRefundTransactionRepository providerT2PRefundTransactionRepository();

  Gson providerGson();

  T2PKeystore providerT2PKeystore();

  WSDLManager providerWSDLManager();

  PrefManager providerPrefManager();

  CTBCTapToPhoneSDK providerCTBCTapToPhoneSDK();

  T2PLocationManager providerT2PLocationManager();

  RecentAppReceiver providerRecentAppReceiver();

  T2PSettleRepository providerT2PSettleRepository();

  T2PTransactionRepository providerT2PTransactionRepository();

  T2PCheckRepository providerT2PCheckRepository();
}
