package com.brisatec.t2p.sdk.repository;

/**
 * Holds one repository of each kind.
 */
public class T2PRepositoryFactoryImpl implements T2PRepositoryFactory {
    private T2PUserRepository userRepository = new T2PUserRepository();
    private T2PTransactionRepository transactionRepository = new T2PTransactionRepository();
    private T2PCancelTransactionRepository cancelTransactionRepository = new T2PCancelTransactionRepository();
    private T2PRefundTransactionRepository refundTransactionRepository = new T2PRefundTransactionRepository();
    private T2PSettleRepository settleRepository = new T2PSettleRepository();
    private T2PCheckRepository checkRepository = new T2PCheckRepository();

    @Override
    public void create() {
        userRepository = new T2PUserRepository();
        transactionRepository = new T2PTransactionRepository();
        cancelTransactionRepository = new T2PCancelTransactionRepository();
        refundTransactionRepository = new T2PRefundTransactionRepository();
        settleRepository = new T2PSettleRepository();
        checkRepository = new T2PCheckRepository();
    }

    @Override
    public T2PUserRepository getUserRepository() {
        return userRepository;
    }

    @Override
    public T2PTransactionRepository getTransactionRepository() {
        return transactionRepository;
    }

    @Override
    public T2PCancelTransactionRepository getCancelTransactionRepository() {
        return cancelTransactionRepository;
    }

    @Override
    public T2PRefundTransactionRepository getRefundTransactionRepository() {
        return refundTransactionRepository;
    }

    @Override
    public T2PSettleRepository getSettleRepository() {
        return settleRepository;
    }

    @Override
    public T2PCheckRepository getCheckRepository() {
        return checkRepository;
    }
}
