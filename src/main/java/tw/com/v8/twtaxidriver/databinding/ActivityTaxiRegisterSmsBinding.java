/*
 * Binds the SMS registration layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind finds each required child by id, wraps the two included sub-layouts in their
 * own bindings and passes all of them to the private constructor. Since bind is the only path to
 * an instance, every public field is set once and is never null.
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

public final class ActivityTaxiRegisterSmsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * Holds a nested binding made from the included sub-layout's view, so that layout's children are
   * reached through this object rather than through a raw View.
   */
  @NonNull
  public final TaxiRegisterSmsInputBinding input;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TaxiRegisterTitleBinding topTitle;

  private ActivityTaxiRegisterSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull TaxiRegisterSmsInputBinding input,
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
  public static ActivityTaxiRegisterSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiRegisterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent, and
    // bind needs that root; the parent still supplies layout params, and attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.activity_taxi_register_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxiRegisterSmsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block past the return, so only the first missing id in
    // lookup order is reported, even when later views are missing too.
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
      TaxiRegisterSmsInputBinding binding_input = TaxiRegisterSmsInputBinding.bind(input);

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

      return new ActivityTaxiRegisterSmsBinding((ConstraintLayout) rootView, confirm, binding_input,
          scroll, binding_topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
