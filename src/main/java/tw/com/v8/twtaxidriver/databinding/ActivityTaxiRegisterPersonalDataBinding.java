/*
 * Binds the activity_taxi_register_personal_data layout. Its ConstraintLayout root holds a confirm
 * button, a NestedScrollView, and two included layouts: input, wrapped in
 * TaxiRegisterPersonalDataInputBinding, and top_title, wrapped in TaxiRegisterTitleBinding.
 * inflate creates the tree and passes its root to bind, which checks each id in order and throws,
 * naming the first absent view.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ActivityTaxiRegisterPersonalDataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * Nested binding for the included input layout; its fields are reached through this object.
   */
  @NonNull
  public final TaxiRegisterPersonalDataInputBinding input;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TaxiRegisterTitleBinding topTitle;

  private ActivityTaxiRegisterPersonalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull TaxiRegisterPersonalDataInputBinding input,
      @NonNull NestedScrollView scroll, @NonNull TaxiRegisterTitleBinding topTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.input = input;
    this.scroll = scroll;
    this.topTitle = topTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxiRegisterPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiRegisterPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below so that bind gets the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_taxi_register_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxiRegisterPersonalDataBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.input;
      View input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      // Built before scroll and top_title are checked, so anything raised by the nested bind
      // surfaces ahead of a view missing later.
      TaxiRegisterPersonalDataInputBinding binding_input = TaxiRegisterPersonalDataInputBinding.bind(input);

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
      // top_title is checked last, so this nested bind runs only once every other view has been
      // found.
      TaxiRegisterTitleBinding binding_topTitle = TaxiRegisterTitleBinding.bind(topTitle);

      // Nested bindings replace their raw views here. The root cast requires a ConstraintLayout
      // top element.
      return new ActivityTaxiRegisterPersonalDataBinding((ConstraintLayout) rootView, confirm,
          binding_input, scroll, binding_topTitle);
    }
    // Uses the id left by the break, so the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
