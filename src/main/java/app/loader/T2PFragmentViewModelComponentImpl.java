/*
 * Wires view models into the payment SDK's fragments through a chain of Dagger providers. The
 * constructor runs initialize once. That step pulls shared services such as Gson, the keystore and
 * the preference manager from the application component and combines them with module-made
 * services into one T2PViewModelFactory provider. From that provider it builds one cached provider
 * per view model. Each public inject method hands its fragment to a private helper, which passes
 * the view model from the matching provider to the fragment's generated members injector. The
 * provider fields are written only in initialize and read only by those helpers.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.di.T2PViewModelFactory_Factory;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;
import com.brisatec.t2p.sdk.di.component.T2PFragmentViewModelComponent;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderResourceProviderFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderSDKManagerFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderScanQRCodeViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PCancelPaymentSearchViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PConfirmInstallmentsViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PConfirmRedeemBonusPointsViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PPaymentDetailViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PPaymentResultViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PProximityCardViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PProximitySuccessViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PSendSignatureBottomSheetViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PSettlePaymentViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PSignatureBoardViewModelFactory;
import com.brisatec.t2p.sdk.di.module.T2PFragmentViewModelModule_ProviderT2PTransactionInformationViewModelFactory;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeFragment;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeViewModel;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchFragment;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchViewModel;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailFragment;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentFragment;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentViewModel;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentFragment;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentViewModel;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationFragment;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationViewModel;
import com.brisatec.t2p.sdk.ui.transaction.installments.T2PConfirmInstallmentsFragment;
import com.brisatec.t2p.sdk.ui.transaction.installments.T2PConfirmInstallmentsFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.transaction.installments.T2PConfirmInstallmentsViewModel;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardFragment;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardViewModel;
import com.brisatec.t2p.sdk.ui.transaction.redeem.T2PConfirmRedeemBonusPointsFragment;
import com.brisatec.t2p.sdk.ui.transaction.redeem.T2PConfirmRedeemBonusPointsFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.transaction.redeem.T2PConfirmRedeemBonusPointsViewModel;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultFragment;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultViewModel;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetFragment;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetViewModel;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardFragment;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardFragment_MembersInjector;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Each instance holds its own cached view models. Two fragments of one type injected through the
 * same component therefore share a view model, while a new component yields new ones.
 */
public final class T2PFragmentViewModelComponentImpl implements T2PFragmentViewModelComponent {
  private final T2PFragmentViewModelComponentImpl self = this;

  /**
   * Package-private and non-final because initialize, not a field initializer, assigns it; like
   * every provider field here it stays null until the constructor has run.
   */
  Provider<T2PKeystore> keystore;

  Provider<T2PRepositoryFactory> repositoryFactory;

  /**
   * The same provider object is handed to both the SDK manager factory and the view model factory.
   */
  Provider<Gson> gson;

  Provider<PrefManager> prefManager;

  /**
   * Built by the module from the prefManager and gson providers rather than fetched from the
   * application component, so it must be assigned after both of them.
   */
  Provider<SDKManager> sdkManager;

  Provider<WSDLManager> wsdlManager;

  Provider<CTBCTapToPhoneSDK> tapToPhoneSdk;

  /**
   * Comes from the module alone, with no input from the application component.
   */
  Provider<T2PResourceProvider> resourceProvider;

  Provider<T2PLocationManager> locationManager;

  /**
   * Receives the nine service providers above and is the only input, besides the module, of every
   * view model provider below.
   */
  Provider<T2PViewModelFactory> t2pViewModelFactory;

  /**
   * Wrapped in DoubleCheck, so the first get builds the view model and later gets return that same
   * object for the life of this component, even when first requested from two threads at once.
   */
  Provider<T2PProximityCardViewModel> proximityCardViewModel;

  Provider<T2PSignatureBoardViewModel> signatureBoardViewModel;

