/*
 * Enumerates the two library types, ICER and IPASS.
 */
package com.weltavan.easycardicer.model

enum class LibType {
    ICER, IPASS
}
