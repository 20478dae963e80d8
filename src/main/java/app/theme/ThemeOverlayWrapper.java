package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Helpers that wrap a context in a themed context when the style attributes name a theme overlay.
 */
public final class ThemeOverlayWrapper {

    public static final int[] themeAttrs = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] overlayAttrs = new int[] {
            R.attr.materialThemeOverlay
    };

    /**
     * Returns the given context unchanged when no overlay is set, or when it is already a theme
     * wrapper holding the same overlay id. This avoids stacking identical wrappers.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int themeResourceId = attributes.getResourceId(0, 0);
        attributes.recycle();

        // Only a ContextThemeWrapper whose theme resource id equals the overlay id counts as already overlaid.
        boolean originalContextOverlayed = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeResourceId;
        boolean somethingToOverlay = themeResourceId != 0;

        if (somethingToOverlay && !originalContextOverlayed) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResourceId);
            // the theme attributes are read from the original context, not the wrapper
            attributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int expectedThemeResourceId = attributes.getResourceId(0, 0);
            int fallbackThemeResourceId = attributes.getResourceId(1, 0);
            attributes.recycle();

            // android:theme takes precedence, and the app theme attribute is used only when the
            // first is unset.
            int themeToApply = expectedThemeResourceId != 0 ? expectedThemeResourceId : fallbackThemeResourceId;
            if (themeToApply != 0) {
                themedContext.getTheme().applyStyle(themeToApply, true);
            }
            context = themedContext;
        }

        return context;
    }

}