  /**
   * Filled from the module's ProximitySuccess view model factory and read when a
   * T2PConfirmPaymentFragment is injected.
   */
  Provider<T2PConfirmPaymentViewModel> confirmPaymentViewModel;

  Provider<T2PConfirmInstallmentsViewModel> confirmInstallmentsViewModel;

  Provider<T2PConfirmRedeemBonusPointsViewModel> redeemBonusPointsViewModel;

  Provider<T2PTransactionInformationViewModel> transactionInformationViewModel;

  Provider<T2PPaymentResultViewModel> paymentResultViewModel;

  /**
   * Holds a T2PPaymentSearchViewModel built by the module's CancelPaymentSearch factory; it serves
   * T2PPaymentSearchFragment.
   */
  Provider<T2PPaymentSearchViewModel> cancelPaymentSearchViewModel;

  Provider<T2PSendSignatureBottomSheetViewModel> sendSignatureBottomSheetViewModel;

  Provider<T2PPaymentDetailViewModel> paymentDetailViewModel;

  Provider<T2PSettlePaymentViewModel> settlePaymentViewModel;

  Provider<T2PScanQRCodeViewModel> scanQRCodeViewModel;

  /**
   * Both arguments are used only inside initialize; neither is stored in a field of this class.
   */
  public T2PFragmentViewModelComponentImpl(T2PFragmentViewModelModule proximityModule,
      T2PApplicationComponent t2pApplicationComponent) {

    // Must run before any inject method, since every inject helper calls get on a provider field
    // that is null until here.
    initialize(proximityModule, t2pApplicationComponent);

  }



  /**
   * Assigns every provider field in dependency order. Each create call receives the current value
   * of the fields passed to it, so a field still unassigned at that point would be passed as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final T2PFragmentViewModelModule proximityModule,
      final T2PApplicationComponent t2pApplicationComponent) {
    // These four come straight from the application component and depend on nothing built here, so
    // they can go first.
    this.repositoryFactory = new RepositoryFactoryProvider(t2pApplicationComponent);
    this.gson = new GsonProvider(t2pApplicationComponent);
    this.keystore = new KeystoreProvider(t2pApplicationComponent);
    this.prefManager = new PrefManagerProvider(t2pApplicationComponent);
    // Needs prefManager and gson, which is why those two are assigned above it.
    this.sdkManager = T2PFragmentViewModelModule_ProviderSDKManagerFactory.create(proximityModule, prefManager, gson);
    this.wsdlManager = new WsdlManagerProvider(t2pApplicationComponent);
    this.tapToPhoneSdk = new TapToPhoneSDKProvider(t2pApplicationComponent);
    this.resourceProvider = T2PFragmentViewModelModule_ProviderResourceProviderFactory.create(proximityModule);
    this.locationManager = new LocationManagerProvider(t2pApplicationComponent);
    // Must follow all nine providers it receives. Creating the provider does not build the
    // factory; that happens only when get is called on it.
    this.t2pViewModelFactory = T2PViewModelFactory_Factory.create(repositoryFactory, gson, keystore, sdkManager, wsdlManager, prefManager, tapToPhoneSdk, resourceProvider, locationManager);
    // Each view model provider wraps a module factory in DoubleCheck and gives it the shared
    // t2pViewModelFactory provider. Nothing here calls get, so no view model is built during
    // initialize.
    this.proximityCardViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PProximityCardViewModelFactory.create(proximityModule, t2pViewModelFactory));
    this.signatureBoardViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PSignatureBoardViewModelFactory.create(proximityModule, t2pViewModelFactory));
    // The ProximitySuccess factory fills confirmPaymentViewModel; this is the provider the confirm
    // payment fragment receives.
    this.confirmPaymentViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PProximitySuccessViewModelFactory.create(proximityModule, t2pViewModelFactory));
    this.confirmInstallmentsViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PConfirmInstallmentsViewModelFactory.create(proximityModule, t2pViewModelFactory));
    this.redeemBonusPointsViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PConfirmRedeemBonusPointsViewModelFactory.create(proximityModule, t2pViewModelFactory));
    this.transactionInformationViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PTransactionInformationViewModelFactory.create(proximityModule, t2pViewModelFactory));
    this.paymentResultViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PPaymentResultViewModelFactory.create(proximityModule, t2pViewModelFactory));
    // The CancelPaymentSearch factory fills the provider that the payment search fragment
    // receives.
    this.cancelPaymentSearchViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PCancelPaymentSearchViewModelFactory.create(proximityModule, t2pViewModelFactory));
    this.sendSignatureBottomSheetViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PSendSignatureBottomSheetViewModelFactory.create(proximityModule, t2pViewModelFactory));
    this.paymentDetailViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PPaymentDetailViewModelFactory.create(proximityModule, t2pViewModelFactory));
    this.settlePaymentViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderT2PSettlePaymentViewModelFactory.create(proximityModule, t2pViewModelFactory));
    // Last assignment; after this line every provider field read by the inject helpers is
    // non-null.
    this.scanQRCodeViewModel = DoubleCheck.provider(T2PFragmentViewModelModule_ProviderScanQRCodeViewModelFactory.create(proximityModule, t2pViewModelFactory));
  }



  /**
   * Each public inject method only forwards to a private helper and drops the fragment the helper
   * returns.
   */
  @Override
  public void injectT2PProximityCardFragment(T2PProximityCardFragment proximityCardFragment) {
    injectProximityCardFragment(proximityCardFragment);
  }

