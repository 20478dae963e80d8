package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Small view and text helpers that the list screens and fragments share. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Inflates a row layout with the parent's inflater. */
    public static View inflate(ViewGroup parent, String parentName, int layout, ViewGroup root, boolean attach, String message) {
        // Throws NullPointerException naming parentName when parent is null, before any inflating.
        Intrinsics.checkNotNullParameter(parent, parentName);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
        // message is used only as the failure text, if inflate returns null.
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }

    /** Whether the view's text contains the needle. */
    public static boolean textContains(TextView view, String message, String needle) {
        CharSequence text = view.getText();
        Intrinsics.checkNotNullExpressionValue(text, message);
        // false means the match is case-sensitive.
        return StringsKt.contains(text, needle, false);
    }

    /** Shows the two parts joined. */
    public static void showJoined(StringBuilder builder, String first, String second, TextView view) {
        // Appends to the caller's builder, so whatever it already held stays in front of first.
        builder.append(first);
        builder.append(second);
        view.setText(builder.toString());
    }

    /** A size in the given unit, formatted, with its suffix. */
    public static String formatSize(float value, float unit, DecimalFormat format, StringBuilder builder, String suffix) {
        // With value 1536, unit 1024, format "0.0" and suffix " KB", this appends "1.5 KB".
        builder.append(format.format(value / unit));
        builder.append(suffix);
        return builder.toString();
    }

    /** The value followed by the text. */
    public static String concat(Object value, String text) {
        return value + text;
    }
}
