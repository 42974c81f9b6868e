/*
 * Binds the car-booking input fragment layout to a confirm button, hour and minute spinners, a
 * booking message and a colon text, under a ConstraintLayout root. inflate inflates unattached,
 * attaches on request and calls bind, which looks up the five views in a fixed order. Success
 * returns a holder whose final fields point at those views. The first missing ID ends the search
 * and is named in a NullPointerException.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class FragmentCarBookingInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmSend;

  /**
   * The hour and minute spinners are bound as found; this class sets no adapter or selection on
   * them.
   */
  @NonNull
  public final AppCompatSpinner spHour;

  @NonNull
  public final AppCompatSpinner spMinute;

  @NonNull
  public final AppCompatTextView tvBookingMsg;

  @NonNull
  public final AppCompatTextView tvColon;

  private FragmentCarBookingInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmSend, @NonNull AppCompatSpinner spHour,
      @NonNull AppCompatSpinner spMinute, @NonNull AppCompatTextView tvBookingMsg,
      @NonNull AppCompatTextView tvColon) {
    this.rootView = rootView;
    this.btnConfirmSend = btnConfirmSend;
    this.spHour = spHour;
    this.spMinute = spMinute;
    this.tvBookingMsg = tvBookingMsg;
    this.tvColon = tvColon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarBookingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the fragment layout root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_car_booking_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarBookingInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Checked in the order button, hour, minute, message, colon. For example, a layout lacking
    // sp_minute and tv_colon reports only sp_minute.
    missingId: {
      id = R.id.btn_confirm_send;
      AppCompatButton btnConfirmSend = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSend == null) {
        break missingId;
      }

      id = R.id.sp_hour;
      AppCompatSpinner spHour = ViewBindings.findChildViewById(rootView, id);
      if (spHour == null) {
        break missingId;
      }

      id = R.id.sp_minute;
      AppCompatSpinner spMinute = ViewBindings.findChildViewById(rootView, id);
      if (spMinute == null) {
        break missingId;
      }

      id = R.id.tv_booking_msg;
      AppCompatTextView tvBookingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingMsg == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      AppCompatTextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      // Reached only with all five views present; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new FragmentCarBookingInputBinding((ConstraintLayout) rootView, btnConfirmSend, spHour,
          spMinute, tvBookingMsg, tvColon);
    }
    // id is the ID of the failed lookup, turned into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
