package com.pelvinex

import checkmark.CheckmarkTexts
import kotlin.reflect.KProperty1

/**
 * Reference to the approve text of the checkmark labels.
 */
val approveTextOption: KProperty1<CheckmarkTexts.Labels, String> = CheckmarkTexts.Labels::approve
