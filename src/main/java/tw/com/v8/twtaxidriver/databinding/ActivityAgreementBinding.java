/*
 * Wraps the agreement screen's layout in one object with a typed reference per view. Either
 * inflate method builds the tree from R.layout.activity_agreement and hands the root to bind. bind
 * finds each required child by id and passes them all to the private constructor. If any child is
 * missing, binding stops with a NullPointerException naming that id, so an instance exists only
 * when every view was found.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.TopBar;

public final class ActivityAgreementBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the interface's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the AgreementLayoutBinding built from the view under R.id.agreement_msg, not that view
   * itself; its bind call runs before any button is looked up.
   */
  @NonNull
  public final AgreementLayoutBinding agreementMsg;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final Button buttonRead;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final ComposeView composeBaseView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TopBar topBar;

  /**
   * Private, so bind is the only way to build one; it only stores the references it is given.
   */
  private ActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreementLayoutBinding agreementMsg, @NonNull Button buttonAgree,
      @NonNull Button buttonRead, @NonNull Button buttonSkip, @NonNull ConstraintLayout buttons,
      @NonNull ComposeView composeBaseView, @NonNull Guideline guideline,
      @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.agreementMsg = agreementMsg;
    this.buttonAgree = buttonAgree;
    this.buttonRead = buttonRead;
    this.buttonSkip = buttonSkip;
    this.buttons = buttons;
    this.composeBaseView = composeBaseView;
    this.guideline = guideline;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so the inflater builds matching layout params
    // without adding the root; attaching is done by hand below. With attachToParent true, a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.agreement_msg;
      View agreementMsg = ViewBindings.findChildViewById(rootView, id);
      if (agreementMsg == null) {
        break missingId;
      }
      AgreementLayoutBinding binding_agreementMsg = AgreementLayoutBinding.bind(agreementMsg);

      id = R.id.button_agree;
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_read;
      Button buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      id = R.id.button_skip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.compose_base_view;
      ComposeView composeBaseView = ViewBindings.findChildViewById(rootView, id);
      if (composeBaseView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityAgreementBinding((ConstraintLayout) rootView, binding_agreementMsg,
          buttonAgree, buttonRead, buttonSkip, buttons, composeBaseView, guideline, topBar);
    }
    // id still holds the last id tried, which is the first lookup that came back null. Lookups run
    // in alphabetical order of id, so if both button_read and top_bar were absent, button_read is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
