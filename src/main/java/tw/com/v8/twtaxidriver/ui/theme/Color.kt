/*
 * Defines the app's shared Compose color constants, each built from a packed ARGB value whose top
 * byte is alpha, so 0xFF is opaque and 0x00 is fully transparent. The names mostly repeat the hex
 * digits. The theme palettes read several of them, such as blue2369F6, Teal200, white and black.
 */
package tw.com.v8.twtaxidriver.ui.theme

import androidx.compose.ui.graphics.Color

val Teal200 = Color(0xFF03DAC5)
private val WhiteE5E5E5 = Color(0xFFE5E5E5)
/**
 * Alpha 0x66 is 102/255, about 40% opacity, so whatever is behind shows through the white.
 */
val White66FFFFFF = Color(0x66FFFFFF)
private val White14FFFFFF = Color(0x14FFFFFF)
val transparent = Color(0x00000000)
val white = Color(0xFFFFFFFF)
val White00FFFFFF = Color(0x00FFFFFF)
private val White33FFFFFF = Color(0x33FFFFFF)
val black = Color(0xFF000000)
/**
 * Alpha 0xCC is 204/255, so this is about 80% opaque black.
 */
val BlackCC000000 = Color(0xCC000000)
val black66000000 = Color(0x66000000)
val black0D000000 = Color(0x0D000000)
val black0A0A0B = Color(0xFF0A0A0B)
val Black990A0A0B = Color(0x990A0A0B)
val black1C1F22 = Color(0xFF1C1F22)
val Black171A1C = Color(0xFF171A1C)
val gray424242 = Color(0xFF424242)
val gray616161 = Color(0xFF616161)
val green0EA465 = Color(0xFF0EA465)
val Green0A7347 = Color(0xFF0A7347)
val Green6EC8A3 = Color(0xFF6EC8A3)
val green04311E = Color(0xFF04311E)
val greenCFEDE0 = Color(0xFFCFEDE0)
val YellowCC7E0A = Color(0xFFCC7E0A)
val YellowB4700A = Color(0xFFB4700A)
val yellowFF9E0D = Color(0xFFFF9E0D)
val YellowFFC56E = Color(0xFFFFC56E)
val yellow4C2F04 = Color(0xFF4C2F04)
val yellowFFB13D = Color(0xFFFFB13D)
val yellowFFECCF = Color(0xFFFFECCF)
val green3EB684 = Color(0xFF3EB684)
/**
 * Color(Int) reads the same ARGB layout, and 1514012 is 0x00171A1C, so this is the RGB of
 * gray171A1C with alpha zero, which makes it fully transparent.
 */
val Gray00171A1C = Color(1514012)
val gray171A1C = Color(0xFF171A1C)
val gray1C1F22 = Color(0xFF1C1F22)
val gray25292D = Color(0xFF25292D)
val gray212121 = Color(0xFF212121)
val gray2E3338 = Color(0xFF2E3338)
val gray73787E = Color(0xFF73787E)
val gray757575 = Color(0xFF757575)
val gray9E9E9E = Color(0xFF9E9E9E)
val grayA2A6AA = Color(0xFFA2A6AA)
val grayBDBDBD = Color(0xFFBDBDBD)
val GrayD2D6D9 = Color(0xFFD2D6D9)
val grayE0E0E0 = Color(0xFFE0E0E0)
/**
 * Same value as the private WhiteE5E5E5 above.
 */
val grayE5E5E5 = Color(0xFFE5E5E5)
val grayEDEEEF = Color(0xFFEDEEEF)
val grayEEEEEE = Color(0xFFEEEEEE)
val grayF5F5F5 = Color(0xFFF5F5F5)
val GrayE5757575 = Color(0xE5757575)
val gray49454F = Color(0xFF49454F)
val blue2369F6 = Color(0xFF2369F6)
val blue4F87F8 = Color(0xFF4F87F8)
private val BLue7BA5FA = Color(0xFF7BA5FA)
val blue0E2A62 = Color(0xFF0E2A62)
val blueA7C3FB = Color(0xFFA7C3FB)
val blueD3E1FD = Color(0xFFD3E1FD)
val blue0A1F4A = Color(0xFF0A1F4A)
val redEB3B21 = Color(0xFFEB3B21)
/**
 * redEB3B21 at alpha 0x33, which is 51/255 or about 20% opacity.
 */
val red33EB3B21 = Color(0x33EB3B21)
val RedEF624D = Color(0xFFEF624D)
val redDDD73D49 = Color(0xDDD73D49)
val red46120A = Color(0xFF46120A)
val Red424242 = Color(0xFF424242)
val red761E11 = Color(0xFF761E11)
val redD4351E = Color(0xFFD4351E)
val redF3897A = Color(0xFFF3897A)
val redF7B1A6 = Color(0xFFF7B1A6)
val redFBD8D3 = Color(0xFFFBD8D3)
/**
 * orangeFF9E0D and orangeFFC56E hold the same values as yellowFF9E0D and YellowFFC56E.
 */
val orangeFF9E0D = Color(0xFFFF9E0D)
val orangeFFC56E = Color(0xFFFFC56E)
/**
 * Carries alpha 0xDD (221/255, about 87% opacity), although the name shows only the RGB digits.
 */
val YellowFFD816 = Color(0xDDFFD816)
/**
 * blue2369F6 at alpha 0x33, about 20% opacity.
 */
val colorAirSendArea = Color(0x332369F6)
/**
 * redEB3B21 at alpha 0x40, which is 64/255 or 25% opacity.
 */
val colorAirJoinArea = Color(0x40EB3B21)
private val Purple200 = Color(0xFFBB86FC)
private val Purple500 = Color(0xFF6200EE)
private val Purple700 = Color(0xFF3700B3)
val blue248AED = Color(0xFF248AED)
val Gray666666 = Color(0xFF666666)
val Gray3C3C3C = Color(0xFF3C3C3C)
val yellow = Color(0xFFFFFF00)
val textColor808080 = Color(0xFF808080)
val gray9BA0AA = Color(0xFF9BA0AA)
val gray95989B = Color(0xFF95989B)
val gray707070 = Color(0xFF707070)
val gray3DBB64 = Color(0xFF3DBB64)
val black181819 = Color(0xFF181819)
/**
 * Black at alpha 0xA3 (about 64% opacity).
 */
val blacka3 = Color(0xA3000000)
/**
 * The short handle bar under a reservation card, on the dark pool page.
 */
val BottomNavigationBarCursor = Color(0xFF73787E)
