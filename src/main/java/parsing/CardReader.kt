/*
 * Parses every vCard in a stream with ezvcard, then closes the stream.
 */
package parsing

import ezvcard.Ezvcard
import ezvcard.VCard

import java.io.InputStream

class CardReader(private val stream: InputStream) {
  fun readCards(): List<VCard> = stream.use { Ezvcard.parse(it).all() }
}
