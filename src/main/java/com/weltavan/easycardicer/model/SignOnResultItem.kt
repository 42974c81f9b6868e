/*
 * Carries one sign-on outcome: a success flag, an optional code and its LibType.
 */
package com.weltavan.easycardicer.model

data class SignOnResultItem(val result: Boolean, val code: String?, val type: LibType)
