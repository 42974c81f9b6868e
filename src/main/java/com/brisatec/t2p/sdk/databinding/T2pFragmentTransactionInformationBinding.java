/*
 * Binds the views of the t2p_fragment_transaction_information layout: a ScrollView root and
 * twenty-five TextViews, held in final fields. Both inflate overloads and bind call invokeStatic
 * with an integer code. The three-argument inflate inflates the layout and hands the root to bind.
 * bind looks up each child by id and builds the binding through the private constructor, or throws
 * with the name of the first id it could not find. The root getters go the same way through
 * resolveRoot, and in both dispatchers the branch is picked by the code modulo a seed from
 * RandomSource.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.MaskSource;
import app.loader.RandomSource;
import app.loader.ShiftSource;

public final class T2pFragmentTransactionInformationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so the layout's root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each Title-suffixed field pairs with the value field of the same stem, and bind fills each one
   * from the R.id of the matching snake_case name.
   */
  @NonNull
  public final TextView tvAuthorizationCode;

  @NonNull
  public final TextView tvAuthorizationCodeTitle;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardNumberTitle;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvCardTypeTitle;

  @NonNull
  public final TextView tvInstallmentStage;

  @NonNull
  public final TextView tvInstallmentStageTitle;

  @NonNull
  public final TextView tvRedeemAmount;

  @NonNull
  public final TextView tvRedeemAmountTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountTitle;

  /**
   * This is the only view without a Title partner.
   */
  @NonNull
  public final TextView tvTransactionFail;

  @NonNull
  public final TextView tvTransactionSeq;

  @NonNull
  public final TextView tvTransactionSeqTitle;

  @NonNull
  public final TextView tvTransactionTime;

  @NonNull
  public final TextView tvTransactionTimeTitle;

  @NonNull
  public final TextView tvTransactionType;

  @NonNull
  public final TextView tvTransactionTypeTitle;

  @NonNull
  public final TextView tvTransactionWay;

  @NonNull
  public final TextView tvTransactionWayTitle;

  @NonNull
  public final TextView tvWalletName;

  @NonNull
  public final TextView tvWalletNameTitle;

  @NonNull
  public final TextView tvWalletSeq;

  @NonNull
  public final TextView tvWalletSeqTitle;

  /**
   * Private, so instances come only from the bind branch of invokeStatic, which passes views it
   * has already checked for null; the constructor stores them as given.
   */
  private T2pFragmentTransactionInformationBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvAuthorizationCode, @NonNull TextView tvAuthorizationCodeTitle,
      @NonNull TextView tvCardNumber, @NonNull TextView tvCardNumberTitle,
      @NonNull TextView tvCardType, @NonNull TextView tvCardTypeTitle,
      @NonNull TextView tvInstallmentStage, @NonNull TextView tvInstallmentStageTitle,
      @NonNull TextView tvRedeemAmount, @NonNull TextView tvRedeemAmountTitle,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalAmountTitle,
      @NonNull TextView tvTransactionFail, @NonNull TextView tvTransactionSeq,
      @NonNull TextView tvTransactionSeqTitle, @NonNull TextView tvTransactionTime,
      @NonNull TextView tvTransactionTimeTitle, @NonNull TextView tvTransactionType,
      @NonNull TextView tvTransactionTypeTitle, @NonNull TextView tvTransactionWay,
      @NonNull TextView tvTransactionWayTitle, @NonNull TextView tvWalletName,
      @NonNull TextView tvWalletNameTitle, @NonNull TextView tvWalletSeq,
      @NonNull TextView tvWalletSeqTitle) {
    this.rootView = rootView;
    this.tvAuthorizationCode = tvAuthorizationCode;
    this.tvAuthorizationCodeTitle = tvAuthorizationCodeTitle;
    this.tvCardNumber = tvCardNumber;
    this.tvCardNumberTitle = tvCardNumberTitle;
    this.tvCardType = tvCardType;
    this.tvCardTypeTitle = tvCardTypeTitle;
    this.tvInstallmentStage = tvInstallmentStage;
    this.tvInstallmentStageTitle = tvInstallmentStageTitle;
    this.tvRedeemAmount = tvRedeemAmount;
    this.tvRedeemAmountTitle = tvRedeemAmountTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
    this.tvTransactionFail = tvTransactionFail;
    this.tvTransactionSeq = tvTransactionSeq;
    this.tvTransactionSeqTitle = tvTransactionSeqTitle;
    this.tvTransactionTime = tvTransactionTime;
    this.tvTransactionTimeTitle = tvTransactionTimeTitle;
    this.tvTransactionType = tvTransactionType;
    this.tvTransactionTypeTitle = tvTransactionTypeTitle;
    this.tvTransactionWay = tvTransactionWay;
    this.tvTransactionWayTitle = tvTransactionWayTitle;
    this.tvWalletName = tvWalletName;
    this.tvWalletNameTitle = tvWalletNameTitle;
    this.tvWalletSeq = tvWalletSeq;
    this.tvWalletSeqTitle = tvWalletSeqTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Gets the root through resolveRoot instead of reading the field, and casts the result to
    // View.
    return (View) resolveRoot(287063);
  }

  @NonNull
  public ScrollView getRootView() {
    // Takes the same route as getRoot with a different code, and casts the result to ScrollView.
    return (ScrollView) resolveRoot(74181);
  }

  @NonNull
  public static T2pFragmentTransactionInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // The invokeStatic branch this reaches calls the three-argument inflate with a null parent and
    // attachToParent false.
    return (T2pFragmentTransactionInformationBinding) invokeStatic(333814, inflater);
  }

  @NonNull
  public static T2pFragmentTransactionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed into the varargs array here and unboxed again inside invokeStatic.
    return (T2pFragmentTransactionInformationBinding) invokeStatic(259635, inflater, parent,
        attachToParent);
  }

  @NonNull
  public static T2pFragmentTransactionInformationBinding bind(@NonNull View rootView) {
    // The branch this reaches checks every child view, so a layout missing any of them ends in a
    // NullPointerException instead of a partial binding.
    return (T2pFragmentTransactionInformationBinding) invokeStatic(211416, rootView);
  }

  // Routes coded calls to bind (3), inflate (4) and inflate with parent (5)
  public static Object invokeStatic(int code, Object... args) {
    // A code picks a case only through code % seed, so the result depends on the value
    // RandomSource returns at this call. Any remainder not listed returns null, and the public
    // callers cast that null.
    int seed = RandomSource.nextInt() ^ 0x7c4c1f39;
    switch (code % seed) {
      case 3: {
        View rootView = (View) args[0];
        int id;
        // Lookups run in field order. The first failed lookup breaks out of this labeled block
        // with id still holding the id it failed on, so only that one view is reported.
        missingId: {
          id = R.id.tv_authorization_code;
          TextView tvAuthorizationCode = ViewBindings.findChildViewById(rootView, id);
          if (tvAuthorizationCode == null) {
            break missingId;
          }

          id = R.id.tv_authorization_code_title;
          TextView tvAuthorizationCodeTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvAuthorizationCodeTitle == null) {
            break missingId;
          }

          id = R.id.tv_card_number;
          TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
          if (tvCardNumber == null) {
            break missingId;
          }

          id = R.id.tv_card_number_title;
          TextView tvCardNumberTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvCardNumberTitle == null) {
            break missingId;
          }

          id = R.id.tv_card_type;
          TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
          if (tvCardType == null) {
            break missingId;
          }

          id = R.id.tv_card_type_title;
          TextView tvCardTypeTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvCardTypeTitle == null) {
            break missingId;
          }

          id = R.id.tv_installment_stage;
          TextView tvInstallmentStage = ViewBindings.findChildViewById(rootView, id);
          if (tvInstallmentStage == null) {
            break missingId;
          }

          id = R.id.tv_installment_stage_title;
          TextView tvInstallmentStageTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvInstallmentStageTitle == null) {
            break missingId;
          }

          id = R.id.tv_redeem_amount;
          TextView tvRedeemAmount = ViewBindings.findChildViewById(rootView, id);
          if (tvRedeemAmount == null) {
            break missingId;
          }

          id = R.id.tv_redeem_amount_title;
          TextView tvRedeemAmountTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvRedeemAmountTitle == null) {
            break missingId;
          }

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

          id = R.id.tv_transaction_fail;
          TextView tvTransactionFail = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionFail == null) {
            break missingId;
          }

          id = R.id.tv_transaction_seq;
          TextView tvTransactionSeq = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionSeq == null) {
            break missingId;
          }

          id = R.id.tv_transaction_seq_title;
          TextView tvTransactionSeqTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionSeqTitle == null) {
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

          id = R.id.tv_transaction_way;
          TextView tvTransactionWay = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionWay == null) {
            break missingId;
          }

          id = R.id.tv_transaction_way_title;
          TextView tvTransactionWayTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTransactionWayTitle == null) {
            break missingId;
          }

          id = R.id.tv_wallet_name;
          TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
          if (tvWalletName == null) {
            break missingId;
          }

          id = R.id.tv_wallet_name_title;
          TextView tvWalletNameTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvWalletNameTitle == null) {
            break missingId;
          }

          id = R.id.tv_wallet_seq;
          TextView tvWalletSeq = ViewBindings.findChildViewById(rootView, id);
          if (tvWalletSeq == null) {
            break missingId;
          }

          id = R.id.tv_wallet_seq_title;
          TextView tvWalletSeqTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvWalletSeqTitle == null) {
            break missingId;
          }

          // Reached only when all twenty-five lookups succeed. The cast throws ClassCastException
          // if the root passed in is a different kind of view.
          return new T2pFragmentTransactionInformationBinding((ScrollView) rootView,
              tvAuthorizationCode, tvAuthorizationCodeTitle, tvCardNumber, tvCardNumberTitle,
              tvCardType, tvCardTypeTitle, tvInstallmentStage, tvInstallmentStageTitle, tvRedeemAmount,
              tvRedeemAmountTitle, tvTotalAmount, tvTotalAmountTitle, tvTransactionFail,
              tvTransactionSeq, tvTransactionSeqTitle, tvTransactionTime, tvTransactionTimeTitle,
              tvTransactionType, tvTransactionTypeTitle, tvTransactionWay, tvTransactionWayTitle,
              tvWalletName, tvWalletNameTitle, tvWalletSeq, tvWalletSeqTitle);
        }
        // Turns the failing id into its full resource name, which becomes the end of the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Decodes the message prefix
        int mask = MaskSource.value() ^ 0x3139fd6f;
        int offsetMask = MaskSource.value() ^ 0x3139c9e4;
        // Narrowing to short keeps the low 16 bits, which are sign-extended again when shift and
        // offset are used in int arithmetic below.
        short shift = (short) (mask ^ ShiftSource.value());
        short offset = (short) (offsetMask ^ ShiftSource.value());
        // Holds at most 31 decoded characters, so the encoded prefix must not be longer than that.
        int[] chars = new int[31];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
          int c = cursor.next();
          ByteTransform transform = ByteTransform.forChar(c);
          // The shift depends on position. For example, at index 2 with shift s and offset o, a
          // value v from toValue becomes v - (s + 2) + o before fromValue maps it back. The same
          // input character therefore decodes differently at each index.
          chars[length] = transform.fromValue(transform.toValue(c) - (shift + length) + offset);
          length++;
        }
        // The message is the decoded prefix followed directly by the resource name found above.
        throw new NullPointerException(new String(chars, 0, length).concat(missingId));
      }
      case 4:
        // Calls the public three-argument inflate, which enters invokeStatic again with its own
        // code.
        return inflate((LayoutInflater) args[0], null, false);
      case 5: {
        LayoutInflater inflater = (LayoutInflater) args[0];
        ViewGroup parent = (ViewGroup) args[1];
        boolean attachToParent = (Boolean) args[2];
        // attachToRoot is false, so the returned view is the layout root itself; attaching to the
        // parent happens separately below.
        View root = inflater.inflate(R.layout.t2p_fragment_transaction_information, parent, false);
        if (attachToParent) {
          // When attachToParent is true, parent must be non-null or addView throws.
          parent.addView(root);
        }
        // Goes through the public bind, so the same child checks run on the freshly inflated view.
        return bind(root);
      }
      default:
        return null;
    }
  }

  // Routes coded calls to the root accessors
  private Object resolveRoot(int code, Object... args) {
    // Uses the same seed formula as invokeStatic. Remainder 1 returns the field, 1470 calls
    // getRootView, and any other remainder returns null.
    int seed = RandomSource.nextInt() ^ 0x7c4c1f39;
    switch (code % seed) {
      case 1:
        return rootView;
      case 1470:
        // getRootView itself calls resolveRoot again with its own code, so this branch returns
        // whatever that second call resolves to.
        return getRootView();
      default:
        return null;
    }
  }

  public Object invoke(int code, Object... args) {
    // Public pass-through that hands the caller's code and arguments unchanged to resolveRoot.
    return resolveRoot(code, args);
  }
}
