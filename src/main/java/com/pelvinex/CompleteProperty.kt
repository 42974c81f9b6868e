package com.pelvinex

import checkmark.CheckmarkTexts
import kotlin.reflect.KProperty1

/**
 * Reference to the complete text of the checkmark labels.
 */
val completeTextOption: KProperty1<CheckmarkTexts.Labels, String> = CheckmarkTexts.Labels::complete
