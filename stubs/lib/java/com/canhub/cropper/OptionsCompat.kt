/*
 * Stand-in for the options builder of Android Image Cropper 4.x (the top-level
 * com.canhub.cropper.options and its set* calls), which the served
 * com.vanniktech:android-image-cropper 4.6.0 no longer has. See CropOptionsBuilder.
 */
@file:JvmName("OptionsCompat")

package com.canhub.cropper

import android.net.Uri

/**
 * Options for CropImageContract: the image at uri, cropped as the builder sets.
 */
fun options(uri: Uri? = null, builder: CropOptionsBuilder.() -> Unit = {}): CropImageContractOptions =
    CropOptionsBuilder(uri).apply(builder).build()
