/*
 * Stores cached assets and per-scope JSON configuration as files under a root directory that
 * subclasses supply through getRootPath. Assets live in an assets subdirectory under names from
 * IoUtils.toFileName of their id, and each config lives in its own JSON file in a config
 * subdirectory; clean removes these and a video-meta directory. Every path is rebuilt from
 * getRootPath on each call, so whatever the subclass returns there affects all of them. After
 * disable, saving configs and assets does nothing and loadConfig returns null, while asset reads
 * and the existence checks still look at disk.
 */
package com.obrorio.android.storage;

import android.util.Log;

import com.obrorio.android.asset.AssetCache;
import com.obrorio.android.configuration.storage.ConfigScope;
import com.obrorio.android.configuration.storage.ConfigStorage;
import com.obrorio.android.logging.Logger;
import com.obrorio.android.util.IoUtils;
import com.obrorio.android.util.Stopwatch;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileStorage implements AssetCache.Storage, ConfigStorage {
    private static final String videoMetaDirName = "video-meta";
    private static final String assetsDirName = "assets";
    private static final String configDirName = "config";
    private final Logger logger = Logger.getDefault().forObject(this);
    /**
     * Set only by disable and never cleared; loadConfig, saveConfig and saveAsset check it.
     */
    private boolean disabled = false;

    /**
     * Base directory under which every storage subdirectory is created.
     */
    public abstract String getRootPath();

    /**
     * Deletes only the three known subdirectories, not the root itself; subclasses extend this to
     * remove their own directories.
     */
    public void clean() {
        Log.d("FileStorage", "Clean " + this);

        deleteRecursively(new File(getRootPath(), videoMetaDirName));
        deleteRecursively(new File(getRootPath(), assetsDirName));
        deleteRecursively(new File(getRootPath(), configDirName));
    }

    /**
     * Depth-first: a file is deleted directly, and a directory is emptied by recursion before it
     * is removed. Null paths are skipped, and for a missing path listFiles returns null and delete
     * just fails. Failed deletes are not reported.
     */
    public static void deleteRecursively(File dir) {
        if (dir != null) {
            if (dir.isFile()) {
                dir.delete();
                return;
            }

            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
            dir.delete();
        }
    }

    /**
     * One-way switch for this instance; nothing in this class turns storage back on.
     */
    public final void disable() {
        disabled = true;
    }

    /**
     * mkdir creates a single level, so the root must already exist; a failed mkdir is not reported
     * and the File is returned either way.
     */
    public final File getOrCreateDir(String dirName) {
        File dir = new File(getRootPath(), dirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    private File getConfigDir() {
        return new File(getRootPath(), configDirName);
    }

    @Override
    public final long getLastModified(String assetId) {
        if (getAssetFile(assetId).exists()) {
            return getAssetFile(assetId).lastModified();
        }
        return -1;
    }

    @Override
    public final JSONObject loadConfig(ConfigScope scope) throws IOException, JSONException {
        if (disabled) {
            return null;
        }
        JSONObject jsonObject = null;
        File configDir = getConfigDir();
        if (!configDir.exists()) {
            return null;
        }
        // Each scope has its own file, named after its lowercased string form plus .json.
        File configFile = new File(configDir, scope.toString().toLowerCase() + ".json");
        if (!configFile.exists()) {
            return null;
        }
        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(new FileInputStream(configFile));
            // The buffer is sized to the file length once. The loop handles short reads and stops
            // early if the stream ends first, leaving the rest of the buffer zero.
            byte fileContent[] = new byte[(int) configFile.length()];
            int totalLength = fileContent.length;
            int readPosition = 0;
            while (readPosition < totalLength) {
                int readSize = stream.read(fileContent, readPosition, totalLength - readPosition);
                if (readSize == -1) {
                    break;
                }
                readPosition += readSize;
            }
            String jsonString = new String(fileContent, "UTF-8");
            logger.debug("readConfigScope " + scope);
            jsonObject = new JSONObject(jsonString);
        } catch (Exception e) {
            logger.logException(e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return jsonObject;
    }

    @Override
    public final boolean hasAnyConfig() {
        File configDir = getConfigDir();
        if (!configDir.exists()) {
            return false;
        }

        for (ConfigScope scope : ConfigScope.values()) {
            File configFile = new File(configDir, scope.toString().toLowerCase() + ".json");
            if (configFile.exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void saveConfig(ConfigScope scope, JSONObject jsonObject) throws IOException {
        if (disabled) {
            return;
        }
        File configDir = getConfigDir();
        if (!configDir.exists()) {
            configDir.mkdir();
        }
        // A null object is written as an empty JSON object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        File configFile = new File(configDir, scope.toString().toLowerCase() + ".json");

        // createNewFile returns false when the file already exists, which is the usual case on a
        // resave; writing continues and PrintWriter replaces the old content.
        if (!configFile.createNewFile()) {
            logger.debug("could not create file " + configFile + ". Keep trying");
        }

        PrintWriter writer = null;
        try {
            writer = new PrintWriter(configFile);
            writer.write(jsonObject.toString());
            logger.debug("saveConfigScope " + scope);
        } catch (Exception e) {
            logger.logException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final void saveAsset(String assetId, InputStream in) {
        if (disabled) {
            return;
        }
        Stopwatch watch = new Stopwatch(FileStorage.class, "saveAsset");
        try {
            watch.start();

            File file = getAssetFile(assetId);
            FileOutputStream out = null;
            try {
                file.createNewFile();
                out = new FileOutputStream(file, false);
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                logger.logException(e);
                // A partly written asset is not kept, so hasAsset stays false for it.
                file.delete();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e1) {
                        logger.logException(e1);
                    }
                }
            }
        } finally {
            watch.stop();
        }
    }

    @Override
    public final byte[] readAsset(String assetId) {
        File file = getAssetFile(assetId);

        if (!file.exists()) {
            return null;
        }

        ByteArrayOutputStream baos = null;
        InputStream stream = null;
        try {
            byte[] buffer = new byte[4096];

            baos = new ByteArrayOutputStream();
            stream = new FileInputStream(file);

            int read;
            while ((read = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }

            return baos.toByteArray();
        } catch (IOException e) {
            logger.logException(e);
            return null;
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public final boolean hasAsset(String assetId) {
        return getAssetFile(assetId).exists();
    }

    @Override
    public final File getAssetFile(String assetId) {
        File assetsDir = getOrCreateDir(assetsDirName);
        return new File(assetsDir, IoUtils.toFileName(assetId));
    }

    @Override
    public final void deleteAsset(String assetId) {
        File asset = getAssetFile(assetId);
        asset.delete();
    }
}
