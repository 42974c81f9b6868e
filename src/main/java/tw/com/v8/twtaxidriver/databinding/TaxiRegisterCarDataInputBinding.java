/*
 * Binds the taxi registration car data input views to typed fields from a view that has already
 * been inflated; only bind is offered here, not inflate. bind searches the given root's
 * descendants in a fixed order for nineteen IDs. These cover four groups, carType, mak, makeYear
 * and makeMonth, each with a container, icon, input text and title. They also include a license
 * number TextInputLayout, a license type FlexboxLayout and a vehicle type TextInputEditText. Only
 * when every ID is found does bind cast the root to ConstraintLayout and call the private
 * constructor. The first missing ID ends in a NullPointerException naming it.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.fenrelio.twtaxidriver.R;

/**
 * A view binding class for the taxi register car data input views.
 */
public final class TaxiRegisterCarDataInputBinding {
  /**
   * Holds the root cast in bind. Unlike the view fields below, it is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view in the four groups is fetched from the root directly, not from inside its container.
   * A view is therefore found at any depth under the root, even outside the container it appears
   * beside here.
   */
  @NonNull
  public final ConstraintLayout carTypeContainer;

  @NonNull
  public final AppCompatImageView carTypeIcon;

  @NonNull
  public final AppCompatTextView carTypeInput;

  @NonNull
  public final AppCompatTextView carTypeTitle;

  /**
   * licNoContainer is bound as the TextInputLayout wrapper, whereas vehTypeInput is bound as the
   * TextInputEditText itself.
   */
  @NonNull
  public final TextInputLayout licNoContainer;

  /**
   * bind only checks that this ID exists and that the view is a FlexboxLayout.
   */
  @NonNull
  public final FlexboxLayout licenseTypeRoot;

  @NonNull
  public final ConstraintLayout makContainer;

  @NonNull
  public final AppCompatImageView makIcon;

  @NonNull
  public final AppCompatTextView makInput;

  @NonNull
  public final AppCompatTextView makTitle;

  @NonNull
  public final ConstraintLayout makeMonthContainer;

  @NonNull
  public final AppCompatTextView makeMonthInput;

  @NonNull
  public final AppCompatImageView makeMonthInputIcon;

  @NonNull
  public final AppCompatTextView makeMonthInputTitle;

  @NonNull
  public final ConstraintLayout makeYearContainer;

  @NonNull
  public final AppCompatTextView makeYearInput;

  @NonNull
  public final AppCompatImageView makeYearInputIcon;

  @NonNull
  public final AppCompatTextView makeYearInputTitle;

  @NonNull
  public final TextInputEditText vehTypeInput;

