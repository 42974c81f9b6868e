package app.loader;

import android.view.View;

public class AlertDialogData {
    private View customView;
    private String title;
    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;
    private String negativeButtonText;
    private String message;
    private String positiveButtonText;
    private boolean cancelable = true;

    // The member to run is selected by the id modulo a runtime key.
    private Object dispatch(int id, Object... args) {
        switch (id % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                return message;
            case 2:
                return negativeButtonText;
            case 3:
                return negativeClickListener;
            case 4:
                return positiveButtonText;
            case 5:
                return positiveClickListener;
            case 6:
                return title;
            case 7:
                cancelable = (Boolean) args[0];
                return null;
            case 8:
                return cancelable;
            case 9:
                customView = (View) args[0];
                return null;
            case 10:
                message = (String) args[0];
                return null;
            case 11:
                negativeButtonText = (String) args[0];
                return null;
            case 12:
                negativeClickListener = (View.OnClickListener) args[0];
                return null;
            case 13:
                positiveButtonText = (String) args[0];
                return null;
            case 14:
                positiveClickListener = (View.OnClickListener) args[0];
                return null;
            case 15:
                title = (String) args[0];
                return null;
            default:
                return null;
        }
    }

    public static boolean getCancelable(AlertDialogData data) {
        return (Boolean) dispatchStatic(337536, data);
    }

    public static View getCustomView(AlertDialogData data) {
        return (View) dispatchStatic(107577, data);
    }

    public static Object dispatchStatic(int id, Object... args) {
        int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
        if (selector != 16) {
            if (selector != 17) {
                return null;
            }
            return ((AlertDialogData) args[0]).cancelable;
        }
        return ((AlertDialogData) args[0]).customView;
    }

    public String getMessage() {
        return (String) dispatch(70472);
    }

    public String getNegativeButtonText() {
        return (String) dispatch(44510);
    }

    public View.OnClickListener getNegativeClickListener() {
        return (View.OnClickListener) dispatch(81601);
    }

    public String getPositiveButtonText() {
        return (String) dispatch(181745);
    }

    public View.OnClickListener getPositiveClickListener() {
        return (View.OnClickListener) dispatch(118693);
    }

    public String getTitle() {
        return (String) dispatch(44514);
    }

    public void isCancelable(boolean cancelable2) {
        dispatch(263346, cancelable2);
    }

    public void setCusetomView(View customView2) {
        dispatch(278184, customView2);
    }

    public void setMessage(String message2) {
        dispatch(267058, message2);
    }

    public void setNegativeButtonText(String negativeButtonText2) {
        dispatch(170625, negativeButtonText2);
    }

    public void setNegativeClickListener(View.OnClickListener negativeClickListener2) {
        dispatch(103864, negativeClickListener2);
    }

    public void setPositiveButtonText(String positiveButtonText2) {
        dispatch(241098, positiveButtonText2);
    }

    public void setPositiveClickListener(View.OnClickListener positiveClickListener2) {
        dispatch(148374, positiveClickListener2);
    }

    public void setTitle(String title2) {
        dispatch(356079, title2);
    }
}
