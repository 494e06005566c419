package com.torvarex.omivoyage.base.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

/**
 * Base for the app's fragments: hands the arguments to handleArguments on creation.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleArguments(arguments)
    }

    /**
     * Override to read the fragment's arguments; they may be null.
     */
    open fun handleArguments(args: Bundle?) {}
}

/**
 * The fragment's root view; throws when called before onCreateView or after onDestroyView.
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
