/*
 * Robolectric tests for the home screen. They check that each tile starts its screen when storage
 * access is granted, and that a tile without access shows a permission dialog whose deny and allow
 * buttons are exercised. They also check the drawer toggling and closing, and that the back arrow
 * and back key finish the activity. Each test gets a home screen from AppHost.home. Where access
 * matters, AppHost.storageAccess(false) is called after that and before any tile is clicked.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import app.archive.ui.MainNavListener;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void eachTileOpensItsScreenWhenStorageAccessIsGranted() throws Exception {
        MainScreenActivity home = AppHost.home();
        // tiles[i] pairs with screens[i] by index, so the two arrays must keep the same order and
        // length.
        int[] tiles = {R.id.imagePhotos, R.id.imageVedios, R.id.imageMusic, R.id.imageDocs, R.id.imageArcheives,
                R.id.imageOtherFiles, R.id.imageDownload, R.id.imageApp, R.id.cv_MyFiles, R.id.cv_InternalFiles};
        Class<?>[] screens = {ImagesDisplayActivity.class, VediosDisplayActivity.class, Mp3DisplayActivity.class,
                DocsDisplayActivity.class, ArcheivFileDisplayActivity.class, OtherFilesDisplayActivity.class,
                DownloadFilesDisplayActivity.class, ApksDisplayActivity.class, MyFilesActivity.class,
                InternalStroageDisplayActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // Each click's started intent is taken off the queue, so the next round sees only its
            // own.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the internal storage tile is checked for a path extra, which must be the
            // storage root.
            if (tiles[i] == R.id.cv_InternalFiles) {
                assertEquals(Environment.getExternalStorageDirectory().getPath(), started.getStringExtra("path"));
            }
        }
    }

    @Test
    public void withoutAccessATileAsksAndDenyDismisses() throws Exception {
        MainScreenActivity home = AppHost.home();
        AppHost.storageAccess(false);
        home.findViewById(R.id.imageMusic).performClick();
        // Without access no screen starts; a dialog is shown instead.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.textDenyPermission).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void allowOpensTheAllFilesAccessSettings() throws Exception {
        MainScreenActivity home = AppHost.home();
        AppHost.storageAccess(false);
        home.findViewById(R.id.imageDocs).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAllowPermission).performClick();
        assertFalse(dialog.isShowing());
        // The settings screen is started for a result, so it is read from the for-result queue.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings intent names this app by a package URI.
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void drawerTogglesAndClosesOnAnItem() throws Exception {
        MainScreenActivity home = AppHost.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        home.findViewById(R.id.openDrawer).performClick();
        settle(drawer);
        // The drawer opens from the END edge.
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        home.findViewById(R.id.openDrawer).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        home.findViewById(R.id.openDrawer).performClick();
        settle(drawer);
        // Selecting a nav item, here null, must be handled (return true) and close the drawer.
        assertTrue(new MainNavListener(home).onNavigationItemSelected(null));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing would. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms each, about one second of time, gives the slide room to finish.
        for (int frame = 0; frame < 60; frame++) {
            AppHost.idle(16);
            // computeScroll advances the drawer's scroller, which a draw pass would otherwise do.
            drawer.computeScroll();
        }
    }

    @Test
    public void backArrowAndBackKeyCloseTheTask() throws Exception {
        MainScreenActivity home = AppHost.home();
        home.findViewById(R.id.imageArrowLeftHeader).performClick();
        assertTrue(home.isFinishing());
        // A second home screen tests the back key on its own, because the first is already
        // finishing.
        MainScreenActivity again = AppHost.home();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
