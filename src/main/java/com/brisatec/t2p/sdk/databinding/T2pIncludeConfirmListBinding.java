/*
 * Binds the views of the t2p_include_confirm_list layout: a ConstraintLayout root and six
 * TextViews, made up of three value views each paired with a Title view. inflate and bind call
 * invokeStatic, and the root getters call resolveRoot. In both, the branch is picked by the code
 * modulo a seed from RandomSource. bind returns a binding only when every child id is found;
 * otherwise it throws with the missing resource name.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.KeySource;
import app.loader.RandomSource;

public final class T2pIncludeConfirmListBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountTitle;

  @NonNull
  public final TextView tvTransactionTime;

  @NonNull
  public final TextView tvTransactionTimeTitle;

  @NonNull
  public final TextView tvTransactionType;

  @NonNull
  public final TextView tvTransactionTypeTitle;

  /**
   * Private, so only the bind branch of invokeStatic creates instances, and only after it has
   * checked all six views.
   */
  private T2pIncludeConfirmListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalAmountTitle,
      @NonNull TextView tvTransactionTime, @NonNull TextView tvTransactionTimeTitle,
      @NonNull TextView tvTransactionType, @NonNull TextView tvTransactionTypeTitle) {
    this.rootView = rootView;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
    this.tvTransactionTime = tvTransactionTime;
    this.tvTransactionTimeTitle = tvTransactionTimeTitle;
    this.tvTransactionType = tvTransactionType;
    this.tvTransactionTypeTitle = tvTransactionTypeTitle;
  }

  @NonNull
  public static T2pIncludeConfirmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the branch that calls the three-argument inflate with no parent and no attaching.
    return (T2pIncludeConfirmListBinding) invokeStatic(241089, inflater);
  }

  @NonNull
  public static T2pIncludeConfirmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return (T2pIncludeConfirmListBinding) invokeStatic(122402, inflater, parent, attachToParent);
  }

  @NonNull
  public static T2pIncludeConfirmListBinding bind(@NonNull View rootView) {
    return (T2pIncludeConfirmListBinding) invokeStatic(22257, rootView);
  }

  // Routes coded calls to bind (3), inflate (4) and inflate with parent (5)
  public static Object invokeStatic(int code, Object... args) {
    // A code selects a case only through code % seed; any remainder not listed returns null.
    int seed = RandomSource.nextInt() ^ 0x7c4c1f39;
    switch (code % seed) {
      case 3: {
        View rootView = (View) args[0];
        int id;
        // Lookups run in field order. The first failure breaks out with id still set to the id it
        // failed on, so only that view is named in the exception.
        missingId: {
          id = R.id.tv_total_amount;
          TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
          if (tvTotalAmount == null) {
            break missingId;
          }

          id = R.id.tv_total_amount_title;
          TextView tvTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTotalAmountTitle == null) {
            break missingId;
          }

          id = R.id.tv_transaction_time;
          TextView tvTransactionTime = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionTime == null) {
            break missingId;
          }

          id = R.id.tv_transaction_time_title;
          TextView tvTransactionTimeTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionTimeTitle == null) {
            break missingId;
          }

          id = R.id.tv_transaction_type;
          TextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionType == null) {
            break missingId;
          }

          id = R.id.tv_transaction_type_title;
          TextView tvTransactionTypeTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionTypeTitle == null) {
            break missingId;
          }

          // The cast throws ClassCastException if the root passed in is a different kind of view.
          return new T2pIncludeConfirmListBinding((ConstraintLayout) rootView, tvTotalAmount,
              tvTotalAmountTitle, tvTransactionTime, tvTransactionTimeTitle, tvTransactionType,
              tvTransactionTypeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Decodes the message prefix
        short shift = (short) (KeySource.value() ^ 0xffffc1ba);
        // Both values come from KeySource xored with different constants and are narrowed to
        // short, keeping the low 16 bits.
        short offset = (short) (KeySource.value() ^ 0xffffb1e4);
        int[] chars = new int[31];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
          int c = cursor.next();
          ByteTransform transform = ByteTransform.forChar(c);
          // Each value is lowered by shift plus its index and raised by offset. At index 0 that is
          // v - shift + offset, and at index 1 it is v - (shift + 1) + offset. At most 31
          // characters fit in chars.
          chars[length] = transform.fromValue(transform.toValue(c) - (shift + length) + offset);
          length++;
        }
        throw new NullPointerException(new String(chars, 0, length).concat(missingId));
      }
      case 4:
        return inflate((LayoutInflater) args[0], null, false);
      case 5: {
        LayoutInflater inflater = (LayoutInflater) args[0];
        ViewGroup parent = (ViewGroup) args[1];
        boolean attachToParent = (Boolean) args[2];
        // attachToRoot is false, so root is the layout root. Attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.t2p_include_confirm_list, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        // Runs the same child checks as a direct call to bind.
        return bind(root);
      }
      default:
        return null;
    }
  }

  // Routes coded calls to the root accessors
  private Object resolveRoot(int code, Object... args) {
    // Remainder 1 returns the field; 1470 calls getRootView, which enters resolveRoot again with
    // its own code.
    int seed = RandomSource.nextInt() ^ 0x7c4c1f39;
    switch (code % seed) {
      case 1:
        return rootView;
      case 1470:
        return getRootView();
      default:
        return null;
    }
  }

  public Object invoke(int code, Object... args) {
    return resolveRoot(code, args);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Gets the root through resolveRoot instead of reading the field, and casts the result to
    // View.
    return (View) resolveRoot(164666);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    // Takes the same route with a different code, and casts the result to ConstraintLayout.
    return (ConstraintLayout) resolveRoot(326393);
  }
}
