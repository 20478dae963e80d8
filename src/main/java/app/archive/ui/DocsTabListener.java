/*
 * Swaps the document list shown in the activity's fragment container whenever a tab is picked.
 * Each selection builds a new fragment, stores it in the activity's currentFragment and commits a
 * replace. The unselect and reselect callbacks do nothing, so tapping the current tab again keeps
 * the fragment already shown.
 */
package app.archive.ui;

import androidx.fragment.app.FragmentTransaction;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DocsDisplayActivity;
import com.google.android.material.tabs.TabLayout;

import app.documents.AllFilesFragment;
import app.documents.DocFilesFragment;
import app.documents.PdfFilesFragment;
import app.documents.PptFilesFragment;
import app.documents.TxtFilesFragment;
import app.documents.XlsFilesFragment;

public final class DocsTabListener implements TabLayout.OnTabSelectedListener {
    public final DocsDisplayActivity activity;

    public DocsTabListener(DocsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 5 each map to one fragment, so the tabs must be added in this same order.
        // Any other position leaves currentFragment unchanged, and the replace below re-adds
        // whatever fragment was last set.
        int position = tab.getPosition();
        if (position == 0) {
            activity.currentFragment = new AllFilesFragment();
        } else if (position == 1) {
            activity.currentFragment = new PptFilesFragment();
        } else if (position == 2) {
            activity.currentFragment = new PdfFilesFragment();
        } else if (position == 3) {
            activity.currentFragment = new DocFilesFragment();
        } else if (position == 4) {
            activity.currentFragment = new XlsFilesFragment();
        } else if (position == 5) {
            activity.currentFragment = new TxtFilesFragment();
        }
        // The replace drops any fragment the container already holds, and commit schedules the
        // change rather than applying it at once.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragments, activity.currentFragment);
        transaction.commit();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
