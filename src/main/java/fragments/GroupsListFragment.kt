/*
 * Lists every stored group, ordered by title, from the application's shared ContactsDao, with
 * click type 27.
 */
package fragments

import com.simplemobiletools.contacts.pro.fragments.ItemsFragment

import extensions.contactsDao

// The groups; a click opens the group's contacts.
open class GroupsListFragment : ItemsFragment(27) {
  override fun items() = requireContext().contactsDao.getGroups()
}
