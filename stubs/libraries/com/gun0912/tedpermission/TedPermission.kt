// Stand-in for TedPermission (com.gun0912.tedpermission.TedPermission, not served by Maven Central):
// check() calls onPermissionGranted when every permission is already granted. Otherwise, from a
// FragmentActivity, it asks the user through a headless support Fragment's requestPermissions and
// reports the answer; from any other Context (or once the activity saved its state) it cannot ask, and
// reports the missing permissions to onPermissionDenied.
package com.gun0912.tedpermission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import java.util.ArrayList

class TedPermission private constructor(private val context: Context) {
    private var listener: PermissionListener? = null
    private var permissions: Array<String> = emptyArray()

    fun setPermissionListener(listener: PermissionListener): TedPermission = apply { this.listener = listener }

    fun setPermissions(vararg permissions: String): TedPermission = apply { this.permissions = arrayOf(*permissions) }

    /** Reports at once when nothing is missing, else asks for the missing permissions (see the header). */
    fun check() {
        val listener = listener ?: throw IllegalStateException("setPermissionListener() was not called")
        val missing = missingOf(context, permissions)
        val activity = context as? FragmentActivity
        when {
            missing.isEmpty() -> listener.onPermissionGranted()
            activity == null || activity.supportFragmentManager.isStateSaved -> listener.onPermissionDenied(missing)
            else -> activity.supportFragmentManager.beginTransaction()
                    .add(PermissionRequestFragment().also { it.permissions = missing.toTypedArray(); it.listener = listener }, TAG)
                    .commitNowAllowingStateLoss()
        }
    }

    /** Requests its permissions once attached, reports the outcome to its listener, then removes itself. */
    class PermissionRequestFragment : Fragment() {
        internal var permissions: Array<String>? = null
        internal var listener: PermissionListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val requested = permissions
            // Recreated by the system after a configuration change: nobody is waiting for it any more.
            if (requested == null || listener == null) remove() else requestPermissions(requested, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            // Checked again rather than read from grantResults, which is empty when the request was interrupted.
            val missing = missingOf(requireContext(), this.permissions ?: emptyArray())
            listener?.let { if (missing.isEmpty()) it.onPermissionGranted() else it.onPermissionDenied(missing) }
            remove()
        }

        private fun remove() {
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "TedPermission"
        private const val REQUEST_CODE = 0x7ed

        @JvmStatic
        fun with(context: Context): TedPermission = TedPermission(context)

        private fun missingOf(context: Context, permissions: Array<String>): ArrayList<String> =
            permissions.filterTo(ArrayList()) { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    }
}
