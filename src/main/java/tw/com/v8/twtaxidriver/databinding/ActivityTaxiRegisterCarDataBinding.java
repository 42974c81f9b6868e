/*
 * Binds the activity_taxi_register_car_data layout. Its ConstraintLayout root holds confirm and
 * skip buttons, a NestedScrollView, and two included layouts: input, wrapped in
 * TaxiRegisterCarDataInputBinding, and top_title, wrapped in TaxiRegisterTitleBinding. inflate
 * creates the tree and passes its root to bind, which checks each id in order and throws, naming
 * the first absent view.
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

public final class ActivityTaxiRegisterCarDataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * Nested binding for the included input layout; the fields of that layout are reached through
   * this object.
   */
  @NonNull
  public final TaxiRegisterCarDataInputBinding input;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatButton skip;

  @NonNull
  public final TaxiRegisterTitleBinding topTitle;

  private ActivityTaxiRegisterCarDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull TaxiRegisterCarDataInputBinding input,
      @NonNull NestedScrollView scroll, @NonNull AppCompatButton skip,
      @NonNull TaxiRegisterTitleBinding topTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.input = input;
    this.scroll = scroll;
    this.skip = skip;
    this.topTitle = topTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxiRegisterCarDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiRegisterCarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below so that the view passed to bind is the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_taxi_register_car_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxiRegisterCarDataBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // For example, if confirm is found but input is not, the break leaves id at R.id.input and
      // the message names it.
      id = R.id.input;
      View input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      // The nested input binding is built before scroll, skip and top_title are checked, so
      // anything it raises surfaces ahead of a view missing later in this sequence.
      TaxiRegisterCarDataInputBinding binding_input = TaxiRegisterCarDataInputBinding.bind(input);

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }
      TaxiRegisterTitleBinding binding_topTitle = TaxiRegisterTitleBinding.bind(topTitle);

      // Both nested bindings are passed in place of their raw views. The root cast requires a
      // ConstraintLayout top element.
      return new ActivityTaxiRegisterCarDataBinding((ConstraintLayout) rootView, confirm,
          binding_input, scroll, skip, binding_topTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
