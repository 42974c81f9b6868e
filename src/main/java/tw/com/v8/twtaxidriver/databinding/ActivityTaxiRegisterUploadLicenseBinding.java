/*
 * Binds the license-upload registration layout to typed fields. The one-argument inflate defers to
 * the three-argument one, which inflates the tree and calls bind. bind looks up each required
 * child by id, turns the two included sub-layouts (input and top title) into nested bindings, then
 * hands everything to the private constructor. A child absent from the tree makes bind throw
 * instead of returning a partly filled object, so every public field is non-null once an instance
 * exists.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ActivityTaxiRegisterUploadLicenseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final Button doHave;

  @NonNull
  public final Button doNotHave;

  @NonNull
  public final TextView haveAreaVehicle;

  @NonNull
  public final TaxiRegisterUploadLicenseInputBinding input;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TaxiRegisterTitleBinding topTitle;

  private ActivityTaxiRegisterUploadLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull Button doHave, @NonNull Button doNotHave,
      @NonNull TextView haveAreaVehicle, @NonNull TaxiRegisterUploadLicenseInputBinding input,
      @NonNull NestedScrollView scroll, @NonNull TaxiRegisterTitleBinding topTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.doHave = doHave;
    this.doNotHave = doNotHave;
    this.haveAreaVehicle = haveAreaVehicle;
    this.input = input;
    this.scroll = scroll;
    this.topTitle = topTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxiRegisterUploadLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is left detached from any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiRegisterUploadLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_taxi_register_upload_license, parent, false);
    // The root is added only after inflating so that inflate's return value stays the layout root;
    // a true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxiRegisterUploadLicenseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // do_have and do_not_have are separate ids looked up one after the other; if both are
      // missing, only do_have is named, because the lookups stop at the first failure.
      id = R.id.do_have;
      Button doHave = ViewBindings.findChildViewById(rootView, id);
      if (doHave == null) {
        break missingId;
      }

      id = R.id.do_not_have;
      Button doNotHave = ViewBindings.findChildViewById(rootView, id);
      if (doNotHave == null) {
        break missingId;
      }

      id = R.id.have_area_vehicle;
      TextView haveAreaVehicle = ViewBindings.findChildViewById(rootView, id);
      if (haveAreaVehicle == null) {
        break missingId;
      }

      id = R.id.input;
      View input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // before the scroll or top_title lookups run.
      TaxiRegisterUploadLicenseInputBinding binding_input = TaxiRegisterUploadLicenseInputBinding.bind(input);

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }
      TaxiRegisterTitleBinding binding_topTitle = TaxiRegisterTitleBinding.bind(topTitle);

      // The root is cast, not looked up, so a root of another type throws ClassCastException here,
      // after all the children were already found.
      return new ActivityTaxiRegisterUploadLicenseBinding((ConstraintLayout) rootView, confirm,
          doHave, doNotHave, haveAreaVehicle, binding_input, scroll, binding_topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
