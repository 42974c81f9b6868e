package app.loader;

import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PLoginRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLHeaderRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel$3$$ExternalSyntheticLambda0;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;

import java.util.Locale;

public class LoginCallback implements SDKManager.OnSDKLoginCallback {
        final T2PMainViewModel viewModel;
        final String transactionId;
        final T2PMethodEnum methodType;

        public static void $r8$lambda$yaymcBTQUuE6svIo1rpMM8SYxFs(LoginCallback callback, String tag, String loginData,
                T2PMethodEnum methodType, String latitude, String longitude) {
            dispatchStatic(137234, callback, tag, loginData, methodType, latitude, longitude);
        }

        public LoginCallback(final T2PMainViewModel viewModel, final String str, final T2PMethodEnum t2PMethodEnum) {
            this.viewModel = viewModel;
            this.transactionId = str;
            this.methodType = t2PMethodEnum;
        }

        // The member to run is selected by the code modulo a runtime key.
        public static Object dispatchStatic(int code, Object... args) {
            if (code % (RandomSource.nextInt() ^ 0x7c4c1f39) != 1) {
                return null;
            }
            ((LoginCallback) args[0]).onLocationReceived((String) args[1], (String) args[2], (T2PMethodEnum) args[3],
                    (String) args[4], (String) args[5]);
            return null;
        }

        private void onLocationReceived(String tag, String loginData, T2PMethodEnum methodType, String latitude,
                String longitude) {
            dispatch(311559, tag, loginData, methodType, latitude, longitude);
        }

        private Object dispatch(int code, Object... args) {
            int selector = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
            if (selector != 3) {
                if (selector != 2357) {
                    if (selector != 2569) {
                        return null;
                    }
                    T2PMainViewModel.accessLoadingLiveData(viewModel).postValue(Boolean.TRUE);
                    T2PLocationManager locationManager = T2PMainViewModel.accessLocationManager(viewModel);
                    String data = transactionId;
                    T2PMethodEnum method = methodType;
                    int seed = SeedSource.value();
                    String tag = TextDecoder.decode("",
                            (short) ((~seed & 0x8cd884b | 0xf73277b4 & seed) ^ MaskSource.value()));
                    locationManager.getLocation(new T2PMainViewModel$3$$ExternalSyntheticLambda0(this, tag, data, method));
                    return null;
                }
                T2PError error = (T2PError) args[0];
                String message = (String) args[1];
                T2PMainViewModel.accessOnLoginFail(viewModel, error, message);
                return null;
            }
            String tag = (String) args[0];
            String loginData = (String) args[1];
            T2PMethodEnum method = (T2PMethodEnum) args[2];
            String latitude = (String) args[3];
            String longitude = (String) args[4];
            Locale locale = Locale.TAIWAN;
            int shift = ShiftSource.value();
            String location = String.format(locale,
                    FormatDecoder.decode("", (short) (~shift & 0x42a7 | ~0x42a7 & shift)), latitude,
                    longitude);
            int random = RandomSource.nextInt();
            int logKey = ~random & 0x83b39c33 | 0x7c4c63cc & random;
            int offset = OffsetSource.value();
            CTBCDebugLog.printLine(ReflectionUtil.decodeStringWith("", (short) ((~logKey | ~offset) & (offset | logKey)),
                    (short) (OffsetSource.value() ^ 0xffffbfc3)), tag, location);
            T2PLoginRequest request = T2PMainViewModel.accessGson(viewModel)
                    .fromJson(T2PMainViewModel.accessLoginJson(viewModel, loginData), T2PLoginRequest.class);
            T2PMainViewModel.accessLoginDataHolder(viewModel).setLoginData(request);
            PrefManager prefManager = T2PMainViewModel.accessPrefManager(viewModel);
            int keyBase = RandomSource.nextInt() ^ 0x7c4c1e4a;
            int seedValue = SeedSource.value();
            short keySeed = (short) ((~keyBase | ~seedValue) & (seedValue | keyBase));
            short keyStep = (short) (SeedSource.value() ^ 0x3008);
            int[] keyChars = new int[14];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int c = cursor.nextChar();
                ByteTransform transform = ByteTransform.select(c);
                keyChars[index] = transform.transform(transform.expand(c) - (index * keyStep ^ keySeed));
                index++;
            }
            String prefValue = prefManager.getString(new String(keyChars, 0, index));
            String username = request.getUsername();
            PrefManager prefManager2 = T2PMainViewModel.accessPrefManager(viewModel);
            int salt = SaltSource.value();
            int firstKey = ~salt & 0xa65987cc | 0x59a67833 & salt;
            int mix = MixSource.value();
            int secondKey = (~mix | 0xe60d1ab2) & (0x19f2e54d | mix);
            int tweak = TweakSource.value();
            int tweak2 = TweakSource.value();
            String prefValue2 = prefManager2.getString(KeyNameDecoder.decode("",
                    (short) (firstKey & ~tweak | ~firstKey & tweak), (short) (secondKey & ~tweak2 | ~secondKey & tweak2)));
            WSDLMPS10Request mpsRequest = new WSDLMPS10Request<>(prefValue, username, prefValue2);
            WSDLHeaderRequest header = mpsRequest.getHeader();
            PrefManager prefManager3 = T2PMainViewModel.accessPrefManager(viewModel);
            int mix2 = MixSource.value();
            int readerKey = ~mix2 & 0x19f280b8 | 0xe60d7f47 & mix2;
            int mask = MaskSource.value();
            int readerKey2 = (~mask | 0x654e9859) & (0x9ab167a6 | mask);
            int tweak3 = TweakSource.value();
            int tweak4 = TweakSource.value();
            header.setReaderId(prefManager3.getString(DualKeyDecoder.decode("",
                    (short) ((~readerKey | ~tweak3) & (tweak3 | readerKey)),
                    (short) ((~readerKey2 | ~tweak4) & (tweak4 | readerKey2)))));
            WSDLAdditionalData1003Request additionalData = new WSDLAdditionalData1003Request();
            additionalData.setAPCode(request.getPassword());
            additionalData.setLatitude(latitude);
            additionalData.setLongitude(longitude);
            additionalData.setFWVersion("");
            mpsRequest.setAdditionalData(additionalData);
            T2PMainViewModel.accessRequestSender(viewModel).sendByRx(mpsRequest, new ReaderIdCallback(this, method));
            return null;
        }

        @Override
        public void onFail(T2PError t2PError, String txId) {
            dispatch(180389, t2PError, txId);
        }

        @Override
        public void onSuccess() {
            dispatch(347506);
        }

    }
