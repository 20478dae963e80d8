package model;

/** One listed document: its name, size and date as shown, its path, and whether its row is ticked. */
public class DocItem {
    public String name;
    public String size;
    public String date;
    public String path;
    public boolean selected;

    /**
     * selected starts false. size and date are display text, not numbers.
     */
    public DocItem(String name, String size, String date, String path) {
        this.name = name;
        this.size = size;
        this.date = date;
        this.path = path;
    }
}
