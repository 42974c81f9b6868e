/*
 * Holds nullable company, shop and PIN code strings that Gson fills from capitalised JSON keys.
 */
package com.weltavan.easycardicer.model

import com.google.gson.annotations.SerializedName

data class IpassTranParams(
    @SerializedName("CompanyId")
    val companyId: String?,
    @SerializedName("ShopId")
    val shopId: String?,
    @SerializedName("PinCode")
    val pinCode: String?
)
