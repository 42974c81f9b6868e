/*
 * Renders one help page for a driver application step, built entirely from a single ApplyHelpEnum
 * value: its title, example photo link and box size, note text and optional coloured ranges. A
 * ConstraintLayout pins a top bar to the top and an upload button to the bottom, and the scrolling
 * body fills the space between them. Apart from the body's scroll position and the cached
 * annotation check, the screen keeps no state of its own. Every user action leaves through the
 * three callbacks: going back, the permission check behind the upload button, and opening the
 * shooting example.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomSingleButton
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.white

// Simple page screen: top bar, scrollable body with the example photo,
// instructions and the optional annotated note, and a bottom upload button.
@Composable
fun SimplePageCommonScreen(
    pageEnum: ApplyHelpEnum,
    modifier: Modifier = Modifier,
    navigateUpCallback: () -> Unit,
    checkPermissionCallback: () -> Unit,
    viewExampleCallback: () -> Unit
) {
    // A null annotation list counts as size 0, so the styled note branch below runs only when the
    // list holds at least one entry. The result is remembered with no key, so it is worked out
    // once for this call site.
    val isAnnotatedStrNote by remember {
        derivedStateOf { (pageEnum.annotationList?.size ?: 0) > 0 }
    }

    // Status and navigation bar padding keep the top bar and the bottom button clear of the system
    // bars.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // References must be created before any constrainAs call can link to them; the body is
        // constrained against the other two.
        val (topBar, scrollView, bottomButton) = createRefs()
        TopAppBarCustomer(
            title = {
                Text(text = stringResource(id = pageEnum.titleRes))
            },
            modifier = Modifier.constrainAs(topBar) {
                // Only the top edge is linked, so the bar keeps its own measured height.
                top.linkTo(parent.top)
            },
            navigationIcon = {
                IconButton(onClick = navigateUpCallback) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = white,
            elevation = 0.dp
        )

        // The button does not upload anything here; it only calls checkPermissionCallback, so any
        // upload flow has to start from that callback.
        BottomSingleButton(
            modifier = Modifier.constrainAs(bottomButton) {
                bottom.linkTo(parent.bottom)
            },
            onClick = { checkPermissionCallback() },
            textRes = R.string.start_uploading
        )

        Column(
            modifier = Modifier
                .constrainAs(scrollView) {
                    top.linkTo(topBar.bottom)
                    bottom.linkTo(bottomButton.top)
                    // fillToConstraints sets the column height to exactly the gap between the
                    // bar's bottom and the button's top, so long notes scroll inside that gap
                    // instead of running under the button.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.shooting_example),
                modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                color = black,
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )

            // Coil loads photoLink asynchronously; the box is fixed at widthDp by heightDp, and
            // ContentScale.Fit scales the image to fit inside it without cropping, which may leave
            // empty margins.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(pageEnum.photoLink)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .width(pageEnum.widthDp)
                    .height(pageEnum.heightDp),
                contentScale = ContentScale.Fit
            )

            // The clickable modifier sits on the whole row, so both the link text and the chevron
            // open the example.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp)
                    .clickable { viewExampleCallback() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.view_shooting_example),
                    color = blue2369F6,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null
                )
            }

            Text(
                text = stringResource(id = R.string.precautions),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                color = black,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                lineHeight = 27.dp.dpToSp()
            )

            // Both branches use the same font, colour and padding; the only difference is whether
            // coloured spans are laid over the note.
            if (isAnnotatedStrNote) {
                Text(
                    text = AnnotatedString.Builder().apply {
                        // The note is appended first because every span's offsets index into this
                        // text; with a 20-character note, an entry with start 5 and end 9 colours
                        // characters 5 to 8, since the end offset is exclusive.
                        append(stringResource(pageEnum.noteRes))
                        // Each entry adds one colour span over its range; onEach is used here only
                        // to walk the list, and its returned list is ignored.
                        pageEnum.annotationList?.onEach {
                            addStyle(
                                SpanStyle(color = it.color),
                                it.startPercent,
                                it.endPercent
                            )
                        }
                    }.toAnnotatedString(),
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                        .fillMaxWidth(),
                    color = gray424242,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 25.dp.dpToSp()
                )
            } else {
                // The plain branch shows the same string without any spans.
                Text(
                    text = stringResource(id = pageEnum.noteRes),
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                        .fillMaxWidth(),
                    color = gray424242,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 25.dp.dpToSp()
                )
            }
        }
    }
}
