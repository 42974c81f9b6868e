/*
 * Runs a payment QR-code scanner screen. It checks or requests a runtime permission, then sets up
 * the decorated barcode view to decode only QR codes continuously. The text of each code whose
 * corner points fall inside a tracked rectangle goes to the view model's payment call. LiveData
 * from the view model feeds back the wallet icons, a formatted amount and a success flag; the flag
 * swaps this fragment for the payment result fragment. The scanner view is resumed and paused
 * along with the fragment's resume, pause and hidden state, and is also paused once a code is
 * accepted. When the permission is refused and no rationale can be shown, a dialog offers to open
 * the app's settings screen.
 */
package com.brisatec.t2p.sdk.ui.scan;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.OnceTimeClickController;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.element.WalletEnum;
import com.brisatec.t2p.sdk.databinding.FragScanQrcodeBinding;
import com.brisatec.t2p.sdk.ui.dialog.CTBCDialog;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultFragment;
import com.brisatec.t2p.sdk.ui.view.CustomViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.com.elnefen.common.util.ScreenUtil;

import app.loader.DualDecoder;
import app.loader.CharCursor;
import app.loader.ByteTransform;
import app.loader.KeyFactor;
import app.loader.KeyHolder;
import app.loader.KeyMaterial;
import app.loader.KeyProvider;
import app.loader.KeySeed;
import app.loader.KeySource;
import app.loader.KeyState;
import app.loader.KeyValue;
import app.loader.PairDecoder;
import app.loader.ScanLayoutListener;
import app.loader.ShortDecoder;
import app.loader.TableDecoder;
import app.loader.TwinDecoder;

/**
 * Receives decoded barcodes through BarcodeCallback, and exposes its private steps through two
 * integer-keyed dispatch methods so callers outside the class can reach them.
 */
public class T2PScanQRCodeFragment extends T2PBaseFragment implements BarcodeCallback {
    /**
     * Built once when the class loads, by a decoder call keyed from KeyProvider.
     */
    public static final String TAG = TableDecoder.decode("", (short) (KeyProvider.get() ^ 0x66a7));
    private static final String secondaryTag = ShortDecoder.decode("", (short) (KeyState.get() ^ 0x58c7));
    /**
     * Read by getViewModel, subscribeObservers, barcodeResult and onCloseClicked. It must be set
     * before subscribeObservers runs, or the observe calls throw a NullPointerException.
     */
    T2PScanQRCodeViewModel viewModel;

