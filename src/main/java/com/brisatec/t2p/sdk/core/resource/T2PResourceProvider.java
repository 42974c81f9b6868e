/*
 * Abstracts turning integer resource ids into a decoded Bitmap or a String.
 */
package com.brisatec.t2p.sdk.core.resource;

import android.graphics.Bitmap;

public interface T2PResourceProvider {

    Bitmap getDrawable(int drawableRes);

    String getString(int stringRes);

}
