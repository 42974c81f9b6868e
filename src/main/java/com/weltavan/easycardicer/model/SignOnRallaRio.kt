/*
 * Pairs a Boolean icer flag with an optional icerCode string.
 */
package com.weltavan.easycardicer.model

data class SignOnRallaRio(val icer: Boolean, val icerCode: String?)
