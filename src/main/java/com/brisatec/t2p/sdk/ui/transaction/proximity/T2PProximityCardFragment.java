/*
 * Shows the card-reading screen of a payment: it binds view-model LiveData to the title, merchant,
 * amount, countdown and payment panel, plays a beep and an in-progress sound, and starts the card
 * read once the view exists. When the view model signals a result, runWhenReady swaps in the
 * success animation, applies a seed-derived visibility to the countdown and cancel button, and
 * runs the next step through a handler call that first clears window flags. Most of these steps
 * replace the parent's container with a confirm or search fragment, using a tag built at run time.
 * A timeout opens a dialog whose only button cancels the payment, as the cancel button does.
 */
package com.brisatec.t2p.sdk.ui.transaction.proximity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.OnceTimeClickController;
import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.databinding.T2pFragmentProximityCardBinding;
import com.brisatec.t2p.sdk.di.scoped.FragmentScoped;
import com.brisatec.t2p.sdk.ui.dialog.CTBCDialog;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchFragment;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentFragment;
import com.brisatec.t2p.sdk.ui.transaction.installments.T2PConfirmInstallmentsFragment;
import com.brisatec.t2p.sdk.ui.transaction.redeem.T2PConfirmRedeemBonusPointsFragment;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.CTBCLog;
import com.brisatec.t2p.sdk.util.VolumeUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.TwisterRandom;
import app.loader.ReflectionUtil;
import app.loader.CryptoUtil;
import app.loader.KeyTable;
import app.loader.CharCursor;
import app.loader.FileUtil;
import app.loader.SecureRandomSource;
import app.loader.ByteTransform;
import app.loader.RandomSource;
import app.loader.SeedState;
import app.loader.StringDecoder;
import app.loader.ReflectionHelper2;
import app.loader.MiscUtil;
import app.loader.HelperUtil;
import app.loader.SecureRandomSource2;
import app.loader.RandomSource2;

public class T2PProximityCardFragment extends T2PBaseFragment<T2pFragmentProximityCardBinding> {
    /**
     * Tag computed once at class load by StringDecoder from a key taken from KeyTable's seed, so
     * its value depends on that seed state.
     */
    public static final String TAG = StringDecoder.decodeWithKey("", (short) (KeyTable.getSeed() ^ 0x29b8));

    /**
     * Nothing in this class assigns this field; getViewModel hands it to the base fragment and
     * every observer and click handler below reads it, so it must be set before the view is
     * created.
     */
    @FragmentScoped
    T2PProximityCardViewModel viewModel;

