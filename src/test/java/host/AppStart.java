package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

/**
 * The start command: launches the app as a phone's launcher does, lets the splash time pass,
 * prints each screen and its visible text, then taps Get Started and prints the next screen.
 * Run alone with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // These are the same steps as AppHost.home, with each screen printed on the way.
        AppHost.storageAccess(true);
        Activity splash = AppHost.launch();
        print(splash);
        AppHost.idle(2000);
        Activity starter = AppHost.follow(splash);
        print(starter);
        starter.findViewById(R.id.btnGetStarted).performClick();
        print(AppHost.follow(starter));
    }

    private static void print(Activity screen) {
        // The decor view holds the whole window, so the title bar's text prints too.
        System.out.println("== " + screen.getClass().getSimpleName() + "\n"
                + AppHost.visibleText(screen.getWindow().getDecorView()));
    }
}
