package model;

/** One image of the list: its path, name, size and date as shown, and whether it is ticked. */
public class ImageGridItem {
    public String path;
    public String name;
    public String size;
    public String date;
    public boolean selected;

    /**
     * Unlike FileItem, path comes first in this argument order.
     */
    public ImageGridItem(String path, String name, String size, String date) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
    }
}
