package fragments

import com.bumptech.glide.c_2
import com.simplemobiletools.contacts.pro.fragments.ItemsFragment

// The groups; a click opens the group's contacts.
open class GroupsListFragment : ItemsFragment(27) {
  override fun items() = c_2.X(requireContext()).getGroups()
}
