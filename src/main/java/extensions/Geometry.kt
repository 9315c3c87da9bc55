/*
 * Packs two floats as raw bits into one long, first high and second low, and unpacks them.
 */
@file:JvmName("Extensions")
@file:JvmMultifileClass

package extensions

import geometry.Bounds

private fun pack(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
private fun high(v: Long) = Float.fromBits((v shr 32).toInt())
private fun low(v: Long) = Float.fromBits(v.toInt())

// Packed int width/height to packed float width/height
fun toSize(size: Long) = pack((size shr 32).toInt().toFloat(), size.toInt().toFloat())

/**
 * Offset (10, 20) with size (30, 40) gives left 10, top 20, right 40, bottom 60.
 */
fun boundsOf(offset: Long, size: Long) = Bounds(high(offset), low(offset), high(offset) + high(size), low(offset) + low(size))
