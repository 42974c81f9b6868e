/*
 * Binds the toolbar layout, whose root is a LinearLayout, to its left and right image views and
 * its title text. The inflate overloads and bind follow the same path as the other binding
 * classes. When a lookup fails, bind throws a NullPointerException that ends with the resource
 * name of the first missing id.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.MaskSource;
import app.loader.OffsetSource;
import app.loader.StringDecoder;

@SuppressWarnings("unused")
public final class T2pIncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgToolbarLeft;

  @NonNull
  public final ImageView imgToolbarRight;

  @NonNull
  public final TextView tvToolbarTitle;

  private T2pIncludeToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgToolbarLeft, @NonNull ImageView imgToolbarRight,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.imgToolbarLeft = imgToolbarLeft;
    this.imgToolbarRight = imgToolbarRight;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static T2pIncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static T2pIncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not the parent, is what bind receives. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.t2p_include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static T2pIncludeToolbarBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its resource name.
    int id;
    // Only a failed lookup leaves this block, with id set to the id that was not found. The
    // success path returns from inside it.
    missingId: {
      id = R.id.img_toolbar_left;
      ImageView imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeft == null) {
        break missingId;
      }

      id = R.id.img_toolbar_right;
      ImageView imgToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarRight == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new T2pIncludeToolbarBinding((LinearLayout) rootView, imgToolbarLeft, imgToolbarRight,
          tvToolbarTitle);
    }
    // Produces the full package:id/name form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    int offset = OffsetSource.value();
    // The two constants are bitwise complements, so this selects bits from each side and equals
    // offset ^ 0x9ab163c5.
    int mixed = ~offset & 0x9ab163c5 | 0x654e9c3a & offset;
    int mask = MaskSource.value();
    // The key expression is an XOR, mixed ^ mask, cut to its low 16 bits. The decoder's result is
    // the message prefix, and the resource name follows it.
    throw new NullPointerException(StringDecoder.decode("", (short) (mixed & ~mask | ~mixed & mask)).concat(missingId));
  }
}
