/*
 * Holds a JSON response that Gson fills: a result count string and a nested QueryResult whose list
 * holds Result records of wallet transaction fields. No field is read directly. Each getter passes
 * a fixed number to a private resolve, which takes it modulo the constant XOR
 * RandomSource.nextInt() and switches on the remainder, so the field returned depends on that
 * call's runtime value. In the outer class, unmatched remainders go to the parent's dispatch; in
 * the two inner classes they give null.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.loader.RandomSource;

public class WSDLAdditionalData2001Response extends WSDLAdditionalDataBaseResponse {

    @SerializedName("ResultCount")
    private String resultCount;

    @SerializedName("QueryResult")
    private QueryResult queryResult;

    public QueryResult getQueryResult() {
        return (QueryResult) resolve(270758);
    }

    public String getResultCount() {
        return (String) resolve(70473);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return resolve(opcode, args);
    }

    /* Raw opcode dispatcher */
    private Object resolve(int opcode, Object... args) {
        // Java's % keeps the sign of the dividend, so a negative opcode gives a negative remainder
        // that matches no case and falls to the default.
        int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

        switch (checkOpcode) {
            case 0x01:
                return this.queryResult;

            case 0x02:
                return this.resultCount;

            default:
                // The parent receives the already reduced value, not the caller's opcode, and the
                // super call skips this class's override, so it cannot loop back into resolve.
                return super.dispatch(checkOpcode, args);
        }
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing response object.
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

            // Only remainder 1 returns the list; any other value, negatives included, gives null,
            // which getResults passes on without throwing.
            if (checkOpcode == 0x01) {
                return this.results;
            }
            return null;
        }

        public List<Result> getResults() {
            return (List<Result>) resolve(114980);
        }

    }

    public class Result {
        @SerializedName("WalletId")
        private String walletId;

        @SerializedName("PrimaryAcctNum")
        private String primaryAcctNum;

        @SerializedName("WalletTxSeq")
        private String walletTxSeq;

        @SerializedName("TxSeq")
        private String txSeq;

        @SerializedName("TIDType")
        private String tIDType;

        @SerializedName("TxTime")
        private String txTime;

        @SerializedName("TxAmount")
        private String txAmount;

        @SerializedName("EJNO")
        private String ejno;

        @SerializedName("SumRefunded")
        private String sumRefunded;

        @SerializedName("TxProgress")
        private String txProgress;

        public Object dispatch(int opcode, Object... args) {
            return resolve(opcode, args);
        }

        /* Raw opcode dispatcher; the amount fields are returned as whole numbers */
        private Object resolve(int opcode, Object... args) {
            int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

            switch (checkOpcode) {
                case 0x01:
                    return this.ejno;

                case 0x02:
                    return this.primaryAcctNum;

                case 0x03:
                    // The text is parsed as a double and then truncated toward zero: "12.99" gives
                    // 12 and "-3.5" gives -3. A null field throws NullPointerException, and
                    // non-numeric text throws NumberFormatException.
                    return (int) Double.parseDouble(this.sumRefunded);

                case 0x04:
                    return this.tIDType;

                case 0x05:
                    // Same conversion as SumRefunded, and values past the int range clamp:
                    // "3000000000" gives 2147483647.
                    return (int) Double.parseDouble(this.txAmount);

                case 0x06:
                    return this.txProgress;

                case 0x07:
                    return this.txSeq;

                case 0x08:
                    return this.txTime;

                case 0x09:
                    return this.walletId;

                case 0x0A:
                    return this.walletTxSeq;

                default:
                    // There is no parent fallback here, so an unmatched remainder returns null.
                    return null;
            }
        }

        /**
         * If the remainder lands on case 3 or 5, an Integer comes back and this String cast throws
         * ClassCastException.
         */
        public String getEJNO() {
            return (String) resolve(170615);
        }

        public String getPrimaryAcctNum() {
            return (String) resolve(29674);
        }

        public int getSumRefunded() {
            // Unboxing means a null from the default branch throws NullPointerException, and a
            // String from another case throws ClassCastException.
            return (Integer) resolve(215125);
        }

        public String getTIDType() {
            return (String) resolve(307851);
        }

        public int getTxAmount() {
            return (Integer) resolve(133529);
        }

        public String getTxProgress() {
            return (String) resolve(248509);
        }

        public String getTxSeq() {
            return (String) resolve(7425);
        }

        public String getTxTime() {
            return (String) resolve(352363);
        }

        public String getWalletId() {
            return (String) resolve(185459);
        }

        public String getWalletTxSeq() {
            return (String) resolve(92735);
        }
    }

}
