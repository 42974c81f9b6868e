package com.brisatec.t2p.sdk.repository;

/**
 * The SDK's shared state between its screens: one repository per kind of job, kept for the whole SDK graph.
 */
public interface T2PRepositoryFactory {
    T2PUserRepository getUserRepository();

    T2PTransactionRepository getTransactionRepository();

    T2PCancelTransactionRepository getCancelTransactionRepository();

    T2PRefundTransactionRepository getRefundTransactionRepository();

    T2PSettleRepository getSettleRepository();

    T2PCheckRepository getCheckRepository();

    /** Starts every repository afresh (a new SDK session). */
    void create();
}
