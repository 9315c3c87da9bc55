package props

import ezvcard.VCard
import ezvcard.property.VCardProperty

// The properties of one type in a card.
class PropertyList(card: VCard, type: Class<out VCardProperty>) : List<VCardProperty> by card.getProperties(type)
