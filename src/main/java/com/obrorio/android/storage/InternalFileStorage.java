/*
 * Roots the file storage in the app's internal files directory, whose path is looked up on first
 * use and then cached.
 */
package com.obrorio.android.storage;

import android.content.Context;

public final class InternalFileStorage extends FileStorage {
    private Context context;
    private String rootPath;

    public InternalFileStorage(Context context) {
        this.context = context;
    }

    @Override
    public final String getRootPath() {
        if (this.rootPath == null) {
            this.rootPath = context.getFilesDir().getAbsolutePath();
        }
        return rootPath;
    }
}
