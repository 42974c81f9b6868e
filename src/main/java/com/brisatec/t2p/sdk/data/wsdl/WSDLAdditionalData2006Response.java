/*
 * Holds the fields of a query response (an account number, a result count and a nested result
 * list), read through getters. Each getter passes a fixed code to resolveField, which reduces it
 * modulo a divisor drawn from RandomSource at runtime and returns the field its remainder selects,
 * or defers to the base response's dispatch. The inner QueryResult and Result classes reduce codes
 * the same way, but return null instead of deferring when no case matches.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.loader.RandomSource;

public class WSDLAdditionalData2006Response extends WSDLAdditionalDataBaseResponse {
    @SerializedName("PrimaryAcctNum")
    private String primaryAcctNum;

    @SerializedName("QueryResult")
    private QueryResult queryResult;

    @SerializedName("ResultCount")
    private String resultCount;

    public String getPrimaryAcctNum() {
        return (String) resolveField(3710);
    }

    public QueryResult getQueryResult() {
        return (QueryResult) resolveField(103854);
    }

    public String getResultCount() {
        return (String) resolveField(367194);
    }

    private Object resolveField(int code, Object... args) {
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return primaryAcctNum;
            case 2:
                return queryResult;
            case 3:
                return resultCount;
            default:
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return resolveField(code, args);
    }

    /**
     * Declared as an inner rather than static class, so each instance is tied to an enclosing
     * WSDLAdditionalData2006Response.
     */
    public class QueryResult {
        @SerializedName("Result")
        private ArrayList<Result> results;

        public List<Result> getResults() {
            // The raw List cast hands back the ArrayList held in the field itself, so changes a
            // caller makes to it are seen here too.
            return (List) resolveResults(311557);
        }

        private Object resolveResults(int code, Object... args) {
            switch (code % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
                case 1:
                    return results;
                default:
                    return null;
            }
        }

        public Object dispatch(int code, Object... args) {
            return resolveResults(code, args);
        }
    }

    public class Result {
        @SerializedName("CounterNo")
        private String counterNo;

        @SerializedName("EJNO")
        private String ejno;

        @SerializedName("SumRefunded")
        private String sumRefunded;

        @SerializedName("TIDType")
        private String tIDType;

        @SerializedName("TxAmount")
        private String txAmount;

        @SerializedName("TxTime")
        private String txTime;

        public String getCounterNo() {
            return (String) resolveResultField(196578);
        }

        public String getEJNO() {
            return (String) resolveResultField(170616);
        }

        /**
         * The returned Integer is unboxed, so a null from resolveResultField throws
         * NullPointerException here.
         */
        public int getSumRefunded() {
            return (Integer) resolveResultField(330104);
        }

        public String getTIDType() {
            return (String) resolveResultField(178036);
        }

        public int getTxAmount() {
            return (Integer) resolveResultField(11132);
        }

        public String getTxTime() {
            return (String) resolveResultField(163202);
        }

        private Object resolveResultField(int code, Object... args) {
            switch (code % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
                case 1:
                    return counterNo;
                case 2:
                    return ejno;
                case 3:
                    // The text is parsed as a double and truncated toward zero, so "12.75" gives
                    // 12 and "-3.9" gives -3. Values beyond int range saturate, so "1e10" gives
                    // 2147483647, while a null or non-numeric string throws.
                    return (int) Double.parseDouble(sumRefunded);
                case 4:
                    return tIDType;
                case 5:
                    // Applies the same parse-and-truncate conversion as the refunded sum, here to
                    // the transaction amount.
                    return (int) Double.parseDouble(txAmount);
                case 6:
                    return txTime;
                default:
                    return null;
            }
        }

        public Object dispatch(int code, Object... args) {
            return resolveResultField(code, args);
        }
    }
}
