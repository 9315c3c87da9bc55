/*
 * Hands out a new, empty Layer on every obtainLayer call.
 */
package layers

class Layer

class LayerSource {
  fun obtainLayer() = Layer()
}
