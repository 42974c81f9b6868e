/*
 * Binds the certificate-upload layout to typed fields; its root holds a Compose host view and a
 * fragment container. inflate builds the tree and calls bind. bind finds both children by id
 * beneath the root and passes them, with the cast root, to the private constructor, or throws
 * naming the first id it could not find.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ActivityUploadValidCertificateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeBaseView;
  @NonNull
  public final FragmentContainerView fragmentContainerView;
  /**
   * These constructor parameters carry no null annotations, but bind is the only caller and passes
   * each view only after checking it for null.
   */
  private ActivityUploadValidCertificateBinding(@NonNull ConstraintLayout rootView, ComposeView composeBaseView , FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.composeBaseView = composeBaseView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadValidCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadValidCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root bind expects; it is
    // attached to the parent only on request.
    View root = inflater.inflate(R.layout.activity_upload_valid_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadValidCertificateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With only two lookups, a missing compose_base_view is the one reported even if the fragment
    // container is also missing.
    missingId: {
      id = R.id.compose_base_view;
      ComposeView composeBaseView = ViewBindings.findChildViewById(rootView, id);
      if (composeBaseView == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      return new ActivityUploadValidCertificateBinding((ConstraintLayout) rootView, composeBaseView, fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
