/*
 * Host callbacks for reloading contacts and for handling a clicked contact.
 */
package interfaces

import models.SimpleContact

interface RefreshContactsListener {
  fun refreshContacts(refreshTabsMask: Int)

  fun contactClicked(contact: SimpleContact)
}
