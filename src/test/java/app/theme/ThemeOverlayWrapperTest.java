/*
 * Checks ThemeOverlayWrapper.wrapWithThemeOverlay for three cases: a style naming a theme overlay,
 * an already wrapped context, and a style with no overlay.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayWrapperTest {
    @Test
    public void wrapsOnceWhenTheStyleNamesAnOverlay() {
        Context app = RuntimeEnvironment.getApplication();
        int style = R.style.Widget_MaterialComponents_BottomAppBar_Colored;
        // The Colored bottom app bar style leads to a ContextThemeWrapper whose theme is the
        // Primary bottom app bar overlay.
        Context wrapped = ThemeOverlayWrapper.wrapWithThemeOverlay(app, null, 0, style);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Passing the wrapped context back with the same style returns it as is, so the overlay is
        // applied only once.
        assertSame(wrapped, ThemeOverlayWrapper.wrapWithThemeOverlay(wrapped, null, 0, style));
        // The plain bottom app bar style names no overlay here, so the original context comes back
        // unwrapped.
        assertSame(app, ThemeOverlayWrapper.wrapWithThemeOverlay(app, null, 0, R.style.Widget_MaterialComponents_BottomAppBar));
    }
}
