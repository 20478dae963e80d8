// A stand-in for the Android system's media provider (the "media" authority behind MediaStore.Files and
// MediaStore.Images/Audio/Video.Media), which Robolectric doesn't have: its own FakeMediaProvider on that
// authority holds only rows inserted through the resolver, never the files on disk. At each query this one
// indexes the files under the external storage directory into an in-memory SQLite table and runs the
// caller's projection, selection, selection arguments and sort order over it.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Serves content://media/<volume>/file and content://media/<volume>/(images|audio|video)/media. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = uri.getPathSegments().get(1);
        String mimePrefix;
        switch (kind) {
            case "file": mimePrefix = ""; break;
            case "images": mimePrefix = "image/"; break;
            case "audio": mimePrefix = "audio/"; break;
            case "video": mimePrefix = "video/"; break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, mime_type TEXT,"
                + " bucket_display_name TEXT)");
        index(db, Environment.getExternalStorageDirectory(), mimePrefix);
        return new CursorWrapper(db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    /** Adds a row for each file under dir whose mime type starts with mimePrefix (every file for ""). */
    private static void index(SQLiteDatabase db, File dir, String mimePrefix) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                index(db, file, mimePrefix);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String mimeType = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
            if (mimeType == null ? !mimePrefix.isEmpty() : !mimeType.startsWith(mimePrefix)) {
                continue;
            }
            // The system takes date_added from when it first saw the file, datetaken (milliseconds) from the
            // photo's metadata; the file's own time stands for both here.
            long modified = file.lastModified();
            db.execSQL("INSERT INTO files (_data, _display_name, title, _size, date_added, date_modified, datetaken,"
                    + " mime_type, bucket_display_name) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{file.getAbsolutePath(), name, dot < 0 ? name : name.substring(0, dot), file.length(),
                            modified / 1000, modified / 1000, modified, mimeType, dir.getName()});
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
