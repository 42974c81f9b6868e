/*
 * Binds the item_refuse_reason_other layout, which holds an option button and an edit text for a
 * typed reason. inflate creates the tree and passes its root to bind. bind looks up
 * btn_option_other first and et_other_input_reason second, and the first one missing ends the
 * search with an exception naming its id. A returned binding therefore always holds both views.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ItemRefuseReasonOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOptionOther;

  @NonNull
  public final AppCompatEditText etOtherInputReason;

  private ItemRefuseReasonOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOptionOther, @NonNull AppCompatEditText etOtherInputReason) {
    this.rootView = rootView;
    this.btnOptionOther = btnOptionOther;
    this.etOtherInputReason = etOtherInputReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefuseReasonOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent only supplies layout parameters; the explicit addView
    // below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_refuse_reason_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefuseReasonOtherBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookup order decides which id the error names: with both views absent, the message cites
      // btn_option_other.
      id = R.id.btn_option_other;
      AppCompatButton btnOptionOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionOther == null) {
        break missingId;
      }

      id = R.id.et_other_input_reason;
      AppCompatEditText etOtherInputReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherInputReason == null) {
        break missingId;
      }

      return new ItemRefuseReasonOtherBinding((ConstraintLayout) rootView, btnOptionOther,
          etOtherInputReason);
    }
    // Reached only through a break; id then holds the value assigned just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
