/*
 * Helps an activity get a photo, either by picking an existing image (request code 801) or by
 * capturing one with the camera into a temporary JPEG (request code 800); the results reach the
 * activity's onActivityResult. Both entry points check runtime permissions first. If any are
 * missing, they ask for them and call themselves again once all are granted. photoFile is the
 * shared state: takePhoto replaces it with a fresh file before launching the camera, and
 * getImageFile returns that same file so the caller can read what the camera wrote.
 */
package tw.com.v8.twtaxidriver.old.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;
import rebus.permissionutils.SimpleCallback;

import tw.com.fenrelio.twtaxidriver.R;

public class OldImageHelper {

    final String TAG = getClass().getSimpleName();
    private Logger Log = LoggerFactory.getLogger(OldImageHelper.class);
    /**
     * Target of the latest camera capture: null until a file is created, and reset to null when
     * creation in takePhoto fails.
     */
    private File photoFile;
    Activity context;

    public OldImageHelper(Activity context_obj) {
        context = context_obj;
    }

    public File getImageFile() {
        // Creates a file only when none exists, so a call after takePhoto returns the capture
        // file; returns null if creation throws.
        if (photoFile == null) {
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                Log.error("IOException:" + e.getMessage());
            }
        }
        return photoFile;
    }

    /**
     * Each call makes a new, uniquely named JPEG_….jpg file in the app's external Pictures
     * directory and throws IOException if the file cannot be created.
     */
    public File createImageFile() throws IOException {
        return File.createTempFile(
                "JPEG_",  /* prefix */
                ".jpg",   /* suffix */
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
        );
    }

    /**
     * The rotation step reads the EXIF orientation from imageUri itself rather than from the
     * decoded bitmap, so both helpers are given the same Uri.
     */
    public Bitmap getBitmapFromUri(Uri imageUri, int mWidth, int mHeight){
        // Decode a sampled bitmap, then rotate it according to its EXIF orientation
        return OldBitmapUtils.rotateBitmapByExif(
                OldBitmapUtils.decodeSampledBitmap(context, imageUri, mWidth, mHeight).bitmap,
                context, imageUri).bitmap;
    }

    public void selectPhoto() {
        PermissionEnum[] permissionEnums = new PermissionEnum[] {
                PermissionEnum.WRITE_EXTERNAL_STORAGE
        };
        // check permission first
        if(PermissionUtils.isGranted(context, permissionEnums)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // resolveActivity returns null when no installed app handles the intent; starting it
            // anyway would throw ActivityNotFoundException, so a toast is shown instead.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // Start the picker to choose a photo
                context.startActivityForResult(intent, 801);
            } else {
                Toast.makeText(context, context.getString(R.string.msg_error_handle_intent), Toast.LENGTH_SHORT).show();
            }
        } else {
            // ask user grant permission
            PermissionManager.with(context)
                    .permission(permissionEnums)
                    .askAgain(true)
                    .callback(new SimpleCallback() {
                        @Override public void result(boolean allPermissionsGranted) {
                            Log.error("allPermissionsGranted:"+allPermissionsGranted);
                            if (allPermissionsGranted) {
                                // On the second pass the permission check succeeds, so the picker
                                // opens without asking again.
                                selectPhoto();
                            } else {
                                // show message
                                Toast.makeText(context, context.getString(R.string.error_permission), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).ask();
        }
    }

    public void takePhoto() {
        PermissionEnum[] permissionEnums = new PermissionEnum[] {
                PermissionEnum.WRITE_EXTERNAL_STORAGE,
                PermissionEnum.CAMERA
        };
        // check permission first
        if(PermissionUtils.isGranted(context, permissionEnums)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    // A new file is created on every capture and replaces any earlier photoFile.
                    photoFile = createImageFile();
                } catch (Exception ex) {
                    photoFile = null;
                    Log.error("Exception:" + ex.getMessage());
                    Toast.makeText(context, "can't get picture:" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    Uri photoURI;
                    if (Build.VERSION.SDK_INT < 24)
                        photoURI = Uri.fromFile(photoFile);
                    else
                        photoURI = FileProvider.getUriForFile(context.getApplicationContext(),
                                context.getApplicationContext().getPackageName() + ".provider", photoFile);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            photoURI);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Start the image capture intent to take photo
                    context.startActivityForResult(takePictureIntent, 800);
                } else {
                    Toast.makeText(context, "can't get picture:photoFile is null", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, context.getString(R.string.msg_error_handle_intent), Toast.LENGTH_SHORT).show();
            }
        } else {
            // ask user grant permission
            PermissionManager.with(context)
                    .permission(permissionEnums)
                    .askAgain(true)
                    .callback(new SimpleCallback() {
                        @Override public void result(boolean allPermissionsGranted) {
                            Log.error("allPermissionsGranted:"+allPermissionsGranted);
                            if (allPermissionsGranted) {
                                // On the second pass both permissions are granted, so a new
                                // capture file is created and the camera starts.
                                takePhoto();
                            } else {
                                // show message
                                Toast.makeText(context, context.getString(R.string.error_permission), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).ask();
        }
    }

}
