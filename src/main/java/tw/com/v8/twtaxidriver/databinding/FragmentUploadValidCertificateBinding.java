/*
 * Maps the fragment_upload_valid_certificate layout to typed fields: four DataUpdateView items, a
 * list container, a scroll view and a TopBar, all found under a LinearLayout root. inflate loads
 * the layout and passes its root to bind. bind checks each required ID in turn and builds the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.DataUpdateView;
import tw.com.v8.twtaxidriver.old.view.TopBar;

/**
 * A view binding class for the layout file R.layout.fragment_upload_valid_certificate.
 */
public final class FragmentUploadValidCertificateBinding {
  /**
   * Root of the layout, cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataUpdateView itemDriverLicense;

  @NonNull
  public final DataUpdateView itemLiabilityInsurance;

  @NonNull
  public final DataUpdateView itemPracticeCertificate;

  @NonNull
  public final DataUpdateView itemVehicleLicense;

  /**
   * layoutList is looked up among the root's descendants, so it is a separate view from rootView
   * even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final ScrollView settingScrollview;

  @NonNull
  public final TopBar topbar;

  /**
   * Private, so construction goes through bind, which passes only non-null views.
   */
  private FragmentUploadValidCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull DataUpdateView itemDriverLicense,
      @NonNull DataUpdateView itemLiabilityInsurance,
      @NonNull DataUpdateView itemPracticeCertificate,
      @NonNull DataUpdateView itemVehicleLicense, @NonNull LinearLayout layoutList,
      @NonNull ScrollView settingScrollview, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.itemDriverLicense = itemDriverLicense;
    this.itemLiabilityInsurance = itemLiabilityInsurance;
    this.itemPracticeCertificate = itemPracticeCertificate;
    this.itemVehicleLicense = itemVehicleLicense;
    this.layoutList = layoutList;
    this.settingScrollview = settingScrollview;
    this.topbar = topbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached so bind receives the layout's own top view. It is attached
   * only if attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentUploadValidCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upload_valid_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadValidCertificateBinding bind(@NonNull View rootView) {
    // Because id is updated before every lookup, it names whichever view was missing when the
    // block is left early.
    int id;
    missingId: {
      id = R.id.item_driver_license;
      DataUpdateView itemDriverLicense = ViewBindings.findChildViewById(rootView, id);
      if (itemDriverLicense == null) {
        break missingId;
      }

      id = R.id.item_liability_insurance;
      DataUpdateView itemLiabilityInsurance = ViewBindings.findChildViewById(rootView, id);
      if (itemLiabilityInsurance == null) {
        break missingId;
      }

      id = R.id.item_practice_certificate;
      DataUpdateView itemPracticeCertificate = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeCertificate == null) {
        break missingId;
      }

      id = R.id.item_vehicle_license;
      DataUpdateView itemVehicleLicense = ViewBindings.findChildViewById(rootView, id);
      if (itemVehicleLicense == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.setting_scrollview;
      ScrollView settingScrollview = ViewBindings.findChildViewById(rootView, id);
      if (settingScrollview == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; a different root class
      // throws ClassCastException here.
      return new FragmentUploadValidCertificateBinding((LinearLayout) rootView, itemDriverLicense,
          itemLiabilityInsurance, itemPracticeCertificate, itemVehicleLicense, layoutList,
          settingScrollview, topbar);
    }
    // Example: if setting_scrollview is absent, the five earlier lookups succeed, and the message
    // names setting_scrollview rather than the later topbar, even if topbar is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
