/*
 * Static helpers for Java and Kotlin callers: reading a five-colour theme from the caller's
 * cursor, and placing a phone call.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import sources.ThemeSource;
import theme.SharedTheme;

// Steps that the Java code calls.
public final class Functions {
    private Functions() {
    }

    /**
     * Reads the theme provider's first row. No answer or no row gives null; a row without the
     * expected columns throws.
     */
    public static SharedTheme resolveSharedTheme(Context context, ThemeSource source) {
        Cursor cursor = source.cursor;
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Each colour is an int read from its named column, passed as text, background,
            // primary, accent, then icon.
            return new SharedTheme(column(cursor, "text_color"), column(cursor, "background_color"),
                    column(cursor, "primary_color"), column(cursor, "accent_color"), column(cursor, "app_icon_color"));
        } finally {
            // Closed on every outcome, the empty and throwing ones included, so the cursor cannot
            // be used after this call.
            cursor.close();
        }
    }

    private static int column(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(name));
    }

    public static void callNumber(Activity activity, String number) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it, startActivity
        // throws a SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
    }
}
