package com.brisatec.t2p.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.databinding.T2pDialogProgressBinding;
import com.brisatec.t2p.sdk.databinding.T2pDialogSuccessBinding;
import com.brisatec.t2p.sdk.ui.dialog.CTBCDialog;

/**
 * The SDK's dialogs: the progress dialog (t2p_dialog_progress), the success dialog (t2p_dialog_success) and the
 * message dialog (CTBCDialog with one button).
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static Dialog initProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(T2pDialogProgressBinding.inflate(LayoutInflater.from(context)).getRoot());
        dialog.setCancelable(false);
        transparent(dialog);
        return dialog;
    }

    public static Dialog initSuccessDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        T2pDialogSuccessBinding binding = T2pDialogSuccessBinding.inflate(LayoutInflater.from(context));
        binding.tvMessage.setText(message);
        dialog.setContentView(binding.getRoot());
        transparent(dialog);
        return dialog;
    }

    public static void showMessageDialog(Context context, FragmentManager manager, String message, View.OnClickListener listener) {
        new CTBCDialog.Builder(context)
                .setMessage(message)
                .setPositiveButtonText(R.string.i_know)
                .setPositiveClickListener(listener)
                .setCacenlable(false)
                .show(manager);
    }

    private static void transparent(Dialog dialog) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
