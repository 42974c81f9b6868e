/*
 * Pairs a success flag and a code for each of icer and ipass.
 */
package com.weltavan.easycardicer.model

data class SignOnResult(
    val icer: Boolean,
    val ipass: Boolean,
    val icerCode: String,
    val ipassCode: String
)
