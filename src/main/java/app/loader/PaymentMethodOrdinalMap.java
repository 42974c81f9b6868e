/*
 * Maps each listed T2PMethodEnum constant's ordinal to a case number from 1 to 12 for switch
 * statements, numbered in listing order from Payment to CancelWithEJ. The array has one slot per
 * constant, so any constant not listed reads 0. Each assignment sits in its own try, so a constant
 * missing from the enum at run time raises NoSuchFieldError only for that entry. Its slot stays 0
 * while the rest still load.
 */
package app.loader;

import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;

public class PaymentMethodOrdinalMap
{
	/**
	 * Index by ordinal(), not by case number: the slot at T2PMethodEnum.RPayment.ordinal() holds
	 * 3, whatever RPayment's ordinal is.
	 */
	public static final int[] $SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum = new int[T2PMethodEnum.values().length];

	static {
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.Payment.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.UPayment.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.RPayment.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.IPayment.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.AEPayment.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.QRPayment.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.CancelPayment.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.CancelLastPayment.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.RefundPayment.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.QueryRefundPayment.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.CancelRefundPayment.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$ctbc$t2p$sdk$data$element$T2PMethodEnum[T2PMethodEnum.CancelWithEJ.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
	}
}
