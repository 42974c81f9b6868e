/*
 * Draws a rounded notice badge over the top-end corner of any composable. NoticeBadgeBox emits the
 * anchor content and a NoticeBadge, tagging them with the layout ids "anchor" and "badge".
 * NoticeBadgeBoxMeasurePolicy finds both children by those ids, gives the whole box the anchor's
 * size and places the badge partly outside it. NoticeBadge draws either a small plain dot or a
 * larger pill that holds badgeContent in the given colours.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp

/**
 * Both children must stay tagged with the ids the measure policy searches for, or measuring throws
 * when no match is found.
 */
@Composable
fun NoticeBadgeBox(
    modifier: Modifier = Modifier,
    noticeBadgeModifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.error,
    contentColor: Color = contentColorFor(backgroundColor),
    badgeContent: (@Composable RowScope.() -> Unit)? = null,
    radiusDp: Dp = BadgeWithContentRadius,
    content: @Composable BoxScope.() -> Unit
) {
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("anchor"),
                contentAlignment = Alignment.Center,
                content = content
            )
            NoticeBadge(
                modifier = noticeBadgeModifier.layoutId("badge"),
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                radiusDp = radiusDp,
                content = badgeContent
            )
        },
        modifier = modifier,
        measurePolicy = NoticeBadgeBoxMeasurePolicy
    )
}

// Sizes the box to the anchor and places the badge over its top-end corner.
private object NoticeBadgeBoxMeasurePolicy : MeasurePolicy {
    /**
     * Only the anchor decides the box size, so the badge never shifts nearby layout; any part of
     * it outside the box is placed beyond its bounds.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // minHeight is reset to 0 so a parent's minimum height cannot stretch the badge to the
        // anchor's height.
        val badgePlaceable = measurables.first { it.layoutId == "badge" }
            .measure(constraints.copy(minHeight = 0))
        val anchorPlaceable = measurables.first { it.layoutId == "anchor" }
            .measure(constraints)
        // The anchor's baselines are passed up so parents can align the box by the anchor's text.
        val firstBaseline = anchorPlaceable[FirstBaseline]
        val lastBaseline = anchorPlaceable[LastBaseline]
        val boxWidth = anchorPlaceable.width
        val boxHeight = anchorPlaceable.height
        return layout(
            width = boxWidth,
            height = boxHeight,
            alignmentLines = mapOf(
                FirstBaseline to firstBaseline,
                LastBaseline to lastBaseline
            )
        ) {
            // placeRelative mirrors x in right-to-left layouts, so the badge follows the end
            // corner.
            anchorPlaceable.placeRelative(0, 0)
            // For example, with a 100 px anchor and a 16 px badge, x = 100 - 16 + 20 = 104 and y =
            // -8. The badge then starts 20 px to the left of the anchor's end and reaches 20 px
            // past it, with half its height above the top.
            badgePlaceable.placeRelative(
                anchorPlaceable.width - badgePlaceable.width + 20,
                -(badgePlaceable.height) / 2
            )
        }
    }
}

/**
 * With null content it draws only a coloured dot, and radiusDp is ignored.
 */
@Composable
fun NoticeBadge(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.error,
    contentColor: Color = contentColorFor(backgroundColor),
    radiusDp: Dp = BadgeWithContentRadius,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    // With content the default radius is 8 dp, so the minimum size is 16 dp square. Without
    // content the radius is 4 dp, giving an 8 dp dot.
    val radius = content?.let { radiusDp } ?: BadgeRadius
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = radius * 2, minHeight = radius * 2)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(radius)
            )
            .clip(RoundedCornerShape(radius))
            .padding(horizontal = BadgeWithContentHorizontalPadding),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content colour and text style reach only badgeContent, and nothing is composed when
        // it is null.
        content?.also {
            CompositionLocalProvider(
                LocalContentColor provides contentColor
            ) {
                // The font size is given in dp and converted by dpToSp. Calling the lambda with
                // this@Row gives it the Row's scope.
                ProvideTextStyle(
                    value = MaterialTheme.typography.button.copy(
                        fontSize = dpToSp(BadgeContentFontSize)
                    ),
                    content = { it(this@Row) }
                )
            }
        }
    }
}

private val BadgeRadius = 4.dp
private val BadgeWithContentRadius = 8.dp
private val BadgeContentFontSize = 10.dp
private val BadgeWithContentHorizontalPadding = 4.dp
private val BadgeWithContentHorizontalOffset = 1.dp
private val BadgeHorizontalOffset = 10.dp
