/*
 * Holds typed references to the twenty-one child views of the activity_sub_drive_register layout
 * and to its RelativeLayout root. Callers either inflate the layout here, which hands the new root
 * to bind, or pass an already inflated root straight to bind. bind looks up each required view by
 * id in a fixed order and stops at the first one that is absent, throwing with that view's
 * resource name. An instance therefore exists only once every field has been found.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ActivitySubDriveRegisterBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it receives to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set once by the private constructor, so a binding always
   * refers to the views found in a single bind call.
   */
  @NonNull
  public final Button buttonAddressArea;

  @NonNull
  public final Button buttonAddressCity;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonRegisterStart;

  @NonNull
  public final CheckBox checkBoxAgree;

  @NonNull
  public final EditText editTextAccount;

  @NonNull
  public final EditText editTextAddress;

  @NonNull
  public final EditText editTextCheckPwd;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPwd;

  @NonNull
  public final EditText editTextVerifyCode;

  @NonNull
  public final Button getVerifyCode;

  @NonNull
  public final ImageButton imageButtonTopbarBack;

  @NonNull
  public final LinearLayout linearLayoutLogin;

  @NonNull
  public final ScrollView mainInput;

  @NonNull
  public final RelativeLayout relativeLayoutRegisterTitle;

  @NonNull
  public final TextView textViewPrivate;

  @NonNull
  public final TextView textViewRegisterTitle;

  @NonNull
  public final LinearLayout verifyCodeInput;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivitySubDriveRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddressArea, @NonNull Button buttonAddressCity,
      @NonNull Button buttonLogin, @NonNull Button buttonRegisterStart,
      @NonNull CheckBox checkBoxAgree, @NonNull EditText editTextAccount,
      @NonNull EditText editTextAddress, @NonNull EditText editTextCheckPwd,
      @NonNull EditText editTextEmail, @NonNull EditText editTextMobile,
      @NonNull EditText editTextName, @NonNull EditText editTextPwd,
      @NonNull EditText editTextVerifyCode, @NonNull Button getVerifyCode,
      @NonNull ImageButton imageButtonTopbarBack, @NonNull LinearLayout linearLayoutLogin,
      @NonNull ScrollView mainInput, @NonNull RelativeLayout relativeLayoutRegisterTitle,
      @NonNull TextView textViewPrivate, @NonNull TextView textViewRegisterTitle,
      @NonNull LinearLayout verifyCodeInput) {
    this.rootView = rootView;
    this.buttonAddressArea = buttonAddressArea;
    this.buttonAddressCity = buttonAddressCity;
    this.buttonLogin = buttonLogin;
    this.buttonRegisterStart = buttonRegisterStart;
    this.checkBoxAgree = checkBoxAgree;
    this.editTextAccount = editTextAccount;
    this.editTextAddress = editTextAddress;
    this.editTextCheckPwd = editTextCheckPwd;
    this.editTextEmail = editTextEmail;
    this.editTextMobile = editTextMobile;
    this.editTextName = editTextName;
    this.editTextPwd = editTextPwd;
    this.editTextVerifyCode = editTextVerifyCode;
    this.getVerifyCode = getVerifyCode;
    this.imageButtonTopbarBack = imageButtonTopbarBack;
    this.linearLayoutLogin = linearLayoutLogin;
    this.mainInput = mainInput;
    this.relativeLayoutRegisterTitle = relativeLayoutRegisterTitle;
    this.textViewPrivate = textViewPrivate;
    this.textViewRegisterTitle = textViewRegisterTitle;
    this.verifyCodeInput = verifyCodeInput;
  }

  /**
   * Returns the same object that was passed to bind, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container.
   */
  @NonNull
  public static ActivitySubDriveRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySubDriveRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching. When LayoutInflater attaches the view itself,
    // it returns the parent rather than the new root, and bind needs the layout root. Passing
    // parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_sub_drive_register, parent, false);
    // Adding the view by hand after inflation keeps root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning null when a required view is absent, so
   * callers never receive a partly filled binding.
   */
  @NonNull
  public static ActivitySubDriveRegisterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores the id before searching, so when a lookup fails, the id left in the
      // variable is the missing one. For example, if button_address_area is found but
      // button_address_city is not, id still holds R.id.button_address_city when the break
      // happens.
      id = R.id.button_address_area;
      // findChildViewById looks among rootView's children and their descendants, not at rootView
      // itself.
      Button buttonAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddressArea == null) {
        break missingId;
      }

      id = R.id.button_address_city;
      Button buttonAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddressCity == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_register_start;
      Button buttonRegisterStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterStart == null) {
        break missingId;
      }

      // The order of these checks only decides which id is reported when several views are
      // missing; the first absent one in this sequence is the one reported.
      id = R.id.checkBox_agree;
      CheckBox checkBoxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgree == null) {
        break missingId;
      }

      id = R.id.editText_account;
      EditText editTextAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAccount == null) {
        break missingId;
      }

      id = R.id.editText_address;
      EditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editText_check_pwd;
      EditText editTextCheckPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTextCheckPwd == null) {
        break missingId;
      }

      id = R.id.editText_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_mobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editText_name;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editText_pwd;
      EditText editTextPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTextPwd == null) {
        break missingId;
      }

      id = R.id.editText_verify_code;
      EditText editTextVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextVerifyCode == null) {
        break missingId;
      }

      id = R.id.get_verify_code;
      Button getVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerifyCode == null) {
        break missingId;
      }

      id = R.id.imageButton_topbar_back;
      ImageButton imageButtonTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTopbarBack == null) {
        break missingId;
      }

      id = R.id.linearLayout_login;
      LinearLayout linearLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLogin == null) {
        break missingId;
      }

      // main_input must be a ScrollView. The assignment to a typed local casts the found view, so
      // a view of another class fails with ClassCastException rather than a missing-view error.
      id = R.id.main_input;
      ScrollView mainInput = ViewBindings.findChildViewById(rootView, id);
      if (mainInput == null) {
        break missingId;
      }

      id = R.id.relativeLayout_register_title;
      RelativeLayout relativeLayoutRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRegisterTitle == null) {
        break missingId;
      }

      id = R.id.textView_private;
      TextView textViewPrivate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivate == null) {
        break missingId;
      }

      id = R.id.textView_register_title;
      TextView textViewRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_input;
      LinearLayout verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast requires the layout root to be
      // a RelativeLayout.
      return new ActivitySubDriveRegisterBinding((RelativeLayout) rootView, buttonAddressArea,
          buttonAddressCity, buttonLogin, buttonRegisterStart, checkBoxAgree, editTextAccount,
          editTextAddress, editTextCheckPwd, editTextEmail, editTextMobile, editTextName,
          editTextPwd, editTextVerifyCode, getVerifyCode, imageButtonTopbarBack, linearLayoutLogin,
          mainInput, relativeLayoutRegisterTitle, textViewPrivate, textViewRegisterTitle,
          verifyCodeInput);
    }
    // Reached only through a break, with id naming the absent view. getResourceName turns that id
    // into a package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
