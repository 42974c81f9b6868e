/*
 * Draws the view model's bitmap inside a full-size box and records measured sizes into
 * caller-owned state. The box writes its size to boxSize and the image writes to imageSize. The
 * box passes offset, zoom and rate to a pointer-input handler. The image's graphics layer is built
 * from offset, zoom and rotationXUpdate. Because these are shared State objects, whatever the
 * handler writes is what the layer reads on the next frame.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged

internal class PhotoEditBoxContent(
    private val rate: State<Float>,
    private val boxSize: MutableState<Size>,
    private val offset: MutableState<Offset>,
    private val zoom: MutableFloatState,
    private val viewModel: TakePhotoViewModel,
    private val imageSize: MutableState<Size>,
    private val rotationXUpdate: MutableFloatState
){
    @Composable
    operator fun invoke(){
        Box(
            Modifier
                .fillMaxSize()
                .onSizeChanged(remember { boxSizeChanged(boxSize) })
                .pointerInput(
                    Unit,
                    remember(rate) {
                        // remember is keyed on the rate State object, not on its value, so the
                        // handler is rebuilt only when a different State instance is passed in.
                        pointerInputHandler(
                            offset = offset,
                            zoom = zoom,
                            rate = rate
                        )
                    }
                ),
            Alignment.TopStart
        ){
            // While bitmap is null nothing is drawn, but the box still takes gestures and reports
            // its size.
            viewModel.bitmap?.let {
                // fillMaxWidth with FillWidth scales the bitmap to the box width and keeps its
                // aspect ratio, so the height follows from the bitmap's proportions.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged(remember { imageSizeChanged(imageSize) })
                        .graphicsLayer(
                            remember {
                                // Remembered without keys, so the layer block built on first
                                // composition keeps reading the state objects it was given then.
                                imageGraphicsLayer(
                                    offset = offset,
                                    zoom = zoom,
                                    rotationXUpdate = rotationXUpdate
                                )
                            }
                        ),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
