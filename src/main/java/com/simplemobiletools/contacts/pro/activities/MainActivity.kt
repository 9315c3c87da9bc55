/*
 * Hosts three list tabs over one contact list. The tab strip and a fragment holder are stacked
 * vertically, all three fragments are added at once, and selection only toggles which one shows.
 * The tabs read this activity's contacts field, so refreshContacts reloads it before every tab
 * rebuilds. A contact click opens ViewContactActivity with the raw id and the private flag.
 */
package com.simplemobiletools.contacts.pro.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.contacts.pro.R
import com.simplemobiletools.contacts.pro.fragments.ContactsFragment
import com.simplemobiletools.contacts.pro.fragments.FavoritesFragment
import com.simplemobiletools.contacts.pro.fragments.GroupsFragment
import com.simplemobiletools.contacts.pro.fragments.ItemsFragment

import base.SimpleActivity
import databinding.TabsBinding
import interfaces.RefreshContactsListener
import models.Contact
import models.SimpleContact
import store.ContactsStore

// The contacts, favorites and groups tabs.
class MainActivity : SimpleActivity(), RefreshContactsListener {
  var contacts = ArrayList<Contact>()
  val tabs = listOf(ContactsFragment(), FavoritesFragment(), GroupsFragment())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Loaded before the tabs are added, because each tab's first refresh reads this list; loaded
    // later, the tabs would start empty.
    contacts = ContactsStore(this).getContacts()
    val tabLayout = TabsBinding.inflate(layoutInflater).tabLayout
    // Fragment transactions place fragments by container view id, so the holder needs a generated
    // one.
    val holder = FrameLayout(this).apply { id = View.generateViewId() }
    setContentView(LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      addView(tabLayout)
      addView(holder)
    })
    // Tabs are added in the order of the tabs list, so a tab's position is also its fragment's
    // index.
    listOf(R.string.contacts, R.string.favorites, R.string.groups).forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    supportFragmentManager.beginTransaction().apply {
      // All but the first start hidden; commitNow applies this before the selection listener
      // exists, so the contacts tab shows first.
      tabs.forEachIndexed { index, tab -> add(holder.id, tab).also { if (index > 0) hide(tab) } }
    }.commitNow()
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        supportFragmentManager.beginTransaction().apply { tabs.forEachIndexed { index, it -> if (index == tab.position) show(it) else hide(it) } }.commit()
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}

      override fun onTabReselected(tab: TabLayout.Tab) {}
    })
  }

  override fun refreshContacts(refreshTabsMask: Int) {
    contacts = ContactsStore(this).getContacts()
    tabs.forEach(ItemsFragment::refresh)
  }

  override fun contactClicked(contact: SimpleContact) {
    startActivity(Intent(this, ViewContactActivity::class.java).putExtra("contact_id", contact.rawId).putExtra("is_private", contact.isPrivate))
  }
}
