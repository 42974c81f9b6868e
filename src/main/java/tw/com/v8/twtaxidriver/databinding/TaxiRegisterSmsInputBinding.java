/*
 * Binds an inflated SMS-code input layout, rooted at a ConstraintLayout, to an object exposing
 * five child views as public final fields. These are a code field with its TextInputLayout, a
 * request AppCompatButton, and a timer field with its TextInputLayout. The static bind method is
 * the only way to create one. It finds each child by ID in a fixed order and either hands them all
 * to the private constructor or throws on the first that is absent.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.fenrelio.twtaxidriver.R;

public final class TaxiRegisterSmsInputBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputLayout smsCodeContainer;

    @NonNull
    public final TextInputEditText smsCodeInput;

    @NonNull
    public final AppCompatButton smsRequest;

    @NonNull
    public final TextInputLayout timerContainer;

    @NonNull
    public final TextInputEditText timerInput;

    private TaxiRegisterSmsInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputLayout smsCodeContainer, @NonNull TextInputEditText smsCodeInput,
            @NonNull AppCompatButton smsRequest, @NonNull TextInputLayout timerContainer,
            @NonNull TextInputEditText timerInput) {
        this.rootView = rootView;
        this.smsCodeContainer = smsCodeContainer;
        this.smsCodeInput = smsCodeInput;
        this.smsRequest = smsRequest;
        this.timerContainer = timerContainer;
        this.timerInput = timerInput;
    }

    /**
     * The labeled block is left by break at the first null result, and id still holds that
     * lookup's ID for the message. For example, if only the button is absent, the message ends in
     * :id/sms_request. If the root is not a ConstraintLayout, the cast at the return throws
     * ClassCastException.
     */
    @NonNull
    public static TaxiRegisterSmsInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The code container is looked up first, so it is the one named whenever it is
            // missing, even if later views are missing too.
            id = R.id.sms_code_container;
            TextInputLayout smsCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeContainer == null) {
                break missingId;
            }

            id = R.id.sms_code_input;
            TextInputEditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeInput == null) {
                break missingId;
            }

            id = R.id.sms_request;
            AppCompatButton smsRequest = ViewBindings.findChildViewById(rootView, id);
            if (smsRequest == null) {
                break missingId;
            }

            id = R.id.timer_container;
            TextInputLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
            if (timerContainer == null) {
                break missingId;
            }

            id = R.id.timer_input;
            TextInputEditText timerInput = ViewBindings.findChildViewById(rootView, id);
            if (timerInput == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the binding keeps the same view objects
            // that were found, not copies.
            return new TaxiRegisterSmsInputBinding((ConstraintLayout) rootView, smsCodeContainer,
                    smsCodeInput, smsRequest, timerContainer, timerInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
