package tw.com.v8.twtaxidriver;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import tw.com.v8.twtaxidriver.service.AirJoinCheckService_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.BLEMeterServiceV2_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.HSRailOvertimeCheckService_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.RoadAPIService_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.SocketService_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.VoiceService_GeneratedInjector;

/**
 * One component per service instance, as a child of the singleton component. Only the six services
 * listed here receive their fields through it. A service missing from the list cannot be injected.
 */
public abstract class TaxiApplication_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent, AirJoinCheckService_GeneratedInjector, BLEMeterServiceV2_GeneratedInjector, HSRailOvertimeCheckService_GeneratedInjector, RoadAPIService_GeneratedInjector, SocketService_GeneratedInjector, VoiceService_GeneratedInjector {
}
