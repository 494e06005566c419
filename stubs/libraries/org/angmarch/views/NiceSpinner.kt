// Stand-in for NiceSpinner (org.angmarch.views.NiceSpinner, not served by Maven Central): a TextView that
// holds an adapter, shows the selected item as its text, and on click opens a ListPopupWindow listing
// the items; picking one selects it and tells the OnItemSelectedListener.
package org.angmarch.views

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.ListPopupWindow
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ListAdapter

class NiceSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var adapter: ListAdapter? = null
    private var listener: AdapterView.OnItemSelectedListener? = null
    private var dropDownPaddingBottom = 0

    /** Index of the shown item (0 after setAdapter). */
    var selectedIndex = 0
        private set

    init {
        setOnClickListener { showDropDown() }
    }

    /** Takes the items from [adapter] and shows its first one. */
    fun setAdapter(adapter: ListAdapter?) {
        this.adapter = adapter
        selectedIndex = 0
        showSelected()
    }

    /** Shows item [index]; an index outside the adapter leaves the selection as it is. Does not call the listener. */
    fun setSelectedIndex(index: Int) {
        val count = adapter?.count ?: return
        if (index in 0 until count) {
            selectedIndex = index
            showSelected()
        }
    }

    /** Called with the chosen position whenever the user picks an item from the drop-down. */
    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        this.listener = listener
    }

    /** Bottom padding, in pixels, of the drop-down list. */
    fun setDropDownListPaddingBottom(paddingBottom: Int) {
        dropDownPaddingBottom = paddingBottom
    }

    private fun showSelected() {
        val adapter = adapter
        text = if (adapter != null && selectedIndex < adapter.count) adapter.getItem(selectedIndex)?.toString() else null
    }

    private fun showDropDown() {
        val adapter = adapter ?: return
        if (adapter.isEmpty) return
        val popup = ListPopupWindow(context)
        popup.anchorView = this
        popup.setAdapter(adapter)
        popup.isModal = true
        popup.setOnItemClickListener { parent, view, position, id ->
            popup.dismiss()
            setSelectedIndex(position)
            listener?.onItemSelected(parent, view, position, id)
        }
        popup.show()
        popup.listView?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, dropDownPaddingBottom) }
    }
}
