// Stand-in for the phone number model of the maker's shared Android library.
package com.simplemobiletools.commons.models

data class PhoneNumber(val value: String, val type: Int, val label: String, val normalizedNumber: String, val isPrimary: Boolean)