    @Override
    protected T2pFragmentProximityCardBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The third argument is false because the base fragment, not the inflater, attaches the
        // root view to the container.
        return T2pFragmentProximityCardBinding.inflate(inflater, container, false);
    }

    @Override
    protected T2PBaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void subscribeObservers() {
        super.subscribeObservers();
        viewModel.title.observe(getViewLifecycleOwner(), title -> showTitle(title));

        viewModel.merchantName.observe(getViewLifecycleOwner(), merchantName -> showMerchantName(merchantName));

        viewModel.amount.observe(getViewLifecycleOwner(), amount -> showAmount(amount));

        viewModel.countdown.observe(getViewLifecycleOwner(), second -> showCountdown(second));

        // The Boolean streams below are unboxed in their handlers, so a null value posted to any
        // of them would throw a NullPointerException.
        viewModel.beepPlay.observe(getViewLifecycleOwner(), beep -> playBeep(beep));
        viewModel.playRawResource.observe(getViewLifecycleOwner(), onPlay -> onPlayRawResource(onPlay));

        viewModel.timeout.observe(getViewLifecycleOwner(), timeout -> onTimeout(timeout));

        viewModel.showPaymentInformation.observe(getViewLifecycleOwner(), showPaymentInformation -> onShowPaymentInformation(showPaymentInformation));

        viewModel.confirmPayment.observe(getViewLifecycleOwner(), confirmPayment -> onConfirmPayment(confirmPayment));
        viewModel.confirmInstallment.observe(getViewLifecycleOwner(), onConfirm -> onConfirmInstallment(onConfirm));
        viewModel.confirmRedeemBonus.observe(getViewLifecycleOwner(), onConfirm -> onConfirmRedeemBonus(onConfirm));
        viewModel.confirmRefundPayment.observe(getViewLifecycleOwner(), onConfirm -> onConfirmRefundPayment(onConfirm));
        viewModel.showPaymentSearch.observe(getViewLifecycleOwner(), onConfirm -> onShowPaymentSearch(onConfirm));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the view must exist before the GIF is loaded and the cancel button is
        // wired, and readCard runs last so that any state it publishes finds the views ready.
        super.onViewCreated(view, savedInstanceState);

        // Encoded debug line arguments
        short firstKey = (short) (RandomSource.getSeed() ^ 0x7c4c6790 ^ TwisterRandom.getSeed());
        // The array size caps the decoded length: a source of more than 13 characters would
        // overflow it.
        int[] firstCodes = new int[13];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            ByteTransform transform = ByteTransform.of(ch);
            // Each code point is shifted by the first key plus its own position, so equal
            // characters at different positions decode differently.
            firstCodes[firstLength] = transform.encode(firstKey + firstLength + transform.decode(ch));
            firstLength++;
        }
        String part1 = new String(firstCodes, 0, firstLength);

        short secondKey = (short) 0x74d3;
        int[] secondCodes = new int[5];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            ByteTransform transform = ByteTransform.of(ch);
            // Here the key is subtracted three times together with the position; at position 2 the
            // shift is 3 × 0x74d3 + 2, which is 89723.
            secondCodes[secondLength] = transform.encode(transform.decode(ch) - (secondKey + secondKey + secondKey + secondLength));
            secondLength++;
        }
        String part2 = new String(secondCodes, 0, secondLength);

        // Writes a debug line from a decoded label and the two strings built above.
        CTBCDebugLog.printLine(CryptoUtil.decode("", (short) 0x4ff3), part1, part2);

        Glide.with(this).asGif().load(R.raw.transaction_tip).into(binding.imgTransaction);
        // The controller wraps the cancel button so that onCancelClicked is reached through it
        // rather than through a plain listener; the instance is not kept in a field.
        OnceTimeClickController onceTimeClickController = new OnceTimeClickController(binding.btnCancel, v -> onCancelClicked(v));
        // Starts the card read; results arrive asynchronously through the LiveData observed in
        // subscribeObservers.
        viewModel.readCard();

    }

    @Override
    public void onDestroy() {
        // Stops the countdown before the fragment is torn down so that no further tick or timeout
        // is posted for a fragment that no longer exists.
        viewModel.cancelCountdown();
        super.onDestroy();

    }

    private void showTitle(String title) {
        binding.tvTitle.setText(title);
    }

    private void showMerchantName(String name) {
        Object[] objects = {name};
        // The merchant name fills the single placeholder of the pay_to_someone string resource.
        binding.tvPayTo.setText(String.format(getString(R.string.pay_to_someone), objects));
    }

    private void showAmount(String amount) {
        binding.tvAmount.setText(amount);
    }

    private void showCountdown(Integer second) {
        // String.valueOf on a null Integer yields the text "null" instead of throwing.
        binding.tvSeconds.setText(String.valueOf(second));
    }

    private void playBeep(Boolean play) {
        if (play && getActivity() != null) {
            // Makes the whole activity window ignore touches while the beep plays;
            // clearWindowFlagsThen clears flags again before the follow-up step runs.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            VolumeUtil.playBeep(getActivity());
        }
    }

    private void onPlayRawResource(Boolean onPlay) {
        // Skipped when the fragment is detached, because the sound needs an activity context.
        if (onPlay && getActivity() != null) {
            try {
                // Resolves a static method returning the Looper for the Handler
                short ownerKey = (short) (SeedState.getSeed() ^ 0x59a6607f ^ SecureRandomSource.getSeed());
                short ownerShift = (short) (SecureRandomSource.getSeed() ^ 0x56d7);
                int[] ownerCodes = new int[17];
                CharCursor ownerCursor = new CharCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.next();
                    ByteTransform transform = ByteTransform.of(ch);
                    ownerCodes[ownerLength] = transform.encode(transform.decode(ch) + ownerKey + ownerLength - ownerShift);
                    ownerLength++;
                }
                // Builds a class name from the loop above and loads it; a ClassNotFoundException
                // is passed on unchanged by the outer catch.
                Class<?> ownerClass = Class.forName(new String(ownerCodes, 0, ownerLength));
                Method staticGetter = ownerClass.getDeclaredMethod(ReflectionHelper2.decode("",
                        (short) (TwisterRandom.getSeed() ^ 0xd6f),
                        (short) (TwisterRandom.getSeed() ^ 0x61b1)));
                Object looper;
                try {
                    staticGetter.setAccessible(true);
                    // The getter is static, so it is invoked with a null receiver; its result is
                    // cast to Looper below.
                    looper = staticGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the caller sees the exception the getter
                    // itself threw.
                    throw e.getCause();
                }
                // The handler is bound to the Looper just obtained, so the sound callback runs on
                // that Looper's thread.
                Handler handler = new Handler((Looper) looper);
                Runnable playSound = this::playTransactionInProgress;

                // Invokes a (Runnable, long) method on the handler
                short targetKey = (short) (RandomSource2.getSeed() ^ 0xffff8005);
                int[] targetCodes = new int[18];
                CharCursor targetCursor = new CharCursor("");
                int targetLength = 0;
                while (targetCursor.hasNext()) {
                    int ch = targetCursor.next();
                    ByteTransform transform = ByteTransform.of(ch);
                    targetCodes[targetLength] = transform.encode(transform.decode(ch) - (targetKey ^ targetLength));
                    targetLength++;
                }
                Class<?> targetClass = Class.forName(new String(targetCodes, 0, targetLength));
                Class<?>[] parameterTypes = {
                        Class.forName(HelperUtil.decode("", (short) (SecureRandomSource2.getSeed() ^ 0xffff9219))),
                        long.class};
                // The Runnable and the long value 500 are passed in that order to match the two
                // parameter types declared above.
                Object[] arguments = {playSound, 500L};
                Method targetMethod = targetClass.getMethod(MiscUtil.decode("",
                        (short) (KeyTable.getSeed() ^ 0x63d2),
                        (short) (KeyTable.getSeed() ^ 0x2e0d)), parameterTypes);
                try {
                    targetMethod.setAccessible(true);
                    targetMethod.invoke(handler, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable throwable) {
                // rethrow lets checked reflection exceptions leave this method without a throws
                // clause; nothing here catches them.
                throw rethrow(throwable);
            }
        }
    }

    private void playTransactionInProgress() {
        // Reads getActivity when the callback runs, which may come later than the check in
        // onPlayRawResource.
        VolumeUtil.playRawResource(getActivity(), R.raw.transaction_in_progress);
    }

    private void onTimeout(Boolean timeout) {
        if (timeout && getActivity() != null) {
            FragmentActivity activity = getActivity();
            // The dialog is not cancelable and offers only the positive button, so the user must
            // acknowledge it, which then cancels the payment.
            new CTBCDialog.Builder(activity)
                    .setTitle(R.string.transaction_already_cancel)
                    .setCacenlable(false)
                    .setMessage(R.string.over_proximity_time_and_cancel)
                    .setPositiveButtonText(R.string.i_know)
                    .setPositiveClickListener(v -> onTimeoutConfirmed(v))
                    .show(getChildFragmentManager());

        }
    }

    private void onTimeoutConfirmed(View view) {
        viewModel.cancelPayment();
    }

    private void onCancelClicked(View v) {
        viewModel.cancelPayment();
    }

    private void onShowPaymentInformation(Boolean onShow) {
        // INVISIBLE rather than GONE keeps the panel's space in the layout, so showing it later
        // does not shift the other views.
        binding.layPaymentInfo.setVisibility(onShow ? View.VISIBLE : View.INVISIBLE);
    }

    private void onConfirmPayment(Boolean confirmPayment) {
        if (confirmPayment) {
            // Each confirm step waits for runWhenReady, which shows the success animation and
            // delays the fragment swap instead of replacing the screen at once.
            runWhenReady(() -> {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                short key = (short) (SecureRandomSource2.getSeed() ^ 0xffffd02b);
                short step = (short) 0x1a60;
                int[] codes = new int[25];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    ByteTransform transform = ByteTransform.of(ch);
                    short[] offsets = StringDecoder.offsets;
                    // Position modulo the table length picks the offset, so the table repeats;
                    // with a table of 3 entries, position 5 uses entry 2.
                    short offset = offsets[length % offsets.length];
                    // The subtracted shift mixes the table offset with position × step + key, so
                    // each character gets a different shift.
                    codes[length] = transform.encode(transform.decode(ch) - (offset ^ (length * step + key)));
                    length++;
                }
                transaction
                        .replace(R.id.layoutConteiner, new T2PConfirmPaymentFragment(),
                                new String(codes, 0, length))
                        .commit();
            });
        }
    }

    private void onConfirmInstallment(Boolean onConfirm) {
        if (onConfirm) {
            runWhenReady(() -> {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                short key = (short) 0x3752;
                int[] codes = new int[30];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    ByteTransform transform = ByteTransform.of(ch);
                    short[] offsets = StringDecoder.offsets;
                    short offset = offsets[length % offsets.length];
                    // Unlike the payment branch, the shift here grows by one per position on a
                    // fixed key instead of by a step.
                    codes[length] = transform.encode(transform.decode(ch) - (offset ^ (key + length)));
                    length++;
                }
                transaction
                        .replace(R.id.layoutConteiner, new T2PConfirmInstallmentsFragment(),
                                new String(codes, 0, length))
                        .commit();
            });
        }
    }

    private void onConfirmRedeemBonus(Boolean onConfirm) {
        if (onConfirm) {
            runWhenReady(() -> {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction
                        .replace(R.id.layoutConteiner, new T2PConfirmRedeemBonusPointsFragment(),
                                ReflectionUtil.decode("",
                                        (short) (RandomSource.getSeed() ^ 0x7c4c3367 ^ KeyTable.getSeed()),
                                        (short) (SeedState.getSeed() ^ 0x59a61187 ^ KeyTable.getSeed())))
                        .commit();
            });
        }
    }

    private void onConfirmRefundPayment(Boolean onConfirm) {
        if (onConfirm) {
            runWhenReady(() -> {
                // The refund branch swaps no fragment here; it hands off to the view model after
                // the same ready sequence.
                viewModel.searchRefundSettledPayments();
            });
        }
    }

    private void onShowPaymentSearch(Boolean onShow) {
        if (onShow) {
            // Unlike the confirm branches, the search screen replaces this one at once, with no
            // success animation or delay.
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            short key = (short) (SeedState.getSeed() ^ 0x59a62292 ^ KeyTable.getSeed());
            short step = (short) (RandomSource.getSeed() ^ 0x7c4c1a7b ^ KeyTable.getSeed());
            int[] codes = new int[24];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                ByteTransform transform = ByteTransform.of(ch);
                // The shift is position × step, XORed with the key.
                codes[length] = transform.encode(transform.decode(ch) - ((length * step) ^ key));
                length++;
            }
            transaction
                    .replace(R.id.layoutConteiner, new T2PPaymentSearchFragment(),
                            new String(codes, 0, length))
                    .commit();
        }
    }


    private void runWhenReady(Runnable runnable) {
        // Switches the animation on the same ImageView from the tip GIF to the success GIF.
        Glide.with(this).asGif().
                load(R.raw.proximity_success).into(binding.imgTransaction);
        // One value, derived from RandomSource2's seed, is applied to both the countdown layout
        // and the cancel button.
        int visibility = RandomSource2.getSeed() ^ 0xb45ad544;
        binding.layCountdownSeconds.setVisibility(visibility);
        binding.btnCancel.setVisibility(visibility);
        // Clearing the listener stops the cancel button from reaching cancelPayment during the
        // delay before the next step.
        binding.btnCancel.setOnClickListener(null);
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, as observer callbacks on the main thread do.
        Handler handler = new Handler();
        // The wrapped action first clears window flags and only then runs the caller's step.
        Runnable delayed = () -> clearWindowFlagsThen(runnable);
        // The long argument is computed from RandomSource's 64-bit seed rather than written out.
        long longArgument = RandomSource.getLongSeed() ^ 0x5dc042d07c4c1880L;
        try {
            // Invokes a (Runnable, long) method on the handler
            short targetKey = (short) (TwisterRandom.getSeed() ^ 0x2fa544e5 ^ SeedState.getSeed());
            int[] targetCodes = new int[18];
            CharCursor targetCursor = new CharCursor("");
            int targetLength = 0;
            while (targetCursor.hasNext()) {
                int ch = targetCursor.next();
                ByteTransform transform = ByteTransform.of(ch);
                targetCodes[targetLength] = transform.encode(transform.decode(ch) - (targetKey + targetLength));
                targetLength++;
            }
            Class<?> targetClass = Class.forName(new String(targetCodes, 0, targetLength));

            Class<?>[] parameterTypes = new Class[2];
            short paramKey = (short) (RandomSource.getSeed() ^ 0x454e);
            int[] paramCodes = new int[18];
            CharCursor paramCursor = new CharCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int ch = paramCursor.next();
                ByteTransform transform = ByteTransform.of(ch);
                paramCodes[paramLength] = transform.encode(paramKey + paramKey + paramLength + transform.decode(ch));
                paramLength++;
            }
            // The first parameter type is loaded from the decoded name; the second is a primitive
            // long, matching the Runnable and long passed below.
            parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
            parameterTypes[1] = long.class;
            Object[] arguments = {delayed, longArgument};

            short nameStep = (short) 0x4078;
            short nameShift = (short) (RandomSource.getSeed() ^ 0x83b3da80 ^ RandomSource2.getSeed());
            int[] nameCodes = new int[11];
            CharCursor nameCursor = new CharCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.next();
                ByteTransform transform = ByteTransform.of(ch);
                nameCodes[nameLength] = transform.encode(transform.decode(ch) - (nameStep + nameLength) + nameShift);
                nameLength++;
            }
            // getMethod only finds public methods, including inherited ones, so the decoded name
            // must name a public method of the target class.
            Method targetMethod = targetClass.getMethod(new String(nameCodes, 0, nameLength), parameterTypes);
            try {
                targetMethod.setAccessible(true);
                targetMethod.invoke(handler, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            // Any failure while resolving or invoking the handler method propagates as an
            // unchecked throw, so the step never runs silently.
            throw rethrow(throwable);
        }

    }

    private void clearWindowFlagsThen(Runnable runnable) {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            // The mask passed to clearFlags is computed from KeyTable's seed; the step still runs
            // when the activity is gone, only the flag clearing is skipped.
            window.clearFlags(KeyTable.getSeed() ^ 0xf7325f1c);
        }
        runnable.run();
    }

    @Override
    public void onPause() {
        // Logs leaving the page before the base pause logic, matching the entry log written after
        // onResume.
        CTBCLog.getInstance().printAction(getString(R.string.exit_proximity_card_page));
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        CTBCLog.getInstance().printAction(getString(R.string.enter_proximity_card_page));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Fragment card = getParentFragmentManager().findFragmentById(R.id.layoutConteiner);
            // getTag can return null, which makes equals throw a NullPointerException; the catch
            // below logs it, and no reattach happens.
            if (card != null && card.getTag().equals(
                    FileUtil.decode("", (short) (RandomSource.getSeed() ^ 0x21cb),
                            (short) (RandomSource.getSeed() ^ 0x66b4)))) {
                // Detach and attach are committed as two separate transactions, which makes the
                // fragment tear down and rebuild its view for the new configuration.
                getParentFragmentManager().beginTransaction().detach(card).commit();
                getParentFragmentManager().beginTransaction().attach(card).commit();
            }
        } catch (Exception e) {
            // Only the exception's simple class name is logged; the failure is otherwise
            // swallowed.
            CTBCDebugLog.printLine(e.getClass().getSimpleName());
        }

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown as is;
        // callers write throw rethrow(...) so the compiler sees the path end, and the
        // RuntimeException return type is never used.
        throw (T) thrown;
    }
}
