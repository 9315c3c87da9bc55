/*
 * Holds one Android Canvas as a plain value.
 */
package drawing

import android.graphics.Canvas

class DrawCanvas(val canvas: Canvas)
