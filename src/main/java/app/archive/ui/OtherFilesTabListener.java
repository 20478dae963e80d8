/*
 * Swaps the fragment in the activity's other-files container when a tab is picked. Each selection
 * builds a new fragment, stores it in currentFragment and commits a replace. The unselect and
 * reselect callbacks do nothing, so reselecting a tab keeps the fragment it already shows.
 */
package app.archive.ui;

import androidx.fragment.app.FragmentTransaction;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;
import com.google.android.material.tabs.TabLayout;

import app.documents.CssFilesFragment;
import app.documents.HtmlFilesFragment;
import app.documents.JavaFilesFragment;
import app.documents.JsFilesFragment;
import app.documents.JsonFilesFragment;
import app.documents.KtFilesFragment;
import app.documents.OtherFilesFragment;
import app.documents.OtherMiscFragment;

public final class OtherFilesTabListener implements TabLayout.OnTabSelectedListener {
    public final OtherFilesDisplayActivity activity;

    public OtherFilesTabListener(OtherFilesDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 7 each map to one fragment, so the tabs must be added in this same order.
        // Any other position matches no case and leaves currentFragment as it was.
        switch (tab.getPosition()) {
            case 0:
                activity.currentFragment = new OtherFilesFragment();
                break;
            case 1:
                activity.currentFragment = new HtmlFilesFragment();
                break;
            case 2:
                activity.currentFragment = new OtherMiscFragment();
                break;
            case 3:
                activity.currentFragment = new CssFilesFragment();
                break;
            case 4:
                activity.currentFragment = new JavaFilesFragment();
                break;
            case 5:
                activity.currentFragment = new JsFilesFragment();
                break;
            case 6:
                activity.currentFragment = new KtFilesFragment();
                break;
            case 7:
                activity.currentFragment = new JsonFilesFragment();
                break;
        }
        // The replace removes whatever fragment the container held, and commit applies the change
        // later rather than at once.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragmentsOtherFile, activity.currentFragment);
        transaction.commit();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
