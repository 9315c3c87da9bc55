/*
 * Backs a list widget with the items as plain text rows. To reveal the rest, a caller sets showAll
 * and then calls notifyChanged, so the list asks getCount again.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

// Shows the first `limit` items until showAll is set.
class ItemsAdapter(private val items: List<Any>, private val limit: Int) : BaseAdapter() {
  @JvmField var showAll = false

  fun notifyChanged() = notifyDataSetChanged()

  /**
   * With limit 3, five items show 3 rows and two items show 2; with showAll set, all five show.
   */
  override fun getCount() = if (showAll) items.size else minOf(limit, items.size)

  override fun getItem(position: Int) = items[position]

  override fun getItemId(position: Int) = position.toLong()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
    (convertView as? TextView ?: TextView(parent.context)).apply { text = items[position].toString() }
}
