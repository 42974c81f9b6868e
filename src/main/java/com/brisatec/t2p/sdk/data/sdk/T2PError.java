package com.brisatec.t2p.sdk.data.sdk;

/**
 * The SDK's error codes, reported to the app as a response's code (the app keeps the text for each code:
 * tw.com.v8.twtaxidriver.enums.T2P_Error). T codes are transaction and server errors, S codes device, card-reader
 * and attestation errors.
 */
public enum T2PError {
    S003,
    S004,
    S005,
    S006,
    S007,
    S009,
    S020,
    S026,
    S027,
    S034,
    S036,
    T000,
    T001,
    T002,
    T004,
    T007,
    T009,
    T010,
    T011,
    T013,
    T014,
    T015,
    T016,
    T017,
    T018,
    T019,
    T020,
    T022,
    T024,
    T025,
    T027,
    T028,
    T029,
    T030,
    T036,
    T099;

    public String getCode() {
        return name();
    }

    /**
     * The text the SDK's pages show for the code. The SDK's own text for each code is not among the resources; every
     * code shows the common failure text (the app keeps the per-code texts: T2P_Error).
     */
    public int getId() {
        return com.brisatec.t2p.sdk.R.string.transaction_fail;
    }
}
