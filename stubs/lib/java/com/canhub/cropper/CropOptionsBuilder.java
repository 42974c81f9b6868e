/*
 * Stand-in for the options builder of Android Image Cropper 4.x, which the served
 * com.vanniktech:android-image-cropper 4.6.0 no longer has: the receiver of options { } whose
 * set* calls (and, from Kotlin, the matching properties) fill the served CropImageOptions. Only
 * the settings the app uses.
 */
package com.canhub.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

public final class CropOptionsBuilder {
    private final Uri uri;
    private final CropImageOptions options = new CropImageOptions();

    CropOptionsBuilder(Uri uri) {
        this.uri = uri;
    }

    CropImageContractOptions build() {
        return new CropImageContractOptions(uri, options);
    }

    public CropImageView.Guidelines getGuidelines() {
        return options.guidelines;
    }

    public void setGuidelines(CropImageView.Guidelines guidelines) {
        options.guidelines = guidelines;
    }

    /** Where the cropped image is written. */
    public Uri getOutputUri() {
        return options.customOutputUri;
    }

    public void setOutputUri(Uri outputUri) {
        options.customOutputUri = outputUri;
    }

    /** The crop window's starting ratio; it also fixes the ratio until fixAspectRatio is cleared. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        options.aspectRatioX = aspectRatioX;
        options.aspectRatioY = aspectRatioY;
        options.fixAspectRatio = true;
    }

    /** The cropped image is scaled down to fit inside reqWidth x reqHeight. */
    public void setRequestedSize(int reqWidth, int reqHeight) {
        options.outputRequestWidth = reqWidth;
        options.outputRequestHeight = reqHeight;
        options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
    }

    public boolean getMultiTouchEnabled() {
        return options.multiTouchEnabled;
    }

    public void setMultiTouchEnabled(boolean enabled) {
        options.multiTouchEnabled = enabled;
    }

    public boolean getFixAspectRatio() {
        return options.fixAspectRatio;
    }

    public void setFixAspectRatio(boolean fix) {
        options.fixAspectRatio = fix;
    }

    public boolean getCenterMoveEnabled() {
        return options.centerMoveEnabled;
    }

    public void setCenterMoveEnabled(boolean enabled) {
        options.centerMoveEnabled = enabled;
    }

    public boolean getShowCropOverlay() {
        return options.showCropOverlay;
    }

    public void setShowCropOverlay(boolean show) {
        options.showCropOverlay = show;
    }

    public int getGuidelinesColor() {
        return options.guidelinesColor;
    }

    public void setGuidelinesColor(int color) {
        options.guidelinesColor = color;
    }

    public Bitmap.CompressFormat getOutputCompressFormat() {
        return options.outputCompressFormat;
    }

    public void setOutputCompressFormat(Bitmap.CompressFormat format) {
        options.outputCompressFormat = format;
    }

    public int getOutputCompressQuality() {
        return options.outputCompressQuality;
    }

    public void setOutputCompressQuality(int quality) {
        options.outputCompressQuality = quality;
    }
}
