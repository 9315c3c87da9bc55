package interop

import android.content.Context
import android.view.View

// Holds a view hosted in the node tree.
class HostedViewHolder(context: Context) : View(context)
