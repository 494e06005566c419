/*
 * Callbacks the photo presenter drives: refresh the picture or show an upload error.
 */
package com.torvarex.omivoyage.profile.ui.presenter

interface EditPhotoView {

    fun updatePicture()
    fun showUpdatePhotoError()
}
