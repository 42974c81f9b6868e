/*
 * Turns raw card data into a WelfareResult holding a city code and a WelfareType, for both
 * Rallario and iPass cards. For Rallario, parseCardData builds a RallaRioInfo, and
 * resolveRallarioWelfareType runs the RallarioWelfareRuleSet region checks in turn and returns the
 * first valid result. For iPass, resolveIpassWelfareType reads two bytes from the package and
 * hands them to IpassWelfareRuleSet, first for the type and then for the city.
 */
package com.weltavan.easycardicer.carddetermine;

import android.annotation.SuppressLint;

import com.weltavan.easycardicer.Icer;
import com.weltavan.easycardicer.WelfareType;
import com.weltavan.easycardicer.model.ipass.IpassPackage;
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WelfareRuleEngine {

    /**
     * A result counts only when both a city code and a type other than none are set; an iPass card
     * can produce a real type with a null city, which isValid rejects.
     */
    public static class WelfareResult {
        public String cityCode;
        public WelfareType type;

        public WelfareResult(String cityCode, WelfareType type) {
            this.cityCode = cityCode;
            this.type = type;
        }

        public boolean isValid() {
            return cityCode != null &&
                    type != WelfareType.WELFARE_NONE;
        }

        /**
         * Each call makes a new instance, so callers may change its public fields without
         * affecting other results.
         */
        public static WelfareResult none() {
            return new WelfareResult(null, WelfareType.WELFARE_NONE);
        }
    }

    /**
     * Logging happens before any check, so profileAuth is logged raw, before the 0x6c mask some
     * checks apply. Each region check accepts its own distinct area values, so at most one can be
     * valid and the order of calls does not change the outcome. The annotation silences Android
     * lint's warning about a SimpleDateFormat made without a locale.
     */
    @SuppressLint("SimpleDateFormat")
    public static WelfareRuleEngine.WelfareResult resolveRallarioWelfareType(RallaRioInfo cardInfo) {
        SocketPackage.Log.debug("##WelfareRebuild## Rallario cardType = {}", cardInfo.cardType);
        SocketPackage.Log.debug("##WelfareRebuild## areaCode = {}", cardInfo.area);
        SocketPackage.Log.debug("##WelfareRebuild## version = {}", cardInfo.version);
        SocketPackage.Log.debug("##WelfareRebuild## personalProfile = {}", cardInfo.personalProfile);
        SocketPackage.Log.debug("##WelfareRebuild## subAreaCode = {}", cardInfo.subArea);
        SocketPackage.Log.debug("##WelfareRebuild## personalProfileAuth = {}", cardInfo.profileAuth);
        SocketPackage.Log.debug("##WelfareRebuild## personalExpiry = {}", cardInfo.personalExpiry);

        // This formatter only feeds the debug log; the expiry check in RallarioWelfareRuleSet
        // builds its own.
        final SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        SocketPackage.Log.debug("##WelfareRebuild## now = {}", fmt.format(new Date()));

        // 台中
        WelfareResult result = RallarioWelfareRuleSet.checkTaichung(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 台北
        result = RallarioWelfareRuleSet.checkTaipei(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 桃園
        result = RallarioWelfareRuleSet.checkTaoyuan(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 花蓮
        result = RallarioWelfareRuleSet.checkHualien(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 新北
        result = RallarioWelfareRuleSet.checkNewTaipei(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 新竹
        result = RallarioWelfareRuleSet.checkHsinchu(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 新竹縣
        result = RallarioWelfareRuleSet.checkHsinchuCounty(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 南投縣
        result = RallarioWelfareRuleSet.checkNantou(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 彰化
        result = RallarioWelfareRuleSet.checkChanghua(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 苗栗
        result = RallarioWelfareRuleSet.checkMiaoli(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // 嘉義
        result = RallarioWelfareRuleSet.checkChiayi(cardInfo);
        if (result.isValid()) {
            return result;
        }

        // can not find any welfare
        return WelfareResult.none();
    }

    public static RallaRioInfo parseCardData(String string) {
        return new RallaRioInfo(string);
    }

    /**
     * Gets the type and identity bytes by passing the strings that stringRange returns for
     * 1521–1522 and 1525–1526 to Icer.toByte. The type is logged masked with 0xFF, so a value such
     * as -93 shows as 163. The city is looked up only for a type other than none, so a none result
     * always has a null city.
     */
    public static WelfareRuleEngine.WelfareResult resolveIpassWelfareType(IpassPackage tag, byte welfareArea) {
        byte ipassType = Icer.toByte(tag.stringRange(1521, 1522));
        byte identity = Icer.toByte(tag.stringRange(1525, 1526));

        SocketPackage.Log.debug("##WelfareRebuild## Ipass cardType = {}", 0xFF & ipassType);
        SocketPackage.Log.debug("##WelfareRebuild## welfareArea = {}", welfareArea);
        SocketPackage.Log.debug("##WelfareRebuild## identity = {}", identity);

        WelfareType welfareType = IpassWelfareRuleSet.checkIpassWelfareType(ipassType, welfareArea, identity);
        String city = null;
        if (welfareType != WelfareType.WELFARE_NONE) {
            city = IpassWelfareRuleSet.checkIpassWelfareCity(welfareArea, welfareType);
        }
        return new WelfareRuleEngine.WelfareResult(city, welfareType);
    }
}
