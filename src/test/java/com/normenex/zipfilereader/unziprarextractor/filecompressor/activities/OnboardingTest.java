/*
 * Walks the first-run flow under Robolectric: the splash screen, then the starter, then either
 * home or the privacy policy screen. AppHost.launch starts the app, AppHost.idle advances time by
 * the given milliseconds, and AppHost.follow returns the activity that the given screen started
 * last. Acceptance is read from the default shared preferences flag isPrivacyAccepted, which
 * counts as false when absent.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private StarterActivity starter() throws Exception {
        Activity splash = AppHost.launch();
        // 2000 ms is the splash delay that the first test pins down.
        AppHost.idle(2000);
        return AppHost.follow(splash);
    }

    private PrivacyPolicyActivity privacy() throws Exception {
        StarterActivity starter = starter();
        TextView privacy = starter.findViewById(R.id.privacy);
        // The first clickable span in the starter's privacy text is the one that opens the policy
        // screen.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        links[0].onClick(privacy);
        return AppHost.follow(starter);
    }

    private static boolean accepted() {
        return PreferenceManager.getDefaultSharedPreferences(AppHost.context()).getBoolean("isPrivacyAccepted", false);
    }

    @Test
    public void splashOpensTheStarterAfterTwoSecondsAndFinishes() throws Exception {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);
        // At 1900 ms nothing has started yet; 100 ms more reaches 2000 ms, which starts the
        // starter and finishes the splash.
        AppHost.idle(1900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppHost.idle(100);
        assertEquals(StarterActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void getStartedStoresTheFlagAndOpensHome() throws Exception {
        StarterActivity starter = starter();
        starter.findViewById(R.id.btnGetStarted).performClick();
        // Get Started stores the flag as true and then opens the home screen.
        assertTrue(accepted());
        assertTrue(AppHost.follow(starter) instanceof MainScreenActivity);
    }

    @Test
    public void privacyPolicyLinkOpensThePolicyShownAsHtml() throws Exception {
        PrivacyPolicyActivity privacy = privacy();
        String policy = ((TextView) privacy.findViewById(R.id.textPolicy)).getText().toString();
        assertTrue(policy.startsWith("Privacy Policy"));
        // The policy is rendered from HTML, so the text carries no "<p>" tags.
        assertFalse(policy.contains("<p>"));
    }

    @Test
    public void allowWorksOnlyOnceTheTermsAreTicked() throws Exception {
        PrivacyPolicyActivity privacy = privacy();
        // With the terms unticked, Allow stores nothing, starts nothing and leaves the screen
        // open.
        privacy.findViewById(R.id.btnAllowApp).performClick();
        assertFalse(accepted());
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertFalse(privacy.isFinishing());

        ((CheckBox) privacy.findViewById(R.id.checkboxTermAndCondition)).setChecked(true);
        privacy.findViewById(R.id.btnAllowApp).performClick();
        assertTrue(accepted());
        assertTrue(AppHost.follow(privacy) instanceof MainScreenActivity);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void denyOpensTheStarterAndTheLinkGetsLinkMovement() throws Exception {
        PrivacyPolicyActivity privacy = privacy();
        TextView link = privacy.findViewById(R.id.textPPLink);
        // Tapping the link gives it LinkMovementMethod; Deny goes back to the starter.
        link.performClick();
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        privacy.findViewById(R.id.textDeny).performClick();
        assertTrue(AppHost.follow(privacy) instanceof StarterActivity);
    }
}
