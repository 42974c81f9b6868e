/*
 * Holds a JSON response that Gson fills with a result count and a QueryResult list of Result
 * records, laid out like the 2001 response. Every getter routes a fixed number through a private
 * resolve, which reduces it modulo the constant XOR RandomSource.nextInt() and switches on the
 * remainder. Here the amount field stays a String with no numeric parsing. In the outer class,
 * unmatched remainders reach the parent's dispatch; in the inner classes they return null.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.loader.RandomSource;

public class WSDLAdditionalData2002Response extends WSDLAdditionalDataBaseResponse {

    @SerializedName("ResultCount")
    private String resultCount;

    @SerializedName("QueryResult")
    private QueryResult queryResult;

    public QueryResult getQueryResult() {
        return (QueryResult) resolve(170615);
    }

    public String getResultCount() {
        return (String) resolve(33383);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return resolve(opcode, args);
    }

    /* Raw opcode dispatcher */
    private Object resolve(int opcode, Object... args) {
        // The remainder takes the opcode's sign, so a negative opcode misses every case.
        int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

        switch (checkOpcode) {
            case 0x01:
                return this.queryResult;

            case 0x02:
                return this.resultCount;

            default:
                // This hands the reduced value to the parent's own dispatch, and the super call
                // does not re-enter this override.
                return super.dispatch(checkOpcode, args);
        }
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing response object.
     */
    public class QueryResult {
        @SerializedName("Result")
        private ArrayList<Result> results;

        public Object dispatch(int opcode, Object... args) {
            return resolve(opcode, args);
        }

        /* Opcode dispatcher */
        private Object resolve(int opcode, Object... args) {
            int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

            // Only remainder 1 yields the list; every other remainder returns null, which
            // getResults passes through unchecked.
            if (checkOpcode == 0x01) {
                return this.results;
            } else {
                return null;
            }
        }

        public List<Result> getResults() {
            return (List<Result>) resolve(33382);
        }

    }

    /**
     * Six text fields that Gson fills per list entry. None of them is converted, unlike the
     * integer amounts in the 2001 Result.
     */
    public class Result {
        @SerializedName("PrimaryAcctNum")
        private String primaryAcctNum;

        @SerializedName("TxProgress")
        private String txProgress;

        @SerializedName("TIDType")
        private String tIDType;

        @SerializedName("TxTime")
        private String txTime;

        @SerializedName("RefundAmount")
        private String refundAmount;

        @SerializedName("EJNO")
        private String ejno;

        public Object dispatch(int opcode, Object... args) {
            return resolve(opcode, args);
        }

        /* Raw opcode dispatcher */
        private Object resolve(int opcode, Object... args) {
            int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

            switch (checkOpcode) {
                case 0x01:
                    return this.ejno;

                case 0x02:
                    return this.primaryAcctNum;

                case 0x03:
                    // Returned as raw text, so callers must parse any numeric value themselves.
                    return this.refundAmount;

                case 0x04:
                    return this.tIDType;

                case 0x05:
                    return this.txProgress;

                case 0x06:
                    return this.txTime;

                default:
                    // There is no parent fallback, so an unmatched remainder gives null, and each
                    // String getter returns that null.
                    return null;
            }
        }

        public String getEJNO() {
            return (String) resolve(96435);
        }

        public String getPrimaryAcctNum() {
            return (String) resolve(63055);
        }

        public String getRefundAmount() {
            return (String) resolve(237379);
        }

        public String getTIDType() {
            return (String) resolve(196581);
        }

        public String getTxProgress() {
            return (String) resolve(70476);
        }

        public String getTxTime() {
            return (String) resolve(3715);
        }
    }

}
