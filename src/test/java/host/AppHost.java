package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MainScreenActivity;
import mediastore.MediaStoreTestSupport;

/** The app's host under Robolectric: starts the launcher activity as a phone's launcher does and follows the screens it opens. */
public final class AppHost {
    private AppHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() throws ClassNotFoundException {
        // The media provider must be registered before the first screen queries it.
        MediaStoreTestSupport.register();
        // The phone has a shared storage volume, and its public folders (Download, ...) sit in it.
        ShadowEnvironment.addExternalDir("primary");
        // Public folders resolve under the storage root, the same place file() writes to.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match. An empty list, when the manifest has no launcher activity for
        // this package, throws.
        main.setClassName(context(), found.get(0).activityInfo.name);
        return start(main);
    }

    /** Starts the activity that an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, resume and making it visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turned into an AssertionError so callers need not declare a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the activity asked for last. */
    public static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity consumes the intent and gives null if none was started; start
        // then fails on getComponent.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Lets the given time pass on the main thread. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Grants or withholds storage access: all-files access on API 30 and above. */
    public static void storageAccess(boolean granted) {
        shadowOf((AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** From the launcher to the home screen, through splash and Get Started, with storage access granted. */
    public static MainScreenActivity home() throws ClassNotFoundException {
        storageAccess(true);
        Activity splash = launch();
        // 2000 ms must cover the splash delay before it starts the next screen.
        idle(2000);
        Activity starter = follow(splash);
        starter.findViewById(R.id.btnGetStarted).performClick();
        return follow(starter);
    }

    /** Taps a home tile and starts the screen it opens. */
    public static <T extends Activity> T open(int tileId) throws ClassNotFoundException {
        // Each call starts a fresh app from the launcher, so every screen opens from a new home.
        MainScreenActivity home = home();
        home.findViewById(tileId).performClick();
        return follow(home);
    }

    /** Writes a file under external storage, creating its folders. */
    public static File file(String relativePath, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // mkdirs' result is ignored; folders that already exist are fine.
        file.getParentFile().mkdirs();
        // An existing file is overwritten. The text is encoded in the platform's default charset.
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /** What an app that the intent reaches reads from its stream or streams; it must carry the read grant. */
    public static List<String> streams(Intent intent) throws IOException {
        // A receiving app can read only with this grant, so a missing grant fails the test.
        if ((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0) {
            throw new AssertionError("no read grant");
        }
        Object extra = intent.getExtras().get(Intent.EXTRA_STREAM);
        List<String> read = new ArrayList<>();
        // ACTION_SEND_MULTIPLE carries a list of URIs and ACTION_SEND carries a single one; both
        // are read the same way.
        for (Object uri : extra instanceof List ? (List<?>) extra : Collections.singletonList(extra)) {
            read.add(read((Uri) uri));
        }
        return read;
    }

    /** The content behind a URI, as another app reads it through the app's providers. */
    public static String read(Uri uri) throws IOException {
        try (InputStream in = context().getContentResolver().openInputStream(uri)) {
            // Decoded with the platform's default charset, matching file().
            return new String(in.readAllBytes());
        }
    }

    /** The visible text of a screen, one view a line. */
    public static String visibleText(View view) {
        // A view that is not visible hides its whole subtree, whatever its children's own
        // visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text views add no line.
            return text.length() > 0 ? text + "\n" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
