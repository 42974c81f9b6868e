package app.loader;

import android.os.CountDownTimer;

import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardViewModel;

public class CardReadTimer extends CountDownTimer {
        final T2PProximityCardViewModel viewModel;

        public CardReadTimer(final T2PProximityCardViewModel viewModel, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.viewModel = viewModel;
        }

        // The member to run is selected by the code modulo a runtime key.
        private Object dispatch(int code, Object... args) {
            int selector = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
            if (selector != 2) {
                if (selector != 3) {
                    return null;
                }
                long millisUntilFinished = (Long) args[0];
                T2PProximityCardViewModel.accessSetCounting(viewModel, true);
                T2PProximityCardViewModel.accessRemainingSeconds(viewModel).postValue((int) (millisUntilFinished / 1000L));
                return null;
            }
            T2PProximityCardViewModel.accessSetCounting(viewModel, false);
            T2PProximityCardViewModel.accessTimeoutEvent(viewModel).postValue(Boolean.TRUE);
            T2PProximityCardViewModel.accessCardReader(viewModel).cancelRead();
            return null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            dispatch(89019, millisUntilFinished);
        }

        @Override
        public void onFinish() {
            dispatch(293013);
        }

    }