  @Override
  public void injectT2PTransactionInformationFragment(
      T2PTransactionInformationFragment t2PTransactionInformationFragment) {
    injectTransactionInformationFragment(t2PTransactionInformationFragment);
  }

  /**
   * Takes a T2PConfirmPaymentFragment and passes it on unchanged to the confirm payment helper.
   */
  @Override
  public void injectT2PProximitySuccessFragment(T2PConfirmPaymentFragment proximitySuccessFragment) {
    injectConfirmPaymentFragment(proximitySuccessFragment);
  }

  @Override
  public void injectT2PConfirmInstallmentsFragment(
      T2PConfirmInstallmentsFragment confirmInstallmentsFragment) {
    injectConfirmInstallmentsFragment(confirmInstallmentsFragment);
  }

  @Override
  public void injectT2PConfirmRedeemBonusPointsFragment(
      T2PConfirmRedeemBonusPointsFragment redeemBonusPointsFragment) {
    injectRedeemBonusPointsFragment(redeemBonusPointsFragment);
  }

  @Override
  public void injectT2PSignatureBoardFragment(T2PSignatureBoardFragment signatureBoardFragment) {
    injectSignatureBoardFragment(signatureBoardFragment);
  }

  @Override
  public void injectT2PPaymentResultFragment(T2PPaymentResultFragment paymentResultFragment) {
    injectPaymentResultFragment(paymentResultFragment);
  }

  /**
   * Takes a T2PPaymentSearchFragment, which is given the view model from
   * cancelPaymentSearchViewModel.
   */
  @Override
  public void injectT2PPaymentSearchFragment(T2PPaymentSearchFragment cancelPaymentSearchFragment) {
    injectPaymentSearchFragment(cancelPaymentSearchFragment);
  }

  @Override
  public void injectT2PSendSignatureBottomSheetFragment(
      T2PSendSignatureBottomSheetFragment sendSignatureBottomSheetFragment) {
    injectSendSignatureBottomSheetFragment(sendSignatureBottomSheetFragment);
  }

  @Override
  public void injectT2PPaymentDetailFragment(T2PPaymentDetailFragment paymentDetailFragment) {
    injectPaymentDetailFragment(paymentDetailFragment);
  }

  @Override
  public void injectT2PSettlePaymentFragment(T2PSettlePaymentFragment settlePaymentFragment) {
    injectSettlePaymentFragment(settlePaymentFragment);
  }

  @Override
  public void injectT2PScanQRCodeFragment(T2PScanQRCodeFragment scanQRCodeFragment) {
    injectScanQRCodeFragment(scanQRCodeFragment);
  }

