package app.loader;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.data.PacketCard;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardViewModel;

public class ProximityCardReadCallback implements SDKManager.OnReadCardCallback {
    final T2PProximityCardViewModel viewModel;

    public ProximityCardReadCallback(T2PProximityCardViewModel model) {
        this.viewModel = model;
    }

    @Override
    public void onSuccess(final PacketCard data) {
        handle(347507, data);
    }

    private Object handle(int opcode, Object... args) {
        int seed = RandomSource.nextInt();
        int base = 0x7c4c1f39;
        int eff = base ^ seed;
        int key = opcode % eff;
        switch (key) {
            case 452: {
                T2PProximityCardViewModel.getWaitingForCard(viewModel).postValue(Boolean.FALSE);
                T2PProximityCardViewModel.getCardDetected(viewModel).postValue(Boolean.TRUE);
                PrefManager manager = T2PProximityCardViewModel.getPrefManager(viewModel);

                int keySeed = RandomSource.nextInt();
                int mixed = ~keySeed & 0x7c4c645f | 0x83b39ba0 & keySeed;
                int tableSeed = KeyTable.getSeed();
                short shift = (short) (mixed & ~tableSeed | ~mixed & tableSeed);
                int[] keyCodes = new int[8];
                CharCursor iterator = new CharCursor("");
                int i = 0;
                while (iterator.hasNext()) {
                    int charCode = iterator.nextChar();
                    ByteTransform transform = ByteTransform.select(charCode);
                    int code = transform.expand(charCode);
                    keyCodes[i] = transform.transform(shift + shift + i + code);
                    i++;
                }
                String result = manager.getString(new String(keyCodes, 0, i));

                short offset = (short) (RandomSource2.nextInt() ^ 0xb45ab4d8 ^ SecureRandomSource.nextInt2());
                int addSeed = SecureRandomSource.nextInt2();
                short addend = (short) ((~addSeed | 0xffffc4dd) & (addSeed | 0x3b22));
                int[] expectedCodes = new int[2];
                CharCursor expectedIterator = new CharCursor("");
                int j = 0;
                while (expectedIterator.hasNext()) {
                    int charCode = expectedIterator.nextChar();
                    ByteTransform transform = ByteTransform.select(charCode);
                    int code = transform.expand(charCode) - (offset + j) + addend;
                    expectedCodes[j] = transform.transform(code);
                    j++;
                }
                String decoded = new String(expectedCodes, 0, j);

                if (result.equals(decoded)) {
                    T2PProximityCardViewModel.getPrefMatchFlag(viewModel).postValue(Boolean.TRUE);
                }
                T2PProximityCardViewModel.getStatusText(viewModel).postValue(T2PProximityCardViewModel.getLoadingContext(viewModel) != null
                        ? T2PProximityCardViewModel.getLoadingResources(viewModel).getString(R.string.loading) : "");
                viewModel.cancelCountdown();
                return null;
            }
            case 2357: {
                T2PError error = (T2PError) args[0];
                String msg = (String) args[1];
                T2PProximityCardViewModel.handleReadFail(viewModel, error, msg);
                return null;
            }
            case 2570: {
                PacketCard data = (PacketCard) args[0];
                T2PProximityCardViewModel.getStatusText(viewModel).postValue(T2PProximityCardViewModel.getSuccessContext(viewModel) != null
                        ? T2PProximityCardViewModel.getSuccessResources(viewModel).getString(R.string.tap_success_2) : "");
                T2PProximityCardViewModel.getReadingCard(viewModel).postValue(Boolean.FALSE);
                T2PMethodEnum methodEnum = T2PProximityCardViewModel.getTransactionRequest(viewModel).getMethodEnum();
                switch (methodEnum) {
                    case Payment:
                    case UPayment:
                        T2PProximityCardViewModel.getPaymentRepository(viewModel).setPacketCard(data);
                        T2PProximityCardViewModel.getGoPayment(viewModel).postValue(Boolean.TRUE);
                        break;
                    case IPayment:
                        T2PProximityCardViewModel.getPaymentRepository(viewModel).setPacketCard(data);
                        T2PProximityCardViewModel.getGoIPayment(viewModel).postValue(Boolean.TRUE);
                        break;
                    case RPayment:
                        T2PProximityCardViewModel.getPaymentRepository(viewModel).setPacketCard(data);
                        T2PProximityCardViewModel.getGoRPayment(viewModel).postValue(Boolean.TRUE);
                        break;
                    case RefundPayment:
                        T2PProximityCardViewModel.getRefundRepository(viewModel).setPacketCard(data);
                        T2PProximityCardViewModel.getGoRefund(viewModel).postValue(Boolean.TRUE);
                        break;
                    default:
                        break;
                }
                return null;
            }
            case 3497: {
                T2PProximityCardViewModel.getStartReadFlag(viewModel).postValue(Boolean.FALSE);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onFail(T2PError errCode, String errMsg) {
        handle(150717, errCode, errMsg);
    }

    @Override
    public void startRead() {
        handle(263127, new Object[0]);
    }

    @Override
    public void completeRead() {
        handle(96886, new Object[0]);
    }

}
