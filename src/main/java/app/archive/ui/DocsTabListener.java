package app.archive.ui;

import androidx.fragment.app.y_2;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DocsDisplayActivity;
import com.google.android.material.tabs.TabLayout;

import app.documents.AllFilesFragment;
import app.documents.DocFilesFragment;
import app.documents.PdfFilesFragment;
import app.documents.PptFilesFragment;
import app.documents.TxtFilesFragment;
import app.documents.XlsFilesFragment;

public final class DocsTabListener implements TabLayout.d_2 {
    public final DocsDisplayActivity activity;

    public DocsTabListener(DocsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        int position = tab.d;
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
        y_2 supportFragmentManager = activity.p();
        androidx.fragment.app.a_2 vRestrictedFragmentTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
        androidx.fragment.app.n_2 fragment = activity.currentFragment;
        vRestrictedFragmentTransaction.d(R.id.fl_fragments, fragment);
        vRestrictedFragmentTransaction.f();
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }
}
