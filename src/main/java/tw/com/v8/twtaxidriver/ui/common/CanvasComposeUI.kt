/*
 * Provides a finger-drawing canvas, its tool panel and a way to snapshot the drawing as a Bitmap.
 * CanvasView composes optional background content and a Canvas inside a separate ComposeView made
 * by captureBitmap, turns touches into Path strokes, and returns a suspend lambda that later
 * captures that view. The shared CanvasToolInfo carries the chosen tool, the latest touch action
 * and the list of finished (Path, ToolType) strokes. CanvasView appends to that list,
 * CanvasToolView switches tools or removes strokes, and paintPath redraws the whole list on every
 * draw pass.
 */
package tw.com.v8.twtaxidriver.ui.common

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.blueD3E1FD
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Returns the capture lambda built during this composition; invoke it from a coroutine after the
 * view is shown, since it waits for layout and draws on the main thread.
 */
@SuppressLint("ComposableNaming")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CanvasView(
    modifier: Modifier = Modifier,
    paintProperty: PaintProperty = PaintProperty(),
    canvasToolInfo: CanvasToolInfo,
    backageUI: (@Composable () -> Unit)? = null,
): suspend () -> Bitmap? {
    // moveTo and lineTo change this Path in place without replacing the state value; only the new
    // Path() after ACTION_UP replaces it.
    var currentPath by remember { mutableStateOf(Path()) }
    // paintPath draws currentPath only while this equals ACTION_MOVE, so a touch-down with no
    // movement shows nothing until UP stores the stroke; the ACTION_CANCEL start draws no live
    // stroke.
    var currentMotion by remember { mutableStateOf(MotionEvent.ACTION_CANCEL) }
    // True only while a gesture that began with DRAW or ERASER is in progress.
    var strokeStarted by remember { mutableStateOf(false) }
    // Read here because paintPath runs outside composition and needs it to turn dp stroke sizes
    // into pixels.
    val density = LocalDensity.current

    // Box runs its content inline during this composition, so this default is replaced by the
    // captureBitmap lambda before the return.
    var capture: suspend () -> Bitmap? = { null }

    Box(
        modifier = modifier
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        // Everything in this lambda is composed into its own ComposeView, so the captured bitmap
        // holds the background content and the strokes.
        capture = captureBitmap {
            backageUI?.let {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    it()
                }
            }

            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .pointerInteropFilter { event ->
                        currentMotion = event.action
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // For any other tool the gesture starts no stroke, so its later
                                // MOVE and UP events neither extend nor store a path.
                                when (canvasToolInfo.choseToolType) {
                                    ToolType.DRAW,
                                    ToolType.ERASER -> {
                                        // The first value is true for the start point and false
                                        // for MOVE points; any non-null action lets paintPath draw
                                        // at all.
                                        canvasToolInfo.action = Pair(true, Pair(event.x, event.y))
                                        currentPath.moveTo(event.x, event.y)
                                        strokeStarted = true
                                    }

                                    else -> {
                                        // do nothing now
                                        strokeStarted = false
                                    }
                                }
                            }

                            MotionEvent.ACTION_UP -> {
                                // The finished path is stored only for a DRAW or ERASER stroke. It
                                // is then replaced with a fresh Path so later strokes never mutate
                                // the stored one.
                                if (strokeStarted) {
                                    // The stored type is the tool chosen at the moment of release.
                                    canvasToolInfo.addNewPairPath(Pair(currentPath, canvasToolInfo.choseToolType))
                                }
                                strokeStarted = false
                                currentPath = Path()
                            }

                            // action follows the finger for DRAW or ERASER, but the path grows
                            // only if a DOWN started a stroke.
                            MotionEvent.ACTION_MOVE -> {
                                when (canvasToolInfo.choseToolType) {
                                    ToolType.DRAW,
                                    ToolType.ERASER -> {
                                        canvasToolInfo.action = Pair(false, Pair(event.x, event.y))
                                    }

                                    else -> {}
                                }
                                if (strokeStarted) {
                                    currentPath.lineTo(event.x, event.y)
                                }
                            }

                            else -> false
                        }
                        // Every event is reported as consumed, including UP and CANCEL.
                        true
                    }
            ) {
                // To handle mask properly.
                val layerCount = drawContext.canvas.nativeCanvas.saveLayer(null, null)

                // 質感設定，透明畫筆，實際畫線
                paintPath(
                    this,
                    density,
                    paintProperty,
                    currentMotion,
                    currentPath,
                    canvasToolInfo.choseToolType,
                    canvasToolInfo.action,
                    canvasToolInfo.paths
                )
                // Restoring composites the layer opened by saveLayer; BlendMode.Clear eraser
                // strokes therefore clear only stroke pixels inside that layer and not what was
                // drawn before it.
                drawContext.canvas.nativeCanvas.restoreToCount(layerCount)
            }
        }
    }

    return capture
}

