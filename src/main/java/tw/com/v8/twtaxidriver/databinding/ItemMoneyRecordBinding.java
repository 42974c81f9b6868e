/*
 * Ties the views of the item_money_record layout to typed fields so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * finds each required child by id, stops at the first absent one, and otherwise passes all nine
 * views to the private constructor. Callers may also call bind on a tree they inflated themselves;
 * either way an instance exists only once every field has been found, so none of them is null.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.UntouchableRecyclerView;

public final class ItemMoneyRecordBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as the ConstraintLayout that bind casts
   * the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView note;

  @NonNull
  public final UntouchableRecyclerView paySuccessDetails;

  @NonNull
  public final Button recoverBlack;

  @NonNull
  public final Button setBlack;

  @NonNull
  public final TextView textViewItemMoneyRecordIndex;

  @NonNull
  public final TextView textViewItemMoneyRecordMoney;

  @NonNull
  public final TextView textViewItemMoneyRecordTime;

  @NonNull
  public final TextView textViewItemMoneyRecordType;

  /**
   * The barrier is a ConstraintLayout helper, but bind requires it like any other view, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier topBarrier;

  /**
   * Private so that instances come only from bind, which has already found every argument.
   */
  private ItemMoneyRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView note,
      @NonNull UntouchableRecyclerView paySuccessDetails, @NonNull Button recoverBlack,
      @NonNull Button setBlack, @NonNull TextView textViewItemMoneyRecordIndex,
      @NonNull TextView textViewItemMoneyRecordMoney, @NonNull TextView textViewItemMoneyRecordTime,
      @NonNull TextView textViewItemMoneyRecordType, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.note = note;
    this.paySuccessDetails = paySuccessDetails;
    this.recoverBlack = recoverBlack;
    this.setBlack = setBlack;
    this.textViewItemMoneyRecordIndex = textViewItemMoneyRecordIndex;
    this.textViewItemMoneyRecordMoney = textViewItemMoneyRecordMoney;
    this.textViewItemMoneyRecordTime = textViewItemMoneyRecordTime;
    this.textViewItemMoneyRecordType = textViewItemMoneyRecordType;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoneyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.item_money_record, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneyRecordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still holding the lookup that failed.
    missingId: {
      // id is set before every lookup; for example, if note is found but pay_success_details is
      // not, id holds R.id.pay_success_details when the break runs.
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.pay_success_details;
      // The generic lookup casts to the declared type at this assignment, so a widget of another
      // class under this id fails with ClassCastException instead of taking the missing-id path.
      UntouchableRecyclerView paySuccessDetails = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessDetails == null) {
        break missingId;
      }

      id = R.id.recover_black;
      Button recoverBlack = ViewBindings.findChildViewById(rootView, id);
      if (recoverBlack == null) {
        break missingId;
      }

      id = R.id.set_black;
      Button setBlack = ViewBindings.findChildViewById(rootView, id);
      if (setBlack == null) {
        break missingId;
      }

      id = R.id.textView_item_money_record_index;
      TextView textViewItemMoneyRecordIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemMoneyRecordIndex == null) {
        break missingId;
      }

      id = R.id.textView_item_money_record_money;
      TextView textViewItemMoneyRecordMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemMoneyRecordMoney == null) {
        break missingId;
      }

      id = R.id.textView_item_money_record_time;
      TextView textViewItemMoneyRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemMoneyRecordTime == null) {
        break missingId;
      }

      id = R.id.textView_item_money_record_type;
      TextView textViewItemMoneyRecordType = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemMoneyRecordType == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type passed to
      // bind fails here with ClassCastException.
      return new ItemMoneyRecordBinding((ConstraintLayout) rootView, note, paySuccessDetails,
          recoverBlack, setBlack, textViewItemMoneyRecordIndex, textViewItemMoneyRecordMoney,
          textViewItemMoneyRecordTime, textViewItemMoneyRecordType, topBarrier);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
