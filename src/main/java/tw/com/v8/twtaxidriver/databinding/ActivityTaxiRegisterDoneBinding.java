/*
 * Binds the activity_taxi_register_done layout: a ConstraintLayout root, a confirm button, two
 * text views, and the included top_title layout wrapped in TaxiRegisterTitleBinding. inflate
 * creates the tree and hands its root to bind, which resolves each id in order and throws, naming
 * the first one not found.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ActivityTaxiRegisterDoneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatTextView policyTitle;

  @NonNull
  public final TextView textView2;

  /**
   * Binding of the included title layout, built in bind from the top_title view.
   */
  @NonNull
  public final TaxiRegisterTitleBinding topTitle;

  private ActivityTaxiRegisterDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull AppCompatTextView policyTitle,
      @NonNull TextView textView2, @NonNull TaxiRegisterTitleBinding topTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.policyTitle = policyTitle;
    this.textView2 = textView2;
    this.topTitle = topTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxiRegisterDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiRegisterDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root rather than the parent. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_taxi_register_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxiRegisterDoneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The id is recorded before each lookup so that the message after the block names the
      // missing view. With confirm and policy_title present but textView2 absent, it names
      // textView2.
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.policy_title;
      AppCompatTextView policyTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyTitle == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }
      // Runs only after all other lookups have passed, since top_title is checked last.
      TaxiRegisterTitleBinding binding_topTitle = TaxiRegisterTitleBinding.bind(topTitle);

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityTaxiRegisterDoneBinding((ConstraintLayout) rootView, confirm, policyTitle,
          textView2, binding_topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
