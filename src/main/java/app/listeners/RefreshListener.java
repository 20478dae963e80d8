package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.documents.CompressedFilesFragment;
import app.documents.ExtractedFilesFragment;

/**
 * kind 1 receives MainScreenActivity's launcher result; kind 2 reloads the compressed-files list
 * and kind 3 the extracted-files list when it is pulled down, then stops the spinner.
 */
public final class RefreshListener implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Picks the branch in onRefresh: 2 is the compressed list, and any other value takes the
     * extracted list.
     */
    public final int kind;
    /**
     * Must match kind, because onRefresh casts it by kind and a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // kind 1: back from the storage-access settings; the next tile tap checks access again.
    }

    @Override
    public final void onRefresh() {
        // Kinds 1 and 3 both reach the default branch.
        switch (this.kind) {
            case 2: {
                CompressedFilesFragment fragment = (CompressedFilesFragment) this.target;
                CompressedFilesFragment.FileListLoader.loadFiles(fragment.compressFilesDir, false);
                // The spinner stops only after the load call returns.
                fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            default: {
                ExtractedFilesFragment fragment = (ExtractedFilesFragment) this.target;
                ExtractedFilesFragment.FileLister.loadFiles(fragment.extractedDir);
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
