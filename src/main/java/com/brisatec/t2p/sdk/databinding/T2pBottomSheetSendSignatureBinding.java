/*
 * View binding for a bottom-sheet layout with a confirm button, email and phone fields, their
 * error labels and an included toolbar. The static inflate overloads and bind pass fixed opcodes
 * into dispatchStatic, whose cases inflate the layout, look up every child by id and build the
 * binding. When a child is missing, it throws NullPointerException ending with that child's
 * resource name. getRoot and dispatch use accessRoot the same way, and each case choice depends on
 * the remainder left after reducing the opcode with RandomSource.seed().
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.KeyTable;
import app.loader.MiscUtil;
import app.loader.RandomSource;
import app.loader.SecureRandomSource2;

public final class T2pBottomSheetSendSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final T2pIncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvPhoneError;

  /**
   * Private, so instances come only from the lookup in dispatchStatic; it just keeps the
   * references it is given.
   */
  private T2pBottomSheetSendSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etEmail, @NonNull EditText etPhoneNumber,
      @NonNull T2pIncludeToolbarBinding includeToolbar, @NonNull TextView tvEmailError,
      @NonNull TextView tvPhoneError) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.includeToolbar = includeToolbar;
    this.tvEmailError = tvEmailError;
    this.tvPhoneError = tvPhoneError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return (LinearLayout) accessRoot(252213);
  }

  @NonNull
  public static T2pBottomSheetSendSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return (T2pBottomSheetSendSignatureBinding) dispatchStatic(229962, inflater);
  }

  @NonNull
  public static T2pBottomSheetSendSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return (T2pBottomSheetSendSignatureBinding) dispatchStatic(74185, inflater, parent, attachToParent);
  }

  @NonNull
  public static T2pBottomSheetSendSignatureBinding bind(@NonNull View rootView) {
    return (T2pBottomSheetSendSignatureBinding) dispatchStatic(170617, rootView);
  }

  public static Object dispatchStatic(int opcode, Object... args) {
    switch (opcode % (RandomSource.seed() ^ 0x7C4C1F39)) {
      // Case 3 expects args[0] to be the inflated root. Each lookup sets id before searching, so
      // when a view is absent, the break leaves id naming it for the message below.
      case 3: {
        View rootView = (View) args[0];
        int id;
        missingId: {
          id = R.id.btn_confirm;
          Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
          if (btnConfirm == null) {
            break missingId;
          }

          id = R.id.et_email;
          EditText etEmail = ViewBindings.findChildViewById(rootView, id);
          if (etEmail == null) {
            break missingId;
          }

          id = R.id.et_phone_number;
          EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
          if (etPhoneNumber == null) {
            break missingId;
          }

          id = R.id.include_toolbar;
          View includeToolbar = ViewBindings.findChildViewById(rootView, id);
          if (includeToolbar == null) {
            break missingId;
          }
          // The included toolbar is wrapped in its own binding class before the remaining lookups
          // run.
          T2pIncludeToolbarBinding binding_includeToolbar = T2pIncludeToolbarBinding.bind(includeToolbar);

          id = R.id.tv_email_error;
          TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
          if (tvEmailError == null) {
            break missingId;
          }

          id = R.id.tv_phone_error;
          TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
          if (tvPhoneError == null) {
            break missingId;
          }

          // The cast requires the root to be a LinearLayout; any other root type throws
          // ClassCastException.
          return new T2pBottomSheetSendSignatureBinding((LinearLayout) rootView, btnConfirm, etEmail,
              etPhoneNumber, binding_includeToolbar, tvEmailError, tvPhoneError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // the message prefix is decoded at runtime from two derived keys
        int keyBase = KeyTable.current();
        // mask & ~secondSalt | ~mask & secondSalt, used below, equals mask XOR secondSalt; for
        // example, mask 0b1100 with salt 0b1010 gives 0b0110.
        int mask = (~keyBase | 0xf732510c) & (0x8cdaef3 | keyBase);
        int firstSalt = SecureRandomSource2.current();
        int secondSalt = SecureRandomSource2.current();
        // The first short argument is ~(firstSalt XOR the constant), cut to 16 bits; the decoded
        // text is then put in front of the resource name.
        String message = MiscUtil.decode("", (short) (~firstSalt & ~0x4276 | 0x4276 & firstSalt),
            (short) (mask & ~secondSalt | ~mask & secondSalt)).concat(missingId);
        throw new NullPointerException(message);
      }
      case 4:
        // Case 4 forwards to the three-argument inflate with no parent and no attach.
        return inflate((LayoutInflater) args[0], null, false);
      case 5: {
        LayoutInflater inflater = (LayoutInflater) args[0];
        ViewGroup parent = (ViewGroup) args[1];
        boolean attachToParent = (Boolean) args[2];
        // The view is inflated detached and added by hand, so a null parent works only when
        // attachToParent is false; with true, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.t2p_bottom_sheet_send_signature, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }
      default:
        return null;
    }
  }

  private Object accessRoot(int opcode, Object... args) {
    switch (opcode % (RandomSource.seed() ^ 0x7C4C1F39)) {
      // Case 1 returns the stored root; case 1470 calls getRoot() again, so it returns whatever
      // getRoot's own opcode selects.
      case 1:
        return rootView;
      case 1470:
        return getRoot();
      default:
        return null;
    }
  }

  public Object dispatch(int opcode, Object... args) {
    return accessRoot(opcode, args);
  }
}
