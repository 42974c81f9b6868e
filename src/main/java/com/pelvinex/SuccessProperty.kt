package com.pelvinex

import checkmark.CheckmarkTexts
import kotlin.reflect.KProperty1

/**
 * Reference to the success text of the checkmark labels.
 */
val successTextOption: KProperty1<CheckmarkTexts.Labels, String> = CheckmarkTexts.Labels::success
