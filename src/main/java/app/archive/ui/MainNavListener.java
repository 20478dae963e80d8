package app.archive.ui;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.MainScreenActivity;
import com.google.android.material.navigation.NavigationView;

public final class MainNavListener implements NavigationView.a_2 {
    public final MainScreenActivity activity;

    public MainNavListener(MainScreenActivity activity) {
        this.activity = activity;
    }
}