  /**
   * The get call here is what first builds the proximity card view model. A second injection
   * through this component receives the same cached object. The helper returns the instance it was
   * given.
   */
  @CanIgnoreReturnValue
  private T2PProximityCardFragment injectProximityCardFragment(
      T2PProximityCardFragment instance) {
    T2PProximityCardFragment_MembersInjector.injectMViewModel(instance, proximityCardViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PTransactionInformationFragment injectTransactionInformationFragment(
      T2PTransactionInformationFragment instance) {
    // Same pattern as above: the first call builds and caches the transaction information view
    // model, and later calls reuse it.
    T2PTransactionInformationFragment_MembersInjector.injectMViewModel(instance, transactionInformationViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PConfirmPaymentFragment injectConfirmPaymentFragment(
      T2PConfirmPaymentFragment instance) {
    // Takes its view model from the provider built by the ProximitySuccess factory.
    T2PConfirmPaymentFragment_MembersInjector.injectMViewModel(instance, confirmPaymentViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PConfirmInstallmentsFragment injectConfirmInstallmentsFragment(
      T2PConfirmInstallmentsFragment instance) {
    // Reuses the cached installments view model on every injection after the first.
    T2PConfirmInstallmentsFragment_MembersInjector.injectMViewModel(instance, confirmInstallmentsViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PConfirmRedeemBonusPointsFragment injectRedeemBonusPointsFragment(
      T2PConfirmRedeemBonusPointsFragment instance) {
    // The redeem bonus points view model is built on first get and shared with any later fragment
    // injected here.
    T2PConfirmRedeemBonusPointsFragment_MembersInjector.injectMViewModel(instance, redeemBonusPointsViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PSignatureBoardFragment injectSignatureBoardFragment(
      T2PSignatureBoardFragment instance) {
    // The signature board fragment receives the one signature board view model this component
    // caches.
    T2PSignatureBoardFragment_MembersInjector.injectMViewModel(instance, signatureBoardViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PPaymentResultFragment injectPaymentResultFragment(
      T2PPaymentResultFragment instance) {
    // The first get builds the payment result view model from the shared view model factory
    // provider.
    T2PPaymentResultFragment_MembersInjector.injectMViewModel(instance, paymentResultViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PPaymentSearchFragment injectPaymentSearchFragment(
      T2PPaymentSearchFragment instance) {
    // The value comes from cancelPaymentSearchViewModel, the provider built by the
    // CancelPaymentSearch factory.
    T2PPaymentSearchFragment_MembersInjector.injectMViewModel(instance, cancelPaymentSearchViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PSendSignatureBottomSheetFragment injectSendSignatureBottomSheetFragment(
      T2PSendSignatureBottomSheetFragment instance) {
    // The bottom sheet fragment gets the same cached view model each time it is injected through
    // this component.
    T2PSendSignatureBottomSheetFragment_MembersInjector.injectMViewModel(instance, sendSignatureBottomSheetViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PPaymentDetailFragment injectPaymentDetailFragment(
      T2PPaymentDetailFragment instance) {
    // The payment detail view model is created on the first request and returned from the cache
    // afterwards.
    T2PPaymentDetailFragment_MembersInjector.injectMViewModel(instance, paymentDetailViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PSettlePaymentFragment injectSettlePaymentFragment(
      T2PSettlePaymentFragment instance) {
    // The settle payment fragment is given the component's single settle payment view model.
    T2PSettlePaymentFragment_MembersInjector.injectMViewModel(instance, settlePaymentViewModel.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private T2PScanQRCodeFragment injectScanQRCodeFragment(T2PScanQRCodeFragment instance) {
    // Like the other helpers, it passes the fragment and one cached view model to the generated
    // injector and then returns the fragment.
    T2PScanQRCodeFragment_MembersInjector.injectMViewModel(instance, scanQRCodeViewModel.get());
    return instance;
  }
}
