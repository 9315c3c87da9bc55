/*
 * Base of the main screen's tabs: each shows a plain list of its items(), rebuilt by refresh, and
 * sends a clicked item to ContactsCallbacks with its own click type. Contacts and favorites build
 * their rows from MainActivity's contacts field.
 */
package com.simplemobiletools.contacts.pro.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import app.dialog.ContactsCallbacks

import com.simplemobiletools.contacts.pro.activities.MainActivity

// A tab's list; a click goes to ContactsCallbacks of the given type.
abstract class ItemsFragment(private val clickType: Int) : Fragment() {
  abstract fun items(): List<Any>

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ListView(requireContext()).apply {
    // adapter is the list's current one, so the item passed is whatever the latest refresh put at
    // that position.
    setOnItemClickListener { _, _, position, _ -> ContactsCallbacks(clickType, this@ItemsFragment).invoke(adapter.getItem(position)) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) = refresh()

  /**
   * Does nothing before the view exists.
   */
  fun refresh() {
    (view as? ListView)?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items())
  }

  /**
   * The host must be MainActivity; any other host makes the cast throw.
   */
  protected fun contacts() = (activity as MainActivity).contacts
}

class ContactsFragment : ItemsFragment(24) {
  override fun items() = contacts().map { it.toSimpleContact() }
}

class FavoritesFragment : ItemsFragment(25) {
  /**
   * Only a starred value equal to 1 counts as a favorite.
   */
  override fun items() = contacts().filter { it.starred == 1 }.map { it.toSimpleContact() }
}

class GroupsFragment : fragments.GroupsListFragment()
