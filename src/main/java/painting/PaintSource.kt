/*
 * Marker interface with no members; implementers gain only the type.
 */
package painting

interface PaintSource
