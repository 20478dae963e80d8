package model;

/** One listed video: its path and name, and whether it is ticked. */
public class VideoItem {
    public String path;
    public String name;
    public boolean selected;

    /**
     * A new video starts unticked; only the path and name are set here.
     */
    public VideoItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
