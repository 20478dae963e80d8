package model;

/** One image of the grid: its path and name, and whether it is ticked. */
public class ImageListItem {
    public String path;
    public String name;
    public boolean selected;

    /**
     * A new item starts unticked; only the path and name are set here.
     */
    public ImageListItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
