/*
 * Binds an info-row layout made of a help icon, a title text and a value text under a
 * ConstraintLayout root. inflate produces the row detached from its layout resource, optionally
 * adds it to the parent, and passes it to bind. bind looks the three children up in order and
 * either returns the binding or throws naming the first missing id.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ItemJobAssignInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemHelp;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemValue;

  /**
   * Private; instances come only from bind, which has checked each view.
   */
  private ItemJobAssignInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemHelp, @NonNull TextView itemTitle,
      @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemHelp = itemHelp;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobAssignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row's own root, which bind can cast; attaching is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.item_job_assign_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobAssignInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The help icon is checked first, then title, then value; with more than one missing, the
      // earliest in this order is reported.
      id = R.id.item_help;
      AppCompatImageView itemHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemHelp == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; the cast throws otherwise.
      return new ItemJobAssignInfoBinding((ConstraintLayout) rootView, itemHelp, itemTitle,
          itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any of the three ids missing from the layout stops binding here with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