/**
 * The ComposeView is remembered so the returned lambda keeps pointing at the view that AndroidView
 * puts on screen across recompositions.
 */
@Composable
fun captureBitmap(content: @Composable () -> Unit): suspend () -> Bitmap? {
    val context = LocalContext.current
    val composeView = remember { ComposeView(context) }
    AndroidView({ composeView.apply { setContent(content) } })

    return { captureViewBitmap(composeView) }
}

// Waits on the main thread for the view to be laid out, then falls back to a forced layout.
private suspend fun captureViewBitmap(composeView: ComposeView): Bitmap? {
    try {
        // Six tries with a 500 ms wait each allow about three seconds. For example, if layout ends
        // at 1.2 s, the checks at 0, 0.5 and 1.0 s fail (tryTime falls to 3) and the check at 1.5
        // s captures.
        var tryTime = 6
        var isDoneBitmap = false
        var logNotLaidOut = false
        var result: Bitmap? = null

        // View access and drawing stay on the main thread; only the wait moves to IO.
        withContext(Dispatchers.Main) {
            while (!isDoneBitmap && tryTime > 0) {
                if (!composeView.isLaidOut) {
                    tryTime--
                    withContext(Dispatchers.IO) {
                        // Logged once per capture call, however many retries follow.
                        if (!logNotLaidOut) {
                            DriverState.logMessage("Not LaidOut Trigger")
                        }
                        logNotLaidOut = true
                        delay(500)
                    }
                } else {
                    // drawToBitmap requires a laid-out view, so it is only called in this branch.
                    result = composeView.drawToBitmap()
                    isDoneBitmap = true
                }
            }
            if (!isDoneBitmap) {
                result = drawToBitmapWithNoLaidOutCase(composeView)
                DriverState.logMessage("not Done has result: ${result != null}")
            }
        }

        return result
    } catch (e: Throwable) {
        DriverState.logMessage("captureBitmap error: ${e.message}")
        FirebaseCrashlytics.getInstance().recordException(e)
        return null
    }
}

/**
 * DRAW and ERASER become the selected and remembered tool; UNDO and TRASH are momentary actions
 * run in scope.
 */
@Composable
fun CanvasToolView(scope: CoroutineScope, canvasToolInfo: CanvasToolInfo, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(white, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DrawToolIconButton(
            iconId = R.drawable.icon_draw,
            canvasToolInfo.choseToolType == ToolType.DRAW
        ) {
            // lastToolType is what UNDO and TRASH restore after their pause, so only tools that
            // stay selected set it.
            canvasToolInfo.choseToolType = ToolType.DRAW
            canvasToolInfo.lastToolType = ToolType.DRAW
        }
        Spacer(Modifier.height(8.dp))

        DrawToolIconButton(
            iconId = R.drawable.icon_eraser,
            canvasToolInfo.choseToolType == ToolType.ERASER
        ) {
            canvasToolInfo.choseToolType = ToolType.ERASER
            canvasToolInfo.lastToolType = ToolType.ERASER
        }
        Spacer(Modifier.height(8.dp))

        DrawToolIconButton(
            iconId = R.drawable.icon_undo,
            choseToolType = canvasToolInfo.choseToolType == ToolType.UNDO
        ) {
            scope.launch {
                // While UNDO stays chosen its button is highlighted and a touch-down on the canvas
                // starts no stroke.
                canvasToolInfo.choseToolType = ToolType.UNDO

                if (canvasToolInfo.paths.isNotEmpty()) {
                    canvasToolInfo.removeLastPairPath()
                }
                // A second UNDO or TRASH tap within this pause also ends by restoring
                // lastToolType, which these actions never change, so the tool ends up the same.
                delay(200)

                // recovery after 200 millisecond.
                canvasToolInfo.choseToolType = canvasToolInfo.lastToolType
            }
        }
        Spacer(Modifier.height(8.dp))

        DrawToolIconButton(
            iconId = R.drawable.icon_trash,
            choseToolType = canvasToolInfo.choseToolType == ToolType.TRASH
        ) {
            scope.launch {
                canvasToolInfo.choseToolType = ToolType.TRASH
                // Unlike undo, this call is made without checking whether paths is empty.
                canvasToolInfo.clearPath()
                delay(200)

                // recovery after 200 millisecond.
                canvasToolInfo.choseToolType = canvasToolInfo.lastToolType
            }
        }
    }
}

