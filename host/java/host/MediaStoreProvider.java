// The host's stand-in for the device's media store (content://media): it keeps each inserted
// image as a file, so that MediaStore.Images.Media.insertImage hands the app a content URI.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
    /**
     * Counter for row ids; the first insert returns id 1.
     */
    private long next;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored here: the values are ignored and only an id is added to the URI, so
        // the image bytes arrive later through openFile.
        return ContentUris.withAppendedId(uri, ++next);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file in the cache directory is named after the URI's last segment: .../media/1 maps
        // to media-1. Opening it for writing creates it.
        File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports one row changed without storing anything.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns 1 only if that row's file existed and was removed.
        return new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment()).delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as a JPEG image.
        return "image/jpeg";
    }
}
