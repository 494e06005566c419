// Stand-in for Anko's bundleOf (org.jetbrains.anko.bundleOf, not served by Maven Central).
package org.jetbrains.anko

import android.os.Bundle
import org.jetbrains.anko.internals.AnkoInternals

/** A Bundle holding [params]; values of a type a Bundle cannot hold throw IllegalArgumentException. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle = Bundle().apply {
    params.forEach { (key, value) -> AnkoInternals.putValue(this, key, value) }
}
