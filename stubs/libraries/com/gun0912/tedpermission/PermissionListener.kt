// Stand-in for TedPermission's listener (com.gun0912.tedpermission.PermissionListener, not served by
// Maven Central).
package com.gun0912.tedpermission

import java.util.ArrayList

/** Told whether every requested permission was granted, or which ones were denied. */
interface PermissionListener {
    fun onPermissionGranted()
    fun onPermissionDenied(deniedPermissions: ArrayList<String>?)
}
