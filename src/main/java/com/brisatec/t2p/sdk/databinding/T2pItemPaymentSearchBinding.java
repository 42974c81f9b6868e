/*
 * Binds a payment-search item layout, whose root is a ConstraintLayout, to its text views for the
 * title, failure, total amount and transaction time, type and way, plus a top view. inflate
 * creates the layout unattached, optionally adds it to the parent, and hands the root to bind.
 * bind checks each id in order and either builds the immutable binding or throws a
 * NullPointerException that names the first id it could not find.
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

import app.loader.KeyedStringDecoder;
import app.loader.MaskSource;
import app.loader.SeedSource;

/**
 * The generated fields may go unread, and the annotation keeps the compiler quiet about them.
 */
@SuppressWarnings("unused")
public final class T2pItemPaymentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTransactionTime;

  @NonNull
  public final TextView tvTransactionType;

  @NonNull
  public final TextView tvTransactionWay;

  @NonNull
  public final View viewTop;

  /**
   * Reachable only through bind, so every argument has already passed its null check.
   */
  private T2pItemPaymentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFail,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTransactionTime, @NonNull TextView tvTransactionType,
      @NonNull TextView tvTransactionWay, @NonNull View viewTop) {
    this.rootView = rootView;
    this.tvFail = tvFail;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTransactionTime = tvTransactionTime;
    this.tvTransactionType = tvTransactionType;
    this.tvTransactionWay = tvTransactionWay;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static T2pItemPaymentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static T2pItemPaymentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the item root. This matters
    // for list rows, which a parent adapter usually attaches itself.
    View root = inflater.inflate(R.layout.t2p_item_payment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static T2pItemPaymentSearchBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labeled block means a lookup returned null, and id then holds that id.
    // Falling through to the end is impossible because the block ends in a return.
    missingId: {
      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_transaction_time;
      TextView tvTransactionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTime == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      TextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_transaction_way;
      TextView tvTransactionWay = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionWay == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class with this id is accepted.
      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new T2pItemPaymentSearchBinding((ConstraintLayout) rootView, tvFail, tvTitle,
          tvTotalAmount, tvTransactionTime, tvTransactionType, tvTransactionWay, viewTop);
    }
    // Gives the full resource name of the id that was not found, for use at the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Mixes the mask value with a constant by XOR. The result becomes one input to the second key
    // below.
    int masked = MaskSource.value() ^ 0xb45abe7e;
    int firstSeed = SeedSource.value();
    int secondSeed = SeedSource.value();
    // Each SeedSource call is stored and used separately, one for each key.
    throw new NullPointerException(KeyedStringDecoder.decode("",
        (short) (~firstSeed & 0x6be3 | ~0x6be3 & firstSeed),
        (short) (masked & ~secondSeed | ~masked & secondSeed)).concat(missingId));
  }
}