  /**
   * Private and reached only through bind, after all nineteen lookups have succeeded, so no field
   * is ever null.
   */
  private TaxiRegisterCarDataInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carTypeContainer, @NonNull AppCompatImageView carTypeIcon,
      @NonNull AppCompatTextView carTypeInput, @NonNull AppCompatTextView carTypeTitle,
      @NonNull TextInputLayout licNoContainer, @NonNull FlexboxLayout licenseTypeRoot,
      @NonNull ConstraintLayout makContainer, @NonNull AppCompatImageView makIcon,
      @NonNull AppCompatTextView makInput, @NonNull AppCompatTextView makTitle,
      @NonNull ConstraintLayout makeMonthContainer, @NonNull AppCompatTextView makeMonthInput,
      @NonNull AppCompatImageView makeMonthInputIcon, @NonNull AppCompatTextView makeMonthInputTitle,
      @NonNull ConstraintLayout makeYearContainer, @NonNull AppCompatTextView makeYearInput,
      @NonNull AppCompatImageView makeYearInputIcon, @NonNull AppCompatTextView makeYearInputTitle,
      @NonNull TextInputEditText vehTypeInput) {
    this.rootView = rootView;
    this.carTypeContainer = carTypeContainer;
    this.carTypeIcon = carTypeIcon;
    this.carTypeInput = carTypeInput;
    this.carTypeTitle = carTypeTitle;
    this.licNoContainer = licNoContainer;
    this.licenseTypeRoot = licenseTypeRoot;
    this.makContainer = makContainer;
    this.makIcon = makIcon;
    this.makInput = makInput;
    this.makTitle = makTitle;
    this.makeMonthContainer = makeMonthContainer;
    this.makeMonthInput = makeMonthInput;
    this.makeMonthInputIcon = makeMonthInputIcon;
    this.makeMonthInputTitle = makeMonthInputTitle;
    this.makeYearContainer = makeYearContainer;
    this.makeYearInput = makeYearInput;
    this.makeYearInputIcon = makeYearInputIcon;
    this.makeYearInputTitle = makeYearInputTitle;
    this.vehTypeInput = vehTypeInput;
  }

  /**
   * The caller must pass a view inflated elsewhere whose class is ConstraintLayout and whose
   * descendants carry every ID looked up below.
   */
  @NonNull
  public static TaxiRegisterCarDataInputBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block and reassigned before each lookup, so it still names
    // the failing ID after a break.
    int id;
    // Each null result breaks out of this block, skipping construction and falling through to the
    // exception after it.
    missingId: {
      id = R.id.car_type_container;
      // The generic lookup is cast on assignment, so a view with this ID but a different class
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout carTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (carTypeContainer == null) {
        break missingId;
      }

      id = R.id.car_type_icon;
      AppCompatImageView carTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (carTypeIcon == null) {
        break missingId;
      }

      id = R.id.car_type_input;
      AppCompatTextView carTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (carTypeInput == null) {
        break missingId;
      }

      id = R.id.car_type_title;
      AppCompatTextView carTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTitle == null) {
        break missingId;
      }

      id = R.id.lic_no_container;
      TextInputLayout licNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (licNoContainer == null) {
        break missingId;
      }

      id = R.id.license_type_root;
      FlexboxLayout licenseTypeRoot = ViewBindings.findChildViewById(rootView, id);
      if (licenseTypeRoot == null) {
        break missingId;
      }

      id = R.id.mak_container;
      ConstraintLayout makContainer = ViewBindings.findChildViewById(rootView, id);
      if (makContainer == null) {
        break missingId;
      }

      id = R.id.mak_icon;
      AppCompatImageView makIcon = ViewBindings.findChildViewById(rootView, id);
      if (makIcon == null) {
        break missingId;
      }

      id = R.id.mak_input;
      AppCompatTextView makInput = ViewBindings.findChildViewById(rootView, id);
      if (makInput == null) {
        break missingId;
      }

      id = R.id.mak_title;
      AppCompatTextView makTitle = ViewBindings.findChildViewById(rootView, id);
      if (makTitle == null) {
        break missingId;
      }

      id = R.id.make_month_container;
      ConstraintLayout makeMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (makeMonthContainer == null) {
        break missingId;
      }

      id = R.id.make_month_input;
      AppCompatTextView makeMonthInput = ViewBindings.findChildViewById(rootView, id);
      if (makeMonthInput == null) {
        break missingId;
      }

      id = R.id.make_month_input_icon;
      AppCompatImageView makeMonthInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (makeMonthInputIcon == null) {
        break missingId;
      }

      id = R.id.make_month_input_title;
      AppCompatTextView makeMonthInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (makeMonthInputTitle == null) {
        break missingId;
      }

      id = R.id.make_year_container;
      ConstraintLayout makeYearContainer = ViewBindings.findChildViewById(rootView, id);
      if (makeYearContainer == null) {
        break missingId;
      }

      id = R.id.make_year_input;
      AppCompatTextView makeYearInput = ViewBindings.findChildViewById(rootView, id);
      if (makeYearInput == null) {
        break missingId;
      }

      id = R.id.make_year_input_icon;
      AppCompatImageView makeYearInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (makeYearInputIcon == null) {
        break missingId;
      }

      id = R.id.make_year_input_title;
      AppCompatTextView makeYearInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (makeYearInputTitle == null) {
        break missingId;
      }

      // This is checked last, so it is reported missing only when every earlier ID was found.
      id = R.id.veh_type_input;
      TextInputEditText vehTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (vehTypeInput == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other view class throws
      // ClassCastException here.
      return new TaxiRegisterCarDataInputBinding((ConstraintLayout) rootView, carTypeContainer,
          carTypeIcon, carTypeInput, carTypeTitle, licNoContainer, licenseTypeRoot, makContainer,
          makIcon, makInput, makTitle, makeMonthContainer, makeMonthInput, makeMonthInputIcon,
          makeMonthInputTitle, makeYearContainer, makeYearInput, makeYearInputIcon,
          makeYearInputTitle, vehTypeInput);
    }
    // Example: if make_month_input_icon is missing, the twelve earlier lookups succeed, id holds
    // R.id.make_month_input_icon at the break, and the message names it in
    // package:id/make_month_input_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
