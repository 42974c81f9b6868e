/*
 * Wraps an inflated personal-data form, rooted at a ConstraintLayout, in an object whose public
 * final fields point directly at its child views. The static bind method is the only way to build
 * one. It looks up twenty-three children by resource ID in a fixed order and stops at the first
 * lookup that returns null. If every lookup succeeds, it passes all the views and the root to the
 * private constructor. The children are TextInputLayout and TextInputEditText pairs, plus three
 * ConstraintLayout rows that each hold an AppCompatImageView and AppCompatTextViews. Nothing is
 * inflated or changed here; callers read and edit the views through the fields.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.fenrelio.twtaxidriver.R;

/**
 * Instances exist only after every required view has been found, so holding one means all the
 * fields below are usable.
 */
public final class TaxiRegisterPersonalDataInputBinding {
    /**
     * The root the binding was made from, kept private; the cast in bind makes sure it is a
     * ConstraintLayout, and no method in this class reads it back.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field refers to one child found by bind; all are final and non-null once the
     * binding exists, so callers need no null checks.
     */
    @NonNull
    public final TextInputLayout addressContainer;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final ConstraintLayout areaCntyContainer;

    @NonNull
    public final AppCompatImageView areaCntyIcon;

    @NonNull
    public final AppCompatTextView areaCntyInput;

    @NonNull
    public final AppCompatTextView areaCntyTitle;

    @NonNull
    public final ConstraintLayout cityDistContainer;

    @NonNull
    public final AppCompatImageView cityDistIcon;

    @NonNull
    public final AppCompatTextView cityDistInput;

    @NonNull
    public final AppCompatTextView cityDistTitle;

    @NonNull
    public final AppCompatTextView cityDistTitle2;

    @NonNull
    public final TextInputLayout homePhoneContainer;

    @NonNull
    public final TextInputEditText homePhoneInput;

    @NonNull
    public final TextInputLayout introduceContainer;

    @NonNull
    public final TextInputEditText introduceInput;

    @NonNull
    public final TextInputLayout licenseNoContainer;

    @NonNull
    public final TextInputEditText licenseNoInput;

    @NonNull
    public final TextInputLayout nameContainer;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final ConstraintLayout typeContainer;

    @NonNull
    public final AppCompatImageView typeIcon;

    @NonNull
    public final AppCompatTextView typeInput;

    @NonNull
    public final AppCompatTextView typeTitle;

