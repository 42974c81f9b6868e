package tw.com.v8.twtaxidriver.old.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bitmap steps of OldImageHelper: decoding a picked or taken photo at a reduced size, then turning
 * it upright by its EXIF orientation. Each step answers a Result whose bitmap is null when the
 * image could not be read.
 */
public class OldBitmapUtils {
    private static final Logger Log = LoggerFactory.getLogger(OldBitmapUtils.class);

    public static class Result {
        public final Bitmap bitmap;

        Result(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Decodes the image at uri with the largest power-of-two sample size that still leaves it at
     * least reqWidth by reqHeight, for example 4000x3000 with 800x800 gives a 1000x750 bitmap.
     */
    public static Result decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return new Result(BitmapFactory.decodeStream(in, null, options));
            }
        } catch (IOException | SecurityException e) {
            Log.error("decodeSampledBitmap: " + e.getMessage());
            return new Result(null);
        }
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotates or mirrors bitmap as the EXIF orientation of the image at uri says. A null bitmap
     * stays null; unreadable EXIF leaves the bitmap as it is.
     */
    public static Result rotateBitmapByExif(Bitmap bitmap, Context context, Uri uri) {
        if (bitmap == null) {
            return new Result(null);
        }
        int orientation;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return new Result(bitmap);
            }
            orientation = new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | SecurityException e) {
            Log.error("rotateBitmapByExif: " + e.getMessage());
            return new Result(bitmap);
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90f);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90f);
                matrix.postScale(-1f, 1f);
                break;
            default:
                return new Result(bitmap);
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return new Result(rotated);
    }
}
