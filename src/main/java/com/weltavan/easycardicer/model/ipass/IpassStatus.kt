/*
 * Groups a serial number, an invoice number and a last-update value as Longs.
 */
package com.weltavan.easycardicer.model.ipass

data class IpassStatus(
    val serialNumber: Long,
    val invoiceNumber: Long,
    val lastUpdate: Long,
)