    /**
     * Registered in a field initializer because the AndroidX result API requires registration
     * before the fragment is created. The granted map it returns is handed to
     * handlePermissionResults.
     */
    private ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> handlePermissionResults(permissions));
    /**
     * Starts empty, and an empty Rect contains nothing. barcodeResult therefore accepts no code
     * until setTrackingRect, or dispatchStatic case 15, supplies a real area.
     */
    private Rect trackingRect = new Rect(0, 0, 0, 0);

    /**
     * This accessor and the four that follow all return the same inherited binding field. Static
     * code outside the fragment can use them to reach the view binding.
     */
    public static ViewBinding bindingOf(T2PScanQRCodeFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding accessBinding(T2PScanQRCodeFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding viewBindingOf(T2PScanQRCodeFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding currentBinding(T2PScanQRCodeFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding getFragmentBinding(T2PScanQRCodeFragment fragment) {
        return fragment.binding;
    }

    /**
     * Replaces the area that a code's corner points must lie inside before barcodeResult accepts
     * it.
     */
    public static void setTrackingRect(T2PScanQRCodeFragment owner, Rect trackingRect) {
        owner.trackingRect = trackingRect;
    }

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    /**
     * Passes false for attach because the fragment manager adds the returned root view to the
     * container itself.
     */
    protected FragScanQrcodeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragScanQrcodeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        // Each observer casts the raw LiveData value to the parameter type. A value of another
        // type fails with a ClassCastException on the main thread.
        viewModel.walletEnumList.observe(getViewLifecycleOwner(), walletEnumList -> showWalletIcons((ArrayList) walletEnumList));
        viewModel.amount.observe(getViewLifecycleOwner(), amount -> showAmount((String) amount));
        viewModel.transactionResult.observe(getViewLifecycleOwner(), result -> navigateToResult((Boolean) result));
    }

    @Override
    public void onResume() {
        // Restarts the camera preview whenever the fragment resumes, which balances the pause in
        // onPause.
        super.onResume();
        ((FragScanQrcodeBinding) binding).viewDecorateBarcode.resume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible re-runs the permission check, so a missing permission is requested
        // again or the scanner is reconfigured and started. Becoming hidden only pauses the
        // camera.
        if (!hidden) {
            checkCameraPermission();
            ((FragScanQrcodeBinding) binding).viewDecorateBarcode.resume();
        } else {
            ((FragScanQrcodeBinding) binding).viewDecorateBarcode.pause();
        }
    }

    @Override
    public void onPause() {
        ((FragScanQrcodeBinding) binding).viewDecorateBarcode.pause();
        super.onPause();
    }

    /**
     * 初始化QR Code Scanner
     */
    private void setupViews() {
        // The permission check runs first, and it may start the scanner at once if the permission
        // is already held.
        checkCameraPermission();
        ViewfinderView viewFinder = ((FragScanQrcodeBinding) binding).viewDecorateBarcode.getViewFinder();
        // Only the custom viewfinder can be anchored to the scanner layout; any other viewfinder
        // is left as it is.
        if (viewFinder instanceof CustomViewfinderView) {
            CustomViewfinderView vf = (CustomViewfinderView) viewFinder;
            vf.setAnchorView(((FragScanQrcodeBinding) binding).layScanner);
        }
        ((FragScanQrcodeBinding) binding).layScanner.getViewTreeObserver().addOnGlobalLayoutListener(new ScanLayoutListener(this));
        new OnceTimeClickController(((FragScanQrcodeBinding) binding).imgClose, view -> onCloseClicked(view));
    }

    /**
     * 開啟QR Code Scanner
     */
    private void resumeScanner() {
        // Configures decoding and then starts it. It is called from the permission check and from
        // a granted permission result, so it may run more than once.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        ((FragScanQrcodeBinding) binding).viewDecorateBarcode.setDecoderFactory(new DefaultDecoderFactory(formats));
        // Sets the framing rectangle to the full display size in pixels, so decoding is not
        // limited to a small central frame. Position is filtered later against trackingRect.
        Size cameraResolution = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
        ((FragScanQrcodeBinding) binding).viewDecorateBarcode.getBarcodeView().setFramingRectSize(cameraResolution);
        CameraSettings settings = ((FragScanQrcodeBinding) binding).viewDecorateBarcode.getCameraSettings();
        settings.setAutoFocusEnabled(true);
        settings.setContinuousFocusEnabled(true);
        ((FragScanQrcodeBinding) binding).viewDecorateBarcode.decodeContinuous(this);
        ((FragScanQrcodeBinding) binding).viewDecorateBarcode.resume();
    }

    /**
     * Asks for the camera permission when missing, otherwise starts the scanner.
     */
    private void checkCameraPermission() {
        // Skips everything while the fragment has no activity, so a detached fragment neither
        // requests a permission nor starts the camera.
        if (getActivity() != null) {
            FragmentActivity activity = requireActivity();
            // the permission name is decoded at runtime
            short base = (short) (KeyValue.get() ^ 0x59c5);
            short step = (short) (KeyValue.get() ^ 0x723e);
            int[] chars = new int[25];
            CharCursor text = new CharCursor("");
            int length = 0;
            while (text.hasNext()) {
                int codePoint = text.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                chars[length] = codec.encode(((length * step) ^ base) + codec.decode(codePoint));
                length++;
            }
            String permission = new String(chars, 0, length);
            // A nonzero result from checkSelfPermission means the permission is not granted. The
            // request result then arrives asynchronously in handlePermissionResults instead of
            // starting the scanner here.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                permissionLauncher.launch(new String[]{permission});
                return;
            }
            resumeScanner();
        }
    }

    /**
     * Computes the smallest axis-aligned Rect around a code's corner points, truncating each
     * coordinate to an int. maxX starts at the smallest int, so the first point always replaces
     * it. For points (10,20), (50,5) and (30,40), x spans 10 to 50 and y spans 5 to 40, giving
     * Rect(10, 5, 50, 40) when the other starting extremes lie beyond those values.
     */
    private Rect boundsOf(ResultPoint[] points) {
        // A null or empty point array cannot define bounds, so the method throws
        // IllegalArgumentException instead of returning a Rect.
        if ((points == null) || (points.length == 0)) {
            // the error message is decoded at runtime
            short key = (short) ((KeyState.get() ^ 0xe60d496c) ^ KeySource.get());
            int[] chars = new int[20];
            CharCursor text = new CharCursor("");
            int length = 0;
            while (text.hasNext()) {
                int codePoint = text.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                chars[length] = codec.encode(key + key + key + length + codec.decode(codePoint));
                length++;
            }
            throw new IllegalArgumentException(new String(chars, 0, length));
        }
        int n = points.length;
        int maxY = KeySource.get() ^ 0xfc4c1144;
        int minX = KeyState.get() ^ 0x99f28880;
        int minY = KeyMaterial.get() ^ 0x2659fc55;
        int maxX = 0x80000000;
        for (int i = 0; i < n; i = i + 1) {
            ResultPoint p = points[i];
            int x = (int) p.getX();
            int y = (int) p.getY();
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // A null result is ignored. A result whose bounds stick out past trackingRect is also
        // dropped silently, and scanning continues.
        if (result != null) {
            Rect bounds = boundsOf(result.getResultPoints());
            if (trackingRect.contains(bounds)) {
                String content = result.getResult().getText();
                viewModel.payment(content);
                ((FragScanQrcodeBinding) binding).viewDecorateBarcode.pause();
            }
        }
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // The id is first reduced modulo a key-derived divisor. Unmatched ids reach the superclass
        // with the reduced value, not the original one.
        int caseId = id % (KeySource.get() ^ 0x7c4c1f39);
        switch (caseId) {
            case 1:
                return inflateBinding((LayoutInflater) args[0], (ViewGroup) args[1]);
            case 3:
                return viewModel;
            case 5:
                return initViewBinding((LayoutInflater) args[0], (ViewGroup) args[1]);
            case 7:
                subscribeObservers();
                return null;
            case 22:
                return boundsOf((ResultPoint[]) args[0]);
            case 23:
                setupViews();
                return null;
            case 24:
                onCloseClicked((View) args[0]);
                return null;
            case 25:
                openAppSettings((View) args[0]);
                return null;
            case 26:
                handlePermissionResults((Map<String, Boolean>) args[0]);
                return null;
            case 27:
                showWalletIcons((ArrayList) args[0]);
                return null;
            case 28:
                showAmount((String) args[0]);
                return null;
            case 29:
                navigateToResult((Boolean) args[0]);
                return null;
            case 30:
                checkCameraPermission();
                return null;
            case 31:
                resumeScanner();
                return null;
            case 32:
                onHiddenChanged((Boolean) args[0]);
                return null;
            case 33:
                onPause();
                return null;
            case 34:
                onResume();
                return null;
            case 35:
                onViewCreated((View) args[0], (Bundle) args[1]);
                return null;
            case 271:
                barcodeResult((BarcodeResult) args[0]);
                return null;
            default:
                return super.dispatch(caseId, args);
        }
    }

    private void showWalletIcons(final ArrayList list) {
        if (getActivity() != null) {
            // The step (i | 1) + (i & 1) adds exactly one. For i = 4 it gives 5 + 0, and for i = 5
            // it gives 5 + 1.
            for (int i = 0; i < list.size(); i = ((i | 1) + (i & 1))) {
                final float w = ScreenUtil.dpToPixels(getActivity(), 40.0F);
                final float ml = ScreenUtil.dpToPixels(getActivity(), 6.0F);
                final WalletEnum type = (WalletEnum) list.get(i);
                FragmentActivity context = getActivity();
                final ImageView iv = new ImageView(context);
                // Each icon is a square of 40 dp with 6 dp side margins, converted to pixels for
                // the current screen.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) w, (int) w, Float.intBitsToFloat(~(KeyValue.get() ^ 0xefdab60c)));
                params.setMargins((int) ml, 0, (int) ml, 0);
                iv.setLayoutParams(params);
                iv.setImageResource(type.getImage());
                ViewGroup container;
                // Indices 0 to 5 fill the first row, and later ones go to the second row, which is
                // made visible. With eight wallets, six icons land in row one and two in row two.
                if (i < 6) {
                    container = ((FragScanQrcodeBinding) binding).layIconRow1;
                } else {
                    ((FragScanQrcodeBinding) binding).layIconRow2.setVisibility(View.VISIBLE);
                    container = ((FragScanQrcodeBinding) binding).layIconRow2;
                }

                container.addView(iv);
            }

        }
    }

    /**
     * Inserts the amount string into a short format pattern built by the loop below, and shows the
     * result in the amount text view.
     */
    private void showAmount(final String s) {
        TextView tvAmount = ((FragScanQrcodeBinding) binding).tvAmount;
        // the format pattern is decoded at runtime
        short key = (short) ((KeyValue.get() ^ 0xd05ac7f2) ^ KeyFactor.get());
        int[] chars = new int[5];
        CharCursor text = new CharCursor("");
        int length = 0;
        while (text.hasNext()) {
            int codePoint = text.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            // Each character has the key XOR its position subtracted. The buffer holds at most
            // five characters.
            chars[length] = codec.encode(codec.decode(codePoint) - (key ^ length));
            length++;
        }
        tvAmount.setText(String.format(new String(chars, 0, length), s));
    }

    /**
     * Unboxing isSuccess throws a NullPointerException on a null value. A false value leaves the
     * scanner screen in place.
     */
    private void navigateToResult(final Boolean isSuccess) {
        if (isSuccess) {
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            int id = R.id.layoutConteiner;
            T2PPaymentResultFragment mFragment = new T2PPaymentResultFragment();
            // the fragment tag is decoded at runtime
            short key = (short) ((KeyHolder.get() ^ 0x3139c14a) ^ KeyMaterial.get());
            int[] chars = new int[24];
            CharCursor text = new CharCursor("");
            int length = 0;
            while (text.hasNext()) {
                int codePoint = text.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                // The table key is reused cyclically. With a four-entry table, position 5 reads
                // entry 1.
                short tableKey = TableDecoder.KEYS[length % TableDecoder.KEYS.length];
                chars[length] = codec.encode((tableKey ^ (key + key + length)) + codec.decode(codePoint));
                length++;
            }
            // Replaces whatever sits in the parent's container with the result fragment, under the
            // decoded tag, with no back-stack entry.
            ft.replace(id, mFragment, new String(chars, 0, length)).commit();
        }
    }

    private void onCloseClicked(View view) {
        // Cancels only while attached to an activity, so a click delivered after detach is
        // ignored.
        if (getActivity() != null) {
            viewModel.cancelPayment();
        }
    }

    /**
     * 點擊設定引導
     */
    private void openAppSettings(View view) {
        // Builds a settings intent from decoded parts and reads the activity's package string
        // through a no-argument method looked up at runtime. It then starts the intent with that
        // package as the data URI. Any failure, checked or not, propagates through sneakyThrow.
        try {
            // the intent action is decoded at runtime
            short actionKey = (short) ~(KeySeed.get() ^ 0x30aa);
            int[] actionChars = new int[45];
            CharCursor actionText = new CharCursor("");
            int actionLength = 0;
            while (actionText.hasNext()) {
                int codePoint = actionText.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                actionChars[actionLength] = codec.encode(codec.decode(codePoint) - (actionKey + actionKey + actionLength));
                actionLength++;
            }
            Intent intent = new Intent(new String(actionChars, 0, actionLength));
            intent.addCategory(PairDecoder.decode("", (short) (KeyMaterial.get() ^ 0x2777), (short) (KeyMaterial.get() ^ 0x29c8)));
            // NEW_TASK and NO_HISTORY start the settings screen in its own task and keep it off
            // the history once the user leaves.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(~(KeyValue.get() ^ 0xd0dab60c));
            FragmentActivity activity = requireActivity();

            // the package name is read reflectively; class and method names are decoded at runtime
            short classKey = (short) (~(KeyMaterial.get() ^ 0xa65993b5) ^ KeySource.get());
            int[] classChars = new int[23];
            CharCursor classText = new CharCursor("");
            int classLength = 0;
            while (classText.hasNext()) {
                int codePoint = classText.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                short tableKey = TableDecoder.KEYS[classLength % TableDecoder.KEYS.length];
                classChars[classLength] = codec.encode(codec.decode(codePoint) - (tableKey ^ (classKey + classLength)));
                classLength++;
            }
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));

            int methodKeyBase = KeyHolder.get() ^ 0x3139cf09;
            int methodOffsetBase = KeyState.get() ^ 0xe60d167b;
            short methodKey = (short) (methodKeyBase ^ KeyProvider.get());
            short methodOffset = (short) (methodOffsetBase ^ KeyProvider.get());
            int[] methodChars = new int[14];
            CharCursor methodText = new CharCursor("");
            int methodLength = 0;
            while (methodText.hasNext()) {
                int codePoint = methodText.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                methodChars[methodLength] = codec.encode(methodKey + methodLength + codec.decode(codePoint) + methodOffset);
                methodLength++;
            }
            // A null parameter-type array selects a public method with no parameters; getMethod
            // throws NoSuchMethodException if none exists.
            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), (Class<?>[]) null);
            Object invoked;
            try {
                method.setAccessible(true);
                invoked = method.invoke(activity, (Object[]) null);
            } catch (InvocationTargetException e) {
                // Throws the exception the invoked method raised itself, not the reflection
                // wrapper around it.
                throw e.getCause();
            }
            String pkg = (String) invoked;

            short schemeKey = (short) (KeyState.get() ^ 0x3440);
            short schemeStep = (short) ~(KeyState.get() ^ 0x5fcf);
            int[] schemeChars = new int[7];
            CharCursor schemeText = new CharCursor("");
            int schemeLength = 0;
            while (schemeText.hasNext()) {
                int codePoint = schemeText.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                schemeChars[schemeLength] = codec.encode(codec.decode(codePoint) - (schemeLength * schemeStep ^ schemeKey));
                schemeLength++;
            }
            // The decoded scheme and the package form an opaque URI with no fragment part.
            intent.setData(Uri.fromParts(new String(schemeChars, 0, schemeLength), pkg, null));
            startActivity(intent);
        } catch (Throwable thrown) {
            // Any throwable from the steps above leaves unchanged, without being wrapped in a
            // checked-exception declaration.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 點擊 Allow picture taking permission
     */
    private void handlePermissionResults(Map<String, Boolean> results) {
        // Each entry is checked on its own, and only the entry whose key matches the decoded
        // permission is acted on.
        for (Map.Entry<String, Boolean> entry : results.entrySet()) {
            String permission = entry.getKey();
            Boolean isGranted = entry.getValue();
            int providerKey = KeyProvider.get();
            String cameraPermission = DualDecoder.decode("", (short) (KeyHolder.get() ^ 0xffffd646), (short) ((providerKey ^ 0x08cdf570) ^ KeyHolder.get()));
            if (cameraPermission.equals(permission)) {
                // A grant starts the scanner straight away, so the user does not have to leave and
                // return.
                if (isGranted) {
                    resumeScanner();
                } else {
                    // After a denial, a false rationale flag means the system will not show the
                    // prompt again. The dialog sends the user to settings instead, and only while
                    // an activity is attached.
                    if (!shouldShowRequestPermissionRationale(cameraPermission) && (getActivity() != null)) {
                        FragmentActivity activity = requireActivity();
                        // The dialog cannot be dismissed by touching outside it. Its negative
                        // button opens the app settings, and its positive button only closes it.
                        CTBCDialog.Builder builder = new CTBCDialog.Builder(activity).setCacenlable(false).setTitle(R.string.please_allow_camera_permission).setMessage(R.string.hint_allow_camera_permission_to_use_the_services).setNegativeButtonText(R.string.go_to_settings).setNegativeClickListener(clicked -> openAppSettings(clicked)).setPositiveButtonText(R.string.cancel);
                        FragmentManager fm = getChildFragmentManager();
                        int tagBase = KeyMaterial.get() ^ 0x59a67f28;
                        int tagOffset = ~(KeyValue.get() ^ 0xd05afcbe);
                        short tagKey = (short) (tagBase ^ KeyState.get());
                        builder.show(fm, TwinDecoder.decode("", tagKey, (short) (tagOffset ^ KeyState.get())));
                    }
                }
            }
        }

    }

    /**
     * Like dispatch, but the target fragment comes in args[0] and the value in args[1]. Ids 17 to
     * 21 return the binding just as the five static accessors do. Unmatched ids return null.
     */
    public static Object dispatchStatic(int id, Object... args) {
        switch (id % (KeySource.get() ^ 0x7c4c1f39)) {
            case 8:
                ((T2PScanQRCodeFragment) args[0]).showAmount((String) args[1]);
                return null;
            case 9:
                ((T2PScanQRCodeFragment) args[0]).onCloseClicked((View) args[1]);
                return null;
            case 10:
                ((T2PScanQRCodeFragment) args[0]).openAppSettings((View) args[1]);
                return null;
            case 11:
                ((T2PScanQRCodeFragment) args[0]).navigateToResult((Boolean) args[1]);
                return null;
            case 12:
                ((T2PScanQRCodeFragment) args[0]).showWalletIcons((ArrayList) args[1]);
                return null;
            case 13:
                ((T2PScanQRCodeFragment) args[0]).handlePermissionResults((Map<String, Boolean>) args[1]);
                return null;
            case 15:
                ((T2PScanQRCodeFragment) args[0]).trackingRect = (Rect) args[1];
                return null;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                return ((T2PScanQRCodeFragment) args[0]).binding;
            default:
                return null;
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
