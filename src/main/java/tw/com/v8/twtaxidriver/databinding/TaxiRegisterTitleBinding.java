/*
 * Binds a heading layout with a subtitle and a title text view under a ConstraintLayout root, and
 * bind throws if either view is absent.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class TaxiRegisterTitleBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView subTitle;

    @NonNull
    public final AppCompatTextView title;

    private TaxiRegisterTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static TaxiRegisterTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // sub_title is checked first, so when both views are absent the message names
            // sub_title.
            id = R.id.sub_title;
            AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            // This ID is read from com.google.firebase.R, not the app's R class. findChildViewById
            // matches by the integer ID alone, so the layout's title view must carry that same
            // value.
            id = com.google.firebase.R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new TaxiRegisterTitleBinding((ConstraintLayout) rootView, subTitle, title);
        }
        // id still holds the ID of whichever lookup broke out, giving a message such as one ending
        // in :id/sub_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