    /**
     * Private so that bind, which has already checked every view, is the only caller; each
     * argument is stored unchanged in the field of the same name.
     */
    private TaxiRegisterPersonalDataInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputLayout addressContainer, @NonNull TextInputEditText addressInput,
            @NonNull ConstraintLayout areaCntyContainer, @NonNull AppCompatImageView areaCntyIcon,
            @NonNull AppCompatTextView areaCntyInput, @NonNull AppCompatTextView areaCntyTitle,
            @NonNull ConstraintLayout cityDistContainer, @NonNull AppCompatImageView cityDistIcon,
            @NonNull AppCompatTextView cityDistInput, @NonNull AppCompatTextView cityDistTitle,
            @NonNull AppCompatTextView cityDistTitle2, @NonNull TextInputLayout homePhoneContainer,
            @NonNull TextInputEditText homePhoneInput,
            @NonNull TextInputLayout introduceContainer,
            @NonNull TextInputEditText introduceInput,
            @NonNull TextInputLayout licenseNoContainer,
            @NonNull TextInputEditText licenseNoInput, @NonNull TextInputLayout nameContainer,
            @NonNull TextInputEditText nameInput, @NonNull ConstraintLayout typeContainer,
            @NonNull AppCompatImageView typeIcon, @NonNull AppCompatTextView typeInput,
            @NonNull AppCompatTextView typeTitle) {
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.addressInput = addressInput;
        this.areaCntyContainer = areaCntyContainer;
        this.areaCntyIcon = areaCntyIcon;
        this.areaCntyInput = areaCntyInput;
        this.areaCntyTitle = areaCntyTitle;
        this.cityDistContainer = cityDistContainer;
        this.cityDistIcon = cityDistIcon;
        this.cityDistInput = cityDistInput;
        this.cityDistTitle = cityDistTitle;
        this.cityDistTitle2 = cityDistTitle2;
        this.homePhoneContainer = homePhoneContainer;
        this.homePhoneInput = homePhoneInput;
        this.introduceContainer = introduceContainer;
        this.introduceInput = introduceInput;
        this.licenseNoContainer = licenseNoContainer;
        this.licenseNoInput = licenseNoInput;
        this.nameContainer = nameContainer;
        this.nameInput = nameInput;
        this.typeContainer = typeContainer;
        this.typeIcon = typeIcon;
        this.typeInput = typeInput;
        this.typeTitle = typeTitle;
    }

    /**
     * Finds each required child with ViewBindings.findChildViewById, which searches the views
     * beneath rootView rather than rootView itself. The lookup's generic return type means a child
     * of the wrong class fails with ClassCastException at its assignment. A root that is not a
     * ConstraintLayout fails the cast at the return, and only after every lookup has succeeded.
     */
    @NonNull
    public static TaxiRegisterPersonalDataInputBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the ID of
        // the lookup that failed.
        int id;
        // Any break out of this labeled block skips the return and lands on the throw below, so
        // the first null lookup in the written order is the one reported. For example, if both
        // name_input and type_icon are absent, the message names name_input, because name_input is
        // looked up first.
        missingId: {
            id = R.id.address_container;
            TextInputLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
                break missingId;
            }

            id = R.id.address_input;
            TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.area_cnty_container;
            ConstraintLayout areaCntyContainer = ViewBindings.findChildViewById(rootView, id);
            if (areaCntyContainer == null) {
                break missingId;
            }

            id = R.id.area_cnty_icon;
            AppCompatImageView areaCntyIcon = ViewBindings.findChildViewById(rootView, id);
            if (areaCntyIcon == null) {
                break missingId;
            }

            id = R.id.area_cnty_input;
            AppCompatTextView areaCntyInput = ViewBindings.findChildViewById(rootView, id);
            if (areaCntyInput == null) {
                break missingId;
            }

            id = R.id.area_cnty_title;
            AppCompatTextView areaCntyTitle = ViewBindings.findChildViewById(rootView, id);
            if (areaCntyTitle == null) {
                break missingId;
            }

            id = R.id.city_dist_container;
            ConstraintLayout cityDistContainer = ViewBindings.findChildViewById(rootView, id);
            if (cityDistContainer == null) {
                break missingId;
            }

            id = R.id.city_dist_icon;
            AppCompatImageView cityDistIcon = ViewBindings.findChildViewById(rootView, id);
            if (cityDistIcon == null) {
                break missingId;
            }

            id = R.id.city_dist_input;
            AppCompatTextView cityDistInput = ViewBindings.findChildViewById(rootView, id);
            if (cityDistInput == null) {
                break missingId;
            }

            id = R.id.city_dist_title;
            AppCompatTextView cityDistTitle = ViewBindings.findChildViewById(rootView, id);
            if (cityDistTitle == null) {
                break missingId;
            }

            id = R.id.city_dist_title2;
            AppCompatTextView cityDistTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (cityDistTitle2 == null) {
                break missingId;
            }

            id = R.id.home_phone_container;
            TextInputLayout homePhoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (homePhoneContainer == null) {
                break missingId;
            }

            id = R.id.home_phone_input;
            TextInputEditText homePhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (homePhoneInput == null) {
                break missingId;
            }

            id = R.id.introduce_container;
            TextInputLayout introduceContainer = ViewBindings.findChildViewById(rootView, id);
            if (introduceContainer == null) {
                break missingId;
            }

            id = R.id.introduce_input;
            TextInputEditText introduceInput = ViewBindings.findChildViewById(rootView, id);
            if (introduceInput == null) {
                break missingId;
            }

            id = R.id.license_no_container;
            TextInputLayout licenseNoContainer = ViewBindings.findChildViewById(rootView, id);
            if (licenseNoContainer == null) {
                break missingId;
            }

            id = R.id.license_no_input;
            TextInputEditText licenseNoInput = ViewBindings.findChildViewById(rootView, id);
            if (licenseNoInput == null) {
                break missingId;
            }

            id = R.id.name_container;
            TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.name_input;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.type_container;
            ConstraintLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
            if (typeContainer == null) {
                break missingId;
            }

            id = R.id.type_icon;
            AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.type_input;
            AppCompatTextView typeInput = ViewBindings.findChildViewById(rootView, id);
            if (typeInput == null) {
                break missingId;
            }

            id = R.id.type_title;
            AppCompatTextView typeTitle = ViewBindings.findChildViewById(rootView, id);
            if (typeTitle == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups returned non-null, so the constructor
            // never receives a null view.
            return new TaxiRegisterPersonalDataInputBinding((ConstraintLayout) rootView,
                    addressContainer, addressInput, areaCntyContainer, areaCntyIcon, areaCntyInput,
                    areaCntyTitle, cityDistContainer, cityDistIcon, cityDistInput, cityDistTitle,
                    cityDistTitle2, homePhoneContainer, homePhoneInput, introduceContainer,
                    introduceInput, licenseNoContainer, licenseNoInput, nameContainer, nameInput,
                    typeContainer, typeIcon, typeInput, typeTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing address_input produces a
        // message ending in :id/address_input. If the ID has no name in rootView's resources,
        // Resources.NotFoundException is thrown instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
