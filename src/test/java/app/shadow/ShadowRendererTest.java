/*
 * Checks that ShadowRenderer.setBaseColor keeps the base color's RGB and gives the start, middle
 * and end shadow colors fixed alphas, with the paint left on the start color.
 */
package app.shadow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowRendererTest {
    @Test
    public void baseColorGivesThreeAlphas() {
        ShadowRenderer renderer = new ShadowRenderer();
        renderer.setBaseColor(0xFF336699);
        // Alphas fall from 0x44 at the start to 0x14 in the middle and 0x00 at the end, while the
        // RGB 0x336699 is kept in all three.
        assertEquals(0x44336699, renderer.shadowStartColor);
        assertEquals(0x14336699, renderer.shadowMiddleColor);
        assertEquals(0x00336699, renderer.shadowEndColor);
        assertEquals(0x44336699, renderer.shadowPaint.getColor());
    }
}
