// Stand-in for Anko's view properties (org.jetbrains.anko.textColor, imageURI, not served by Maven
// Central): write-through properties on TextView and ImageView.
package org.jetbrains.anko

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

/** The text colour (an ARGB int): set calls setTextColor, get returns currentTextColor. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Shows the image at the Uri (setImageURI). ImageView keeps no Uri, so reading it throws. */
var ImageView.imageURI: Uri?
    get() = throw UnsupportedOperationException("ImageView.imageURI has no getter")
    set(value) = setImageURI(value)
