package com.brisatec.t2p.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brisatec.t2p.sdk.databinding.T2pDialogMessageBinding;

/**
 * The SDK's message dialog (t2p_dialog_message): a title, a message and up to two buttons, built with Builder.
 * A button without text stays hidden; either button dismisses the dialog after its listener runs.
 */
public class CTBCDialog extends DialogFragment {
    private static final String TAG = CTBCDialog.class.getSimpleName();

    private Builder builder;

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int resId) {
            this.message = context.getString(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonText(int resId) {
            this.positiveText = context.getString(resId);
            return this;
        }

        public Builder setNegativeButtonText(int resId) {
            this.negativeText = context.getString(resId);
            return this;
        }

        public Builder setPositiveClickListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeClickListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setCacenlable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CTBCDialog build() {
            CTBCDialog dialog = new CTBCDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public CTBCDialog show(FragmentManager manager) {
            return show(manager, TAG);
        }

        public CTBCDialog show(FragmentManager manager, String tag) {
            CTBCDialog dialog = build();
            dialog.show(manager, tag == null || tag.isEmpty() ? TAG : tag);
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        T2pDialogMessageBinding binding = T2pDialogMessageBinding.inflate(inflater, container, false);
        if (builder == null) {
            // recreated without its builder (process restored): nothing to show
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        bindText(binding.tvTitle, builder.title);
        bindText(binding.tvMessage, builder.message);
        bindButton(binding.btnPositive, builder.positiveText, builder.positiveListener);
        bindButton(binding.btnNegative, builder.negativeText, builder.negativeListener);
        return binding.getRoot();
    }

    private static void bindText(android.widget.TextView view, CharSequence text) {
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private void bindButton(android.widget.TextView button, CharSequence text, View.OnClickListener listener) {
        bindText(button, text);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismissAllowingStateLoss();
        });
    }
}
