/*
 * Stand-in for the attestation of the PIN-on-glass / tap-to-phone kernel (my.com.elnefen.ssfasstapsdk.pog), which is
 * not served. The real attestation checks the device and the app against its attestation server, whose address the
 * SDK hides and which is not supplied. This stand-in always refuses: every attestation finishes with RESULT_REFUSED
 * and the reason.
 */
package my.com.elnefen.ssfasstapsdk.pog;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

public class AttestationPOG {
    public static final int RESULT_REFUSED = -1;

    private static AttestationPOG instance;

    public interface AttestationEvent {
        void onAttestationFinished(int result, List reasons);
    }

    public static synchronized AttestationPOG getInstance() {
        if (instance == null) {
            instance = new AttestationPOG();
        }
        return instance;
    }

    public void startAttestation(Activity activity, AttestationEvent event) {
        event.onAttestationFinished(RESULT_REFUSED, Collections.singletonList("no attestation service"));
    }
}
