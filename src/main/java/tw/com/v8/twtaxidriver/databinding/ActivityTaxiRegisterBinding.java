/*
 * Binds the activity_taxi_register layout: a ConstraintLayout root with account and mobile text
 * inputs inside their TextInputLayout containers, a policy checkbox section, a confirm button and
 * an included title layout. inflate creates the view tree and passes its root to bind, which looks
 * up each required child by id in order and throws on the first one missing. The included
 * top_title view is wrapped in its own TaxiRegisterTitleBinding, so its children are reached
 * through topTitle rather than as fields here.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.fenrelio.twtaxidriver.R;

public final class ActivityTaxiRegisterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout accountContainer;

  @NonNull
  public final TextInputEditText accountInput;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final TextInputLayout mobileContainer;

  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final AppCompatCheckBox policyCheckBox;

  @NonNull
  public final ConstraintLayout policyContainer;

  @NonNull
  public final AppCompatTextView policyTitle;

  /**
   * Binding of the included title layout, built in bind from the view with id top_title.
   */
  @NonNull
  public final TaxiRegisterTitleBinding topTitle;

  private ActivityTaxiRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout accountContainer, @NonNull TextInputEditText accountInput,
      @NonNull AppCompatButton confirm, @NonNull TextInputLayout mobileContainer,
      @NonNull TextInputEditText mobileInput, @NonNull AppCompatCheckBox policyCheckBox,
      @NonNull ConstraintLayout policyContainer, @NonNull AppCompatTextView policyTitle,
      @NonNull TaxiRegisterTitleBinding topTitle) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountInput = accountInput;
    this.confirm = confirm;
    this.mobileContainer = mobileContainer;
    this.mobileInput = mobileInput;
    this.policyCheckBox = policyCheckBox;
    this.policyContainer = policyContainer;
    this.policyTitle = policyTitle;
    this.topTitle = topTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxiRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; attaching below keeps it that
    // way. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_taxi_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxiRegisterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that the exception after the block can name whichever view
      // was absent. For example, it names confirm when both account views are found but confirm is
      // not.
      id = R.id.account_container;
      TextInputLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_input;
      TextInputEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.mobile_container;
      TextInputLayout mobileContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileContainer == null) {
        break missingId;
      }

      id = R.id.mobile_input;
      TextInputEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.policy_check_box;
      AppCompatCheckBox policyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (policyCheckBox == null) {
        break missingId;
      }

      id = R.id.policy_container;
      ConstraintLayout policyContainer = ViewBindings.findChildViewById(rootView, id);
      if (policyContainer == null) {
        break missingId;
      }

      id = R.id.policy_title;
      AppCompatTextView policyTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyTitle == null) {
        break missingId;
      }

      id = R.id.top_title;
      // Looked up as a plain View because the included layout is handled by its own binding class,
      // which is called only after this null check.
      View topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }
      // Any checks inside TaxiRegisterTitleBinding.bind run after all of this layout's own lookups
      // have succeeded, since top_title is checked last.
      TaxiRegisterTitleBinding binding_topTitle = TaxiRegisterTitleBinding.bind(topTitle);

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityTaxiRegisterBinding((ConstraintLayout) rootView, accountContainer,
          accountInput, confirm, mobileContainer, mobileInput, policyCheckBox, policyContainer,
          policyTitle, binding_topTitle);
    }
    // Builds the NullPointerException message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
