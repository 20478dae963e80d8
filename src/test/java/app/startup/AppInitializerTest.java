/*
 * Drives AppInitializer.discoverAndInitialize with a Bundle built like manifest metadata, where
 * each key is an initializer class name. The nested Base initializers record their simple names in
 * a shared static list as they are created, so tests can check creation order and count.
 * Dependencies are declared through dependencies(), with Ping and Pong depending on each other to
 * make a cycle.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static so the initializers, which the code under test builds itself, can record into it;
     * only the order test clears it.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer<String> {
        /**
         * Records and returns the subclass's simple name, so each created initializer shows up in
         * the list once per creation.
         */
        public String create(Context c) { created.add(getClass().getSimpleName()); return getClass().getSimpleName(); }
        public List dependencies() { return Collections.emptyList(); }
    }
    public static class Db extends Base {}
    public static class Ui extends Base {
        /**
         * Ui depends on Db, so Db has to be created before Ui.
         */
        public List dependencies() { return Arrays.asList(Db.class); }
    }
    public static class Ping extends Base {
        /**
         * Ping and Pong depend on each other, forming a two-step cycle.
         */
        public List dependencies() { return Arrays.asList(Pong.class); }
    }
    public static class Pong extends Base {
        public List dependencies() { return Arrays.asList(Ping.class); }
    }

    private void discover(String... classes) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // Each key is the nested class's binary name, using $, and its value is the
        // androidx_startup string, which marks the entry as an initializer to create.
        for (String name : classes) bundle.putString("app.startup.AppInitializerTest$" + name, context.getString(R.string.androidx_startup));
        // An entry whose value is not that string; the order test passes only if it is skipped,
        // since no class of that name exists to load.
        bundle.putString("app.startup.NotListed", "other");
        new AppInitializer(context).discoverAndInitialize(bundle);
    }

    @Test
    public void createsListedInitializersDependenciesFirstEachOnce() {
        created.clear();
        // Ui is listed before Db, yet Db must come first, and although Db is also reached as Ui's
        // dependency it must appear only once.
        discover("Ui", "Db");
        assertEquals(Arrays.asList("Db", "Ui"), created);
    }

    @Test
    public void unknownClassIsRefused() {
        StartupException e = assertThrows(StartupException.class, () -> discover("Gone"));
        // A listed name with no class behind it fails with a StartupException caused by
        // ClassNotFoundException.
        assertTrue(e.getCause() instanceof ClassNotFoundException);
    }

    @Test
    public void cycleIsRefused() {
        StartupException e = assertThrows(StartupException.class, () -> discover("Ping"));
        // The cycle error sits two causes deep, and its message has to contain "Cycle detected".
        assertTrue(e.getCause().getCause().getMessage().contains("Cycle detected"));
    }
}
