package model;

import java.io.File;

/** One entry of the Download folder and whether it is ticked. */
public class DownloadItem {
    public File file;
    public boolean selected;

    /**
     * selected starts false, and the file is kept as given.
     */
    public DownloadItem(File file) {
        this.file = file;
    }
}
