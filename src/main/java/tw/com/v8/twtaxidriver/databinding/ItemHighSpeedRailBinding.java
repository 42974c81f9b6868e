/*
 * Binds a row layout of two guidelines and three text views, exposing them as typed final fields
 * next to the ConstraintLayout root. inflate creates the row from its layout resource detached,
 * attaches it only if requested, and then calls bind. bind checks the five children in sequence;
 * the first missing one aborts the lookup and is reported by resource name, otherwise a populated
 * binding is returned.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ItemHighSpeedRailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView itemEnd;

  @NonNull
  public final TextView itemMiddle;

  @NonNull
  public final TextView itemStart;

  /**
   * Private so a binding can only be built by bind, after every view is known to exist.
   */
  private ItemHighSpeedRailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull TextView itemEnd,
      @NonNull TextView itemMiddle, @NonNull TextView itemStart) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.itemEnd = itemEnd;
    this.itemMiddle = itemMiddle;
    this.itemStart = itemStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighSpeedRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation gives back the row's own root, which bind casts; attaching to parent is
    // done by addView only when the flag is set.
    View root = inflater.inflate(R.layout.item_high_speed_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighSpeedRailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run guideline, guideline2, item_end, item_middle, item_start; this sequence
      // decides which id the exception reports when several are missing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.item_end;
      TextView itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.item_middle;
      TextView itemMiddle = ViewBindings.findChildViewById(rootView, id);
      if (itemMiddle == null) {
        break missingId;
      }

      id = R.id.item_start;
      TextView itemStart = ViewBindings.findChildViewById(rootView, id);
      if (itemStart == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; the five views follow the constructor's
      // parameter order.
      return new ItemHighSpeedRailBinding((ConstraintLayout) rootView, guideline, guideline2,
          itemEnd, itemMiddle, itemStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing view's full resource name rather than leaving a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
