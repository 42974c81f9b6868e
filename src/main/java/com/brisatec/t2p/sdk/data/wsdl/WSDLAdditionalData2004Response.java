/*
 * Holds a reply made of a query result, a result count and a list of transaction records, all
 * filled from JSON by Gson using the SerializedName keys. Every getter in the outer class and in
 * both nested classes passes a fixed integer to a private resolve method. That method takes the
 * integer modulo a value built from RandomSource.nextInt() and switches on the remainder to pick
 * the field to return. The outer class forwards remainders it does not know to the parent's
 * dispatch, while the nested classes return null instead. Which field a getter yields therefore
 * depends on RandomSource at the moment of the call.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.loader.RandomSource;

/**
 * Extends the base response so that keyed dispatch lookups are answered from this class's two
 * fields first, before the parent is asked.
 */
public class WSDLAdditionalData2004Response extends WSDLAdditionalDataBaseResponse {

    /**
     * The divisor is RandomSource.nextInt() XOR 0x7c4c1f39, fetched again on every call, and
     * because every key passed here is positive, Java's remainder is zero or positive. Remainder 1
     * gives queryResult, 2 gives resultCount, and any other value, 0 included, is forwarded to
     * super.dispatch with the same args. For example, key 13 with a divisor of 6 leaves 1 and
     * returns queryResult.
     */
    private Object resolve(int key, Object... args) { int real_key = key % (RandomSource.nextInt() ^ 0x7c4c1f39); { switch (real_key) { case 1: return queryResult; case 2: return resultCount; } { Object resTry = super.dispatch(real_key, args); return resTry; } } }
    /**
     * Routes outside keyed lookups through the same remainder switch, so code that holds only the
     * base type can still reach these fields.
     */
    @Override public Object dispatch(int key, Object... args) { return resolve(key, args); }


    /**
     * Gson fills this from the nested JSON object and leaves it null when the key is absent.
     */
    @SerializedName("QueryResult")
    private QueryResult queryResult;

    /**
     * Kept as text exactly as received, with no numeric parsing here.
     */
    @SerializedName("ResultCount")
    private String resultCount;

    /**
     * The cast to QueryResult succeeds when resolve lands on remainder 1, or whenever the result
     * is null.
     */
    public QueryResult getQueryResult() { return (QueryResult) resolve(7419); }


    /**
     * Uses the same pattern with a cast to String, and resultCount comes back for remainder 2.
     */
    public String getResultCount() { return (String) resolve(259632); }



    /**
     * 查詢交易資料列表
     */
    public class QueryResult{

        /**
         * Uses the same remainder scheme as the outer class, but only remainder 1 maps to a field,
         * and every other remainder returns null rather than reaching a parent.
         */
        private Object resolve(int key, Object... args) { int real_key = key % (RandomSource.nextInt() ^ 0x7c4c1f39); { switch (real_key) { case 1: return results; } return null; } 		}
        /**
         * Public entry point to the private keyed lookup of this nested class.
         */
        public Object dispatch(int key, Object... args) { return resolve(key, args); }
        /**
         * Declared as ArrayList so Gson builds that concrete type, and it is null when the JSON
         * has no Result array.
         */
        @SerializedName("Result")
        private ArrayList<Result> results;

        /**
         * 取得"查詢交易資料列表" List
         */
        public List<Result> getResults(){
            // Makes an unchecked cast from Object to List and hands out the stored list itself, so
            // callers that modify it change this object's data.
            return (List<Result>) resolve(3710);
        }

    }

    /**
     * 交易記錄
     */
    public class Result{

        /**
         * Maps remainders 1 to 29 onto the record's fields in alphabetical order of their names,
         * except that tidType at 21 comes before terminalType at 22. Remainder 0 or anything above
         * 29 returns null. The divisor, RandomSource.nextInt() XOR 0x7c4c1f39, is recomputed on
         * each call.
         */
        private Object resolve(int key, Object... args) { int real_key = key % (RandomSource.nextInt() ^ 0x7c4c1f39); { switch (real_key) { case 1: return authId; case 2: return chargeFeeFlag; case 3: return downPayment; case 4: return ejno; case 5: return icCardMemo; case 6: return icCardSeqNum; case 7: return monthlyPayment; case 8: return netAmount; case 9: return normalTxKind; case 10: return offsetAmount; case 11: return originalAmount; case 12: return payerAcctId; case 13: return payerBankId; case 14: return payerCurCode; case 15: return pointBalance; case 16: return pointUtilized; case 17: return primaryAcctNum; case 18: return settleType; case 19: return stage; case 20: return tacValue; case 21: return tidType; case 22: return terminalType; case 23: return txAmount; case 24: return txProgress; case 25: return txResult; case 26: return txSeq; case 27: return txTime; case 28: return walletId; case 29: return walletTxSeq; } return null; } 		}
        /**
         * Lets outside code fetch any record field by key through the same switch.
         */
        public Object dispatch(int key, Object... args) { return resolve(key, args); }

        /**
         * Every record field is a String, so amounts, flags and times stay in their wire text form
         * and callers must parse them themselves.
         */
        @SerializedName("AuthId")
        private String authId;

        @SerializedName("ChargeFeeFlag")
        private String chargeFeeFlag;

        @SerializedName("DownPayment")
        private String downPayment;

        @SerializedName("EJNO")
        private String ejno;

        @SerializedName("ICCardMemo")
        private String icCardMemo;

        @SerializedName("ICCardSeqNum")
        private String icCardSeqNum;

        @SerializedName("MonthlyPayment")
        private String monthlyPayment;

        @SerializedName("NetAmount")
        private String netAmount;

        @SerializedName("NormalTxKind")
        private String normalTxKind;

