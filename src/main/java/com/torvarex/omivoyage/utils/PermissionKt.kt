/*
 * Each Activity extension asks for one runtime permission through TedPermission: storage read,
 * fine location or phone calls. The onGranted callback runs only when the library reports the
 * permission granted. On denial the listener does nothing, so the caller gets no callback at all.
 * The @JvmName wrappers give Java code static versions of the storage and call requests.
 */
package com.torvarex.omivoyage.utils

import android.Manifest
import android.app.Activity
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import java.util.ArrayList

fun Activity.getStoragePermission(onGranted: () -> Unit) {
    TedPermission.with(this)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    // The callback runs from inside the library's listener, after check() has
                    // resolved the request.
                    onGranted.invoke()
                }

                // Denied permissions are ignored, so any screen waiting on onGranted must cope
                // with it never being called.
                override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                }

            })
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
}

fun Activity.getLocationPermission(onGranted: () -> Unit) {
    TedPermission.with(this)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    onGranted.invoke()
                }

                override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                }

            })
            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .check()
}

fun Activity.getCallPermission(onGranted: () -> Unit) {
    TedPermission.with(this)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    onGranted.invoke()
                }

                override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                }

            })
            .setPermissions(Manifest.permission.CALL_PHONE)
            .check()
}

@JvmName("getStoragePermissionOf") fun getStoragePermission(activity: Activity, onGranted: () -> Unit) = activity.getStoragePermission(onGranted)

@JvmName("getCallPermissionOf") fun getCallPermission(activity: Activity, onGranted: () -> Unit) = activity.getCallPermission(onGranted)
