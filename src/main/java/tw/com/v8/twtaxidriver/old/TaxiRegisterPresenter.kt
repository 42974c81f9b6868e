/*
 * Loads the image file that OldImageUtils gives for a license type's json key into a
 * LicenseImageInputBinding with Picasso, and tells the View only when loading succeeds; on error
 * the add-photo drawable is shown and no callback runs.
 */
package tw.com.v8.twtaxidriver.old

import android.content.Context
import android.net.Uri
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.LicenseImageInputBinding
import tw.com.v8.twtaxidriver.enums.TaxiRegisterLicenseType
import tw.com.v8.twtaxidriver.old.tools.OldImageUtils

class TaxiRegisterPresenter(val view: View) {

    fun bindImage(context: Context, type: TaxiRegisterLicenseType, binding: LicenseImageInputBinding) {
        val uri = OldImageUtils.getImageFileUri(context, type.json)
        // Skipping the memory cache for both reads and writes means a photo rewritten at the same
        // URI is loaded fresh.
        Picasso.get().load(uri).error(R.drawable.ic_add_a_photo)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .fit()
            .into(binding.imageInput, object :
                Callback.EmptyCallback() {
                override fun onSuccess() {
                    view.bindImagesSuccess(type, uri, binding)
                }
            })
    }

    interface View {
        fun bindImagesSuccess(type: TaxiRegisterLicenseType, uri: Uri, binding: LicenseImageInputBinding)
    }
}
