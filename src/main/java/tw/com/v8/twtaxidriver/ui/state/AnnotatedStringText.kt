/*
 * Holds one text segment with its own colour and weight, defaulting to gray616161 and normal
 * weight.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import tw.com.v8.twtaxidriver.ui.theme.gray616161

data class AnnotatedStringText(
    val text: String,
    val color: Color = gray616161,
    val fontWeight: FontWeight = FontWeight.Normal
)
