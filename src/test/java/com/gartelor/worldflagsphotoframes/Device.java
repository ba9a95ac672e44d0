/*
 * Stands in for MediaStore during the tests: start registers a fresh instance under the MediaStore
 * authority. A query for a row id is answered with the path at that index of paths, and a delete
 * whose first selection argument is a listed path removes it. The static helpers name the app's
 * folder on external storage and write a small yellow JPEG into a file or a stream.
 */
package com.gartelor.worldflagsphotoframes;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the tests stand in for on the device: picture files, and MediaStore's rows of picture paths. */
final class Device extends ContentProvider {
    /**
     * Row ids are list indexes: the first path added is row 0, and every later row shifts down by
     * one after a remove.
     */
    final List<String> paths = new ArrayList<>();

    /** Each test has its own external storage: FileProvider forgets the roots that it cached for the last one. */
    static Device start() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Device device = new Device();
        // From here on, the resolver's MediaStore calls reach this instance and its paths list.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, device);
        return device;
    }

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "World Flags Photo Frames");
    }

    static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture(out);
        }
        return file;
    }

    static void picture(OutputStream out) {
        // A 60 by 40 picture; tests check for a width of 60 to tell that this picture was the one
        // loaded.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        // For a URI ending in /0, parseId gives 0 and the single-row cursor holds paths.get(0) in
        // the DATA column. An id past the end of the list throws IndexOutOfBoundsException.
        cursor.addRow(new Object[]{paths.get((int) ContentUris.parseId(uri))});
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports one row deleted only when the first selection argument matched a stored path;
        // null arguments give 0.
        return selectionArgs != null && paths.remove(selectionArgs[0]) ? 1 : 0;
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
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
