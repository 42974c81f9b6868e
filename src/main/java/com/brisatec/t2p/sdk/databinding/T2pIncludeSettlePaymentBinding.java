/*
 * Binds the settle-payment layout, whose root is a ConstraintLayout, to typed fields: five
 * barriers, twenty text views and a top view. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and then call bind. bind looks up each child by id
 * in a fixed order and returns an instance holding all of them, or throws a NullPointerException
 * whose message ends with the resource name of the first id it could not find. Every field is
 * final and set once by the private constructor, so a binding never changes after bind returns it.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.SeedSource;

/**
 * Implements ViewBinding so generic code can reach the inflated layout through getRoot without
 * knowing the concrete type.
 */
public final class T2pIncludeSettlePaymentBinding implements ViewBinding {
  /**
   * The same view object that bind received, stored after being cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierAe;

  @NonNull
  public final Barrier barrierInstallment;

  @NonNull
  public final Barrier barrierItem;

  @NonNull
  public final Barrier barrierPayment;

  @NonNull
  public final Barrier barrierReward;

  @NonNull
  public final TextView tvAeAmount;

  @NonNull
  public final TextView tvAeQuantity;

  @NonNull
  public final TextView tvAeTitle;

  @NonNull
  public final TextView tvCupAmount;

  @NonNull
  public final TextView tvCupQuantity;

  @NonNull
  public final TextView tvCupTitle;

  @NonNull
  public final TextView tvInstallmentAmount;

  @NonNull
  public final TextView tvInstallmentQuantity;

  @NonNull
  public final TextView tvInstallmentTitle;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemQuantity;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentQuantity;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvRewardQuantity;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTransactionType;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances only come from bind after every lookup has returned a non-null view. The
   * constructor only stores the references and does no checking of its own.
   */
  private T2pIncludeSettlePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAe, @NonNull Barrier barrierInstallment, @NonNull Barrier barrierItem,
      @NonNull Barrier barrierPayment, @NonNull Barrier barrierReward, @NonNull TextView tvAeAmount,
      @NonNull TextView tvAeQuantity, @NonNull TextView tvAeTitle, @NonNull TextView tvCupAmount,
      @NonNull TextView tvCupQuantity, @NonNull TextView tvCupTitle,
      @NonNull TextView tvInstallmentAmount, @NonNull TextView tvInstallmentQuantity,
      @NonNull TextView tvInstallmentTitle, @NonNull TextView tvItemAmount,
      @NonNull TextView tvItemQuantity, @NonNull TextView tvItemTitle,
      @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentQuantity,
      @NonNull TextView tvPaymentTitle, @NonNull TextView tvRewardAmount,
      @NonNull TextView tvRewardQuantity, @NonNull TextView tvRewardTitle,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTransactionType, @NonNull View viewTop) {
    this.rootView = rootView;
    this.barrierAe = barrierAe;
    this.barrierInstallment = barrierInstallment;
    this.barrierItem = barrierItem;
    this.barrierPayment = barrierPayment;
    this.barrierReward = barrierReward;
    this.tvAeAmount = tvAeAmount;
    this.tvAeQuantity = tvAeQuantity;
    this.tvAeTitle = tvAeTitle;
    this.tvCupAmount = tvCupAmount;
    this.tvCupQuantity = tvCupQuantity;
    this.tvCupTitle = tvCupTitle;
    this.tvInstallmentAmount = tvInstallmentAmount;
    this.tvInstallmentQuantity = tvInstallmentQuantity;
    this.tvInstallmentTitle = tvInstallmentTitle;
    this.tvItemAmount = tvItemAmount;
    this.tvItemQuantity = tvItemQuantity;
    this.tvItemTitle = tvItemTitle;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentQuantity = tvPaymentQuantity;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvRewardAmount = tvRewardAmount;
    this.tvRewardQuantity = tvRewardQuantity;
    this.tvRewardTitle = tvRewardTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTransactionType = tvTransactionType;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root has no parent layout params to resolve its layout
   * attributes against, and it is never attached.
   */
  @NonNull
  public static T2pIncludeSettlePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static T2pIncludeSettlePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // new root when it attaches. Attaching separately below keeps the layout root as the view
    // passed to bind.
    View root = inflater.inflate(R.layout.t2p_include_settle_payment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a view inflated elsewhere, as long as it is a ConstraintLayout that contains
   * every expected id among its descendants.
   */
  @NonNull
  public static T2pIncludeSettlePaymentBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.barrier_ae;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // that id, which is the only failure checked here.
      Barrier barrierAe = ViewBindings.findChildViewById(rootView, id);
      if (barrierAe == null) {
        break missingId;
      }

      id = R.id.barrier_installment;
      Barrier barrierInstallment = ViewBindings.findChildViewById(rootView, id);
      if (barrierInstallment == null) {
        break missingId;
      }

      id = R.id.barrier_item;
      Barrier barrierItem = ViewBindings.findChildViewById(rootView, id);
      if (barrierItem == null) {
        break missingId;
      }

      id = R.id.barrier_payment;
      Barrier barrierPayment = ViewBindings.findChildViewById(rootView, id);
      if (barrierPayment == null) {
        break missingId;
      }

      id = R.id.barrier_reward;
      Barrier barrierReward = ViewBindings.findChildViewById(rootView, id);
      if (barrierReward == null) {
        break missingId;
      }

      id = R.id.tv_ae_amount;
      TextView tvAeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAeAmount == null) {
        break missingId;
      }

      id = R.id.tv_ae_quantity;
      TextView tvAeQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvAeQuantity == null) {
        break missingId;
      }

      id = R.id.tv_ae_title;
      TextView tvAeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAeTitle == null) {
        break missingId;
      }

      id = R.id.tv_cup_amount;
      TextView tvCupAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCupAmount == null) {
        break missingId;
      }

      id = R.id.tv_cup_quantity;
      TextView tvCupQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvCupQuantity == null) {
        break missingId;
      }

      id = R.id.tv_cup_title;
      TextView tvCupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCupTitle == null) {
        break missingId;
      }

      id = R.id.tv_installment_amount;
      TextView tvInstallmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentAmount == null) {
        break missingId;
      }

      id = R.id.tv_installment_quantity;
      TextView tvInstallmentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentQuantity == null) {
        break missingId;
      }

      id = R.id.tv_installment_title;
      TextView tvInstallmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_amount;
      TextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_quantity;
      TextView tvItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuantity == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_quantity;
      TextView tvPaymentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentQuantity == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      id = R.id.tv_reward_quantity;
      TextView tvRewardQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardQuantity == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      TextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      // viewTop is typed as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // children were found.
      return new T2pIncludeSettlePaymentBinding((ConstraintLayout) rootView, barrierAe,
          barrierInstallment, barrierItem, barrierPayment, barrierReward, tvAeAmount, tvAeQuantity,
          tvAeTitle, tvCupAmount, tvCupQuantity, tvCupTitle, tvInstallmentAmount,
          tvInstallmentQuantity, tvInstallmentTitle, tvItemAmount, tvItemQuantity, tvItemTitle,
          tvPaymentAmount, tvPaymentQuantity, tvPaymentTitle, tvRewardAmount, tvRewardQuantity,
          tvRewardTitle, tvTotalAmount, tvTransactionType, viewTop);
    }
    // Turns the integer id into its full resource name, in the package:id/entry_name form, so the
    // error names the missing view, for example ending in id/tv_total_amount.
    String missingId = rootView.getResources().getResourceName(id);
    // Decode the message prefix character by character.
    int seed = SeedSource.value();
    // The two constants are bitwise complements in the low 16 bits, so this expression equals seed
    // ^ 0x5d2d, truncated to a short.
    short base = (short) ((~seed | 0xffffa2d2) & (seed | 0x5d2d));
    // A second call to SeedSource gives a separate short offset, equal to that value ^ 0x19e.
    short offset = (short) (SeedSource.value() ^ 0x19e);
    // Holds at most 31 code points, so the cursor's text cannot be longer than that.
    int[] codePoints = new int[31];
    CharCursor reader = new CharCursor("");
    int index = 0;
    while (reader.hasNext()) {
      int encoded = reader.next();
      ByteTransform transform = ByteTransform.forChar(encoded);
      // Each character is mapped to a number, reduced by base plus its position and by offset, and
      // then mapped back. For example, with base 5 and offset 1, the character at index 2 is
      // lowered by 5 + 2 + 1 = 8.
      codePoints[index] = transform.fromValue(transform.toValue(encoded) - (base + index) - offset);
      index++;
    }
    // Only the first index entries are used, so unused array slots add nothing to the message. The
    // resource name is appended after the rebuilt prefix.
    throw new NullPointerException(new String(codePoints, 0, index).concat(missingId));
  }
}
