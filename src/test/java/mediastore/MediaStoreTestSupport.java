package mediastore;

import org.robolectric.Robolectric;

/** Registers the media store stand-in for the "media" authority, before a test launches a screen that lists files. */
public final class MediaStoreTestSupport {
    public static void register() {
        // Called from every launch, so each test's app has the provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }
}
