package sources

import android.database.Cursor

// The theme provider's answer to a query; null when it gave none.
class ThemeSource(@JvmField val cursor: Cursor?)
