package app.archive.ui;

import androidx.fragment.app.y_2;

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

public final class OtherFilesTabListener implements TabLayout.d_2 {
    public final OtherFilesDisplayActivity activity;

    public OtherFilesTabListener(OtherFilesDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        switch (tab.d) {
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
        y_2 supportFragmentManager = activity.p();
        androidx.fragment.app.a_2 vRestrictedFragmentTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
        androidx.fragment.app.n_2 fragment = activity.currentFragment;
        vRestrictedFragmentTransaction.d(R.id.fl_fragmentsOtherFile, fragment);
        vRestrictedFragmentTransaction.f();
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }
}
