/*
 * Connects the main screen's navigation view to its drawer. Selecting any item closes the drawer
 * from its end edge and reports the event as handled.
 */
package app.archive.ui;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MainScreenActivity;
import com.google.android.material.navigation.NavigationView;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

public final class MainNavListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainScreenActivity activity;

    public MainNavListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    /** The drawer holds no actions of its own: picking an item closes it. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // GravityCompat.END is the right edge in left-to-right layouts and the left edge in
        // right-to-left ones, so it must match the side the drawer is attached to.
        activity.navDrawer.closeDrawer(GravityCompat.END);
        // Returning true lets the navigation view show the item as selected.
        return true;
    }
}
