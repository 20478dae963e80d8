package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras handed to a view model's creation function. The files here copy lifecycle's
 * androidx.lifecycle.viewmodel.CreationExtras (2.5+), whose map is private, so the class is kept here.
 */
public abstract class CreationExtras {
    /**
     * Keeps insertion order. The map is mutable, so INSTANCE stays empty only while nobody adds to
     * it.
     */
    public final Map<Object, Object> extras = new LinkedHashMap<>();

    /** Extras with no entries. */
    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();
    }
}