/**
 * A selected button gets a light blue background and blue tint, others white and black; the icon
 * has an empty content description.
 */
@Composable
private fun DrawToolIconButton(
    @DrawableRes iconId: Int,
    choseToolType: Boolean,
    onClick: () -> Unit
) =
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(4.dp)
            .background(
                if (choseToolType) blueD3E1FD else white,
                RoundedCornerShape(12.dp),
            )
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = "",
            tint = if (choseToolType) blue2369F6 else black
        )
    }

// Helper
private fun drawPathSetting(
    drawScope: DrawScope,
    density: Density,
    paintProperty: PaintProperty,
    type: ToolType,
    path: Path
) = paintProperty.run {
    val clearColor = Color.Transparent

    // PaintProperty sizes are dp; at density 2.0 a drawSize of 5 gives a 10 px stroke.
    val drawStrokeWidth: Float = with(density) { drawSize.dp.toPx() }
    val eraseStrokeWidth: Float = with(density) { eraseSize.dp.toPx() }
    // Every type other than DRAW is drawn as an eraser stroke.
    if (type == ToolType.DRAW) {
        drawScope.drawPath(
            path = path,
            color = drawColor,
            style = Stroke(
                width = drawStrokeWidth,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round
            )
        )
    } else {
        // BlendMode.Clear sets covered pixels to transparent whatever the colour, which is why
        // CanvasView draws inside a saved layer.
        drawScope.drawPath(
            path = path,
            color = clearColor,
            style = Stroke(
                width = eraseStrokeWidth,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round
            ),
            blendMode = BlendMode.Clear
        )
    }
}

/**
 * Forces measure or layout when the view has not been laid out yet. Bitmap.createBitmap throws if
 * a side is zero, so a view that still has no size ends in an exception.
 */
fun drawToBitmapWithNoLaidOutCase(
    view: View,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap {
    if (!view.isLaidOut) {
        // Force a layout
        if (view.measuredHeight <= 0) {
            DriverState.logMessage("not laid and measuredHeight < = 0")

            // UNSPECIFIED on both axes lets the view report its own desired size with no parent
            // limit.
            val measureSpec =
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED)
            view.measure(measureSpec, measureSpec)

            val image = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, config)

            val canvas = android.graphics.Canvas(image)

            // Layout with the measured size gives draw its bounds, matching the bitmap already
            // sized from that measurement.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.draw(canvas)
            return image
        } else {
            // An earlier measure pass gave a size, so only layout is forced here.
            val measuredWidth = view.measuredWidth
            val measuredHeight = view.measuredHeight

            DriverState.logMessage("not laid measuredHeight: $measuredHeight")

            view.layout(0, 0, measuredWidth, measuredHeight)

            val width = view.width
            val height = view.height

            // After layout(0, 0, w, h) the width and height normally equal the measured size; the
            // measured values are used whenever either laid-out side is zero.
            val debugX = if (width == 0 || height == 0) {
                DriverState.logMessage("w:${width},h:${height},mW:${measuredWidth},mH:${measuredHeight}")
                measuredWidth
            } else {
                width
            }

            val debugY = if (width == 0 || height == 0) {
                measuredHeight
            } else {
                height
            }

            val image = Bitmap.createBitmap(debugX, debugY, Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(image)

            view.draw(canvas)

            return image
        }
    } else {
        DriverState.logMessage("has laid to handle")
        return view.drawToBitmap()
    }
}

/**
 * Draws stored strokes in list order, then the live stroke, so an eraser stroke only clears what
 * came before it and later DRAW strokes paint over erased areas.
 */
fun paintPath(
    drawScope: DrawScope,
    density: Density,
    paintProperty: PaintProperty,
    motionEvent: Int,
    currentPath: Path,
    currentType: ToolType,
    action: Pair<Boolean, Pair<Float, Float>>?,
    paths: List<Pair<Path, ToolType>>
) {
    // Action null 代表該畫布，未被使用
    action ?: return

    paths.forEach {
        drawPathSetting(drawScope, density, paintProperty, it.second, it.first)
    }

    // After UP the finished path is already in paths, so it is not drawn twice.
    if (motionEvent == MotionEvent.ACTION_MOVE) {
        drawPathSetting(drawScope, density, paintProperty, currentType, currentPath)
    }
}
