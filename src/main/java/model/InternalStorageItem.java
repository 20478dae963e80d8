package model;

/** One entry of a storage folder: a folder with its entry count, or a file with its size. */
public class InternalStorageItem {
    /**
     * There is no constructor, so every field stays null, zero or false until a caller sets it.
     */
    public String fileName;
    public String fileDate;
    public String fileSize;
    public String filePath;
    public int filesCount;
    public boolean isFolder;
    public boolean isSelected;
}
