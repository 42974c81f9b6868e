/*
 * Supplies repository objects for injection: a T2PRepositoryFactoryImpl and six repositories, each
 * read from a T2PRepositoryFactory passed in. Each provide method sends a fixed opcode, plus any
 * factory argument, to the single dispatch switch. That switch either constructs the factory or
 * calls one getter on args[0]. The case reached is the opcode's remainder against a value read
 * from RandomSource on that call, so the returned object, or null for remainders outside 1 to 7,
 * is decided at run time.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PCheckRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactoryImpl;
import com.brisatec.t2p.sdk.repository.T2PSettleRepository;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;

import javax.inject.Singleton;

import app.loader.RandomSource;

public class T2PRepositoryModule {
    /**
     * The body keeps no cache: each call reaching case 4 builds a new T2PRepositoryFactoryImpl.
     * Because it passes an empty array, any getter case would throw ArrayIndexOutOfBoundsException
     * on args[0].
     */
    @Singleton
    T2PRepositoryFactory provideRepositoryFactory() {
        return (T2PRepositoryFactory) dispatch(11131, new Object[0]);
    }

    T2PTransactionRepository provideTransactionRepository(T2PRepositoryFactory t2PRepositoryFactory) {
        // Passes the factory as args[0], which each getter case casts back to
        // T2PRepositoryFactory.
        return (T2PTransactionRepository) dispatch(48223, t2PRepositoryFactory);
    }

    T2PSettleRepository provideSettleRepository(T2PRepositoryFactory t2PRepositoryFactory) {
        return (T2PSettleRepository) dispatch(270762, t2PRepositoryFactory);
    }

    T2PRefundTransactionRepository provideRefundTransactionRepository(T2PRepositoryFactory t2PRepositoryFactory) {
        return (T2PRefundTransactionRepository) dispatch(248506, t2PRepositoryFactory);
    }

    T2PCancelTransactionRepository provideCancelTransactionRepository(T2PRepositoryFactory t2PRepositoryFactory) {
        // Relies on dispatch to call getCancelTransactionRepository; another remainder returns a
        // different object or null.
        return (T2PCancelTransactionRepository) dispatch(222541, t2PRepositoryFactory);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatch(int opCode, Object... args) {
        // The divisor is recomputed from RandomSource.nextInt() per call; zero throws
        // ArithmeticException. Positive opcodes never give a negative remainder.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // Cases 1, 2, 3, 5, 6 and 7 each make one getter call on args[0]; a null factory
                // makes them throw NullPointerException.
                return ((T2PRepositoryFactory) args[0]).getCancelTransactionRepository();
            case 2:
                return ((T2PRepositoryFactory) args[0]).getCheckRepository();
            case 3:
                return ((T2PRepositoryFactory) args[0]).getRefundTransactionRepository();
            case 4:
                // Only case that ignores args, so it works with the empty array from
                // provideRepositoryFactory.
                return new T2PRepositoryFactoryImpl();
            case 5:
                return ((T2PRepositoryFactory) args[0]).getSettleRepository();
            case 6:
                return ((T2PRepositoryFactory) args[0]).getTransactionRepository();
            case 7:
                return ((T2PRepositoryFactory) args[0]).getUserRepository();
            default:
                // Remainders outside 1 to 7 return null to the casting caller.
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        // The provide methods are package-private; this public method lets any caller reach every
        // case with an arbitrary opcode and arguments.
        return dispatch(opCode, args);
    }

    T2PUserRepository provideUserRepository(T2PRepositoryFactory t2PRepositoryFactory) {
        // Expects dispatch to call getUserRepository on the given factory.
        return (T2PUserRepository) dispatch(356071, t2PRepositoryFactory);
    }

    T2PCheckRepository provideCheckRepository(T2PRepositoryFactory t2PRepositoryFactory) {
        // Expects dispatch to call getCheckRepository; the cast succeeds on null.
        return (T2PCheckRepository) dispatch(103854, t2PRepositoryFactory);
    }
}