        @SerializedName("OffsetAmount")
        private String offsetAmount;

        @SerializedName("OriginalAmount")
        private String originalAmount;

        @SerializedName("PayerAcctId")
        private String payerAcctId;

        @SerializedName("PayerBankId")
        private String payerBankId;

        @SerializedName("PayerCurCode")
        private String payerCurCode;

        @SerializedName("PointBalance")
        private String pointBalance;

        @SerializedName("PointUtilized")
        private String pointUtilized;

        @SerializedName("PrimaryAcctNum")
        private String primaryAcctNum;

        @SerializedName("SettleType")
        private String settleType;

        @SerializedName("Stage")
        private String stage;

        @SerializedName("TACValue")
        private String tacValue;

        @SerializedName("TerminalType")
        private String terminalType;

        @SerializedName("TIDType")
        private String tidType;

        @SerializedName("TxAmount")
        private String txAmount;

        @SerializedName("TxProgress")
        private String txProgress;

        @SerializedName("TxResult")
        private String txResult;

        @SerializedName("TxSeq")
        private String txSeq;

        @SerializedName("TxTime")
        private String txTime;

        @SerializedName("WalletId")
        private String walletId;

        /**
         * Last entry in the switch, returned for remainder 29.
         */
        @SerializedName("WalletTxSeq")
        private String walletTxSeq;

        /**
         * 取得"授權碼"
         */
        public String getAuthId() { return (String) resolve(259631); }


        /**
         * 取得"手續費收取方式"
         * 0：使用者自行負擔，將回傳自行負擔金額於「交易金額」；1：商店負擔，將不會回傳交易金額
         */
        public String getChargeFeeFlag() { return (String) resolve(318976); }


        /**
         * 取得"頭期款金額"
         */
        public String getDownPayment() { return (String) resolve(252215); }


        /**
         * 取得"電子發票明細sequence numnber"
         */
        public String getEJNO() { return (String) resolve(326396); }


        /**
         * 取得"IC卡換證備註"
         */
        public String getICCardMemo() { return (String) resolve(289307); }


        /**
         * 取得"IC卡交易序號"
         */
        public String getICCardSeqNum() { return (String) resolve(274472); }


        /**
         * 取得"每期款金額"
         */
        public String getMonthlyPayment() { return (String) resolve(100150); }


        /**
         * 取得"支付金額"
         */
        public String getNetAmount() { return (String) resolve(155786); }


        /**
         * 取得"正常交易類別"
         */
        public String getNormalTxKind() { return (String) resolve(359782); }


        /**
         * 取得"錢包折抵金額"
         */
        public String getOffsetAmount() { return (String) resolve(85317); }


        /**
         * 取得"授權金額"
         */
        public String getOriginalAmount() { return (String) resolve(363493); }

        /**
         * 取得"支付卡號末6-8碼"
         */
        public String getPayerAcctId() { return (String) resolve(330113); }


        /**
         * 取得"支付方銀行代碼"
         * ATM3AL（3碼Bank ID + 2碼Account Type + 4~6碼Account Id末幾碼）。
         * 範例：「823012123」，代表使用 Bank ID 823 銀行之 Account Type 為 01（活存） Account ID 末三碼 123。
         */
        public String getPayerBankId() { return (String) resolve(114992); }


        /**
         * 取得"支付卡幣別"
         * ISO Code。
         * 範例：「901」，代表台幣。
         */
        public String getPayerCurCode() { return (String) resolve(14850); }


        /**
         * 取得"點數餘額"
         */
        public String getPointBalance() { return (String) resolve(237391); }


        /**
         * 取得"折抵點數"
         * 試算結果為折抵點數
         */
        public String getPointUtilized() { return (String) resolve(152085); }


        /**
         * 取得"支付卡號前6-8碼"
         */
        public String getPrimaryAcctNum() { return (String) resolve(196594); }


        /**
         * 取得"結算分店別"
         * 註（CEKXREF）
         */
        public String getSettleType() { return (String) resolve(311574); }


        /**
         * 取得"執行進展"
         * 0 =交易結束已產生交易結果 1 =逾時交易中
         */
        public String getStage() { return (String) resolve(244813); }


        /**
         * 取得"TAC Value"
         */
        public String getTACValue() { return (String) resolve(20); }


        /**
         * 取得"TID種類"
         * TID 種類，用以在交易計算:
         * 0：實體機, 1:虛擬機，未帶則預設為0 =實體機
         */
        public String getTIDType() { return (String) resolve(44529); }


        /**
         * 取得"終端機種類"
         */
        public String getTerminalType() { return (String) resolve(226271); }


        /**
         * 取得"交易金額"
         */
        public String getTxAmount() { return (String) resolve(196600); }


        /**
         * 取得"交易狀態"
         * P:Pending中, S:Success成功 D:delete已刪除
         */
        public String getTxProgress() { return (String) resolve(311580); }


        /**
         * 取得"交易結果"
         */
        public String getTxResult() { return (String) resolve(81623); }


        /**
         * 取得"銀行Openpoint交易序號"
         * 回傳顯示在退貨明細資訊上
         */
        public String getTxSeq() { return (String) resolve(270783); }


        /**
         * 取得"交易時間"
         * 刷卡時要寫卡的時間。yyyyMMddHHmm
         */
        public String getTxTime() { return (String) resolve(137260); }


        /**
         * 取得"支付渠道ID"
         * RP:Apple Pay、ERIcon:Samsung Pay AI:Synpass T2P：歐付寶MPG代碼:
         * BR:品牌交易
         */
        public String getWalletId() { return (String) resolve(252240); }


        /**
         * 取得"支付渠道交易序號"
         */
        public String getWalletTxSeq() { return (String) resolve(133553); }

    }
}
