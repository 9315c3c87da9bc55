package theme

// The colours that the theme provider shares between apps.
class SharedTheme(val textColor: Int, val backgroundColor: Int, val primaryColor: Int, val accentColor: Int, val appIconColor: Int)

// Where the theme provider app answers.
val SHARED_THEME_URI: android.net.Uri = android.net.Uri.parse("content://shared.theme.provider/themes")
