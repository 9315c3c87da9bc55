package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import sources.ThemeSource;
import theme.SharedTheme;

// Checks and steps that the Java code calls; the checks hand on to kotlin-stdlib.
public final class Functions {
    private Functions() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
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
            return new SharedTheme(column(cursor, "text_color"), column(cursor, "background_color"),
                    column(cursor, "primary_color"), column(cursor, "accent_color"), column(cursor, "app_icon_color"));
        } finally {
            cursor.close();
        }
    }

    private static int column(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(name));
    }

    public static void callNumber(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
    }
}
