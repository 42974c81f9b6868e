/*
 * Binds an agreement layout to its title and content TextViews under a LinearLayout root. Only
 * bind is offered, so the caller inflates the layout itself and passes its root in.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class AgreementLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final TextView agreementTitle;

  private AgreementLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementContent, @NonNull TextView agreementTitle) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.agreementTitle = agreementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Content is checked before title; if both are absent, the exception names agreement_content.
    missingId: {
      id = R.id.agreement_content;
      TextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.agreement_title;
      TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast after both TextViews are
      // found.
      return new AgreementLayoutBinding((LinearLayout) rootView, agreementContent, agreementTitle);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the
    // package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
