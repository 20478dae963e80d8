package app.files.adapter;

/** How many videos are ticked in the videos grid. */
public class VideoSelectionState {
    /**
     * Static, so one count is shared by every screen and instance for the whole process.
     */
    public static int selectedCount;
}
