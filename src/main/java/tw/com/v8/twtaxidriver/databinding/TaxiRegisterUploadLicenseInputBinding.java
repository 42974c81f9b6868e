/*
 * Binds a layout whose only required child is a FlexboxLayout, licenseTypeRoot, under a
 * ConstraintLayout root, so callers can reach that container directly.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import tw.com.fenrelio.twtaxidriver.R;

public final class TaxiRegisterUploadLicenseInputBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FlexboxLayout licenseTypeRoot;

    private TaxiRegisterUploadLicenseInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull FlexboxLayout licenseTypeRoot) {
        this.rootView = rootView;
        this.licenseTypeRoot = licenseTypeRoot;
    }

    /**
     * With a single lookup, the labeled block either returns a binding or breaks to the throw,
     * whose message then names license_type_root. A root that is not a ConstraintLayout fails the
     * cast at the return with ClassCastException.
     */
    @NonNull
    public static TaxiRegisterUploadLicenseInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.license_type_root;
            FlexboxLayout licenseTypeRoot = ViewBindings.findChildViewById(rootView, id);
            if (licenseTypeRoot == null) {
                break missingId;
            }

            return new TaxiRegisterUploadLicenseInputBinding((ConstraintLayout) rootView,
                    licenseTypeRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
