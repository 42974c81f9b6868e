/*
 * Binds the service-description dialog layout to an understand button, a title container and its
 * text, and a WebView, all under a ConstraintLayout root. inflate creates the view tree and bind
 * resolves four IDs in order. The first null lookup ends the block and raises an exception naming
 * that ID; otherwise all four fields are set once through the private constructor.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class DialogBananaCentServiceDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUnderstand;

  /**
   * A nested ConstraintLayout, typed and exposed separately from the root.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView wvDesc;

  private DialogBananaCentServiceDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUnderstand, @NonNull ConstraintLayout layoutTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull WebView wvDesc) {
    this.rootView = rootView;
    this.btnUnderstand = btnUnderstand;
    this.layoutTitle = layoutTitle;
    this.tvTitle = tvTitle;
    this.wvDesc = wvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBananaCentServiceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_banana_cent_service_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBananaCentServiceDescBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Order is button, title container, title text, WebView. For example, if only wv_desc is
    // absent, three lookups succeed before id is left as R.id.wv_desc.
    missingId: {
      id = R.id.btn_understand;
      AppCompatButton btnUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstand == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_desc;
      WebView wvDesc = ViewBindings.findChildViewById(rootView, id);
      if (wvDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new DialogBananaCentServiceDescBinding((ConstraintLayout) rootView, btnUnderstand,
          layoutTitle, tvTitle, wvDesc);
    }
    // Reports the ID left in id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
