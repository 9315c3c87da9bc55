package drawing

import android.graphics.Canvas

class DrawCanvas(val canvas: Canvas)

// The layer scope the coordinators share.
class LayerScope
