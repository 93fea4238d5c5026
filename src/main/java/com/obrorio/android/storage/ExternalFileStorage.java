/*
 * Places the file storage in the app's external files directory and adds a partials directory,
 * which clean removes along with the shared directories.
 */
package com.obrorio.android.storage;

import android.content.Context;

import java.io.File;

public final class ExternalFileStorage extends FileStorage {
    private static final String partialsDirName = "partials";
    private final Context context;

    public ExternalFileStorage(Context context) {
        this.context = context;
    }

    @Override
    public final String getRootPath() {
        File file = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, and the root path is
        // then null.
        return file != null ? file.getAbsolutePath() : null;
    }

    @Override
    public final void clean() {
        super.clean();

        deleteRecursively(new File(getRootPath(), partialsDirName));
    }

    public final File getPartialsDir() {
        return getOrCreateDir(partialsDirName);
    }
}
