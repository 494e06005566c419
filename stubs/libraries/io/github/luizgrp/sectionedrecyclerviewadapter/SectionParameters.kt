// Stand-in for SectionedRecyclerViewAdapter (not on Maven Central): the layouts of a section's
// item rows and of its optional header.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.support.annotation.LayoutRes

class SectionParameters private constructor(@LayoutRes val itemResourceId: Int, @LayoutRes val headerResourceId: Int?) {

    class Builder(@LayoutRes private val itemResourceId: Int) {
        private var headerResourceId: Int? = null
        fun headerResourceId(@LayoutRes headerResourceId: Int) = apply { this.headerResourceId = headerResourceId }
        fun build() = SectionParameters(itemResourceId, headerResourceId)
    }
}
