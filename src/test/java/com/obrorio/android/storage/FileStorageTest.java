/*
 * Exercises ExternalFileStorage through one lifecycle on a Robolectric application context. It
 * saves a MAIN-scope config and an asset, reads both back, and checks that an interrupted asset
 * save leaves nothing behind. It then calls clean and disable in that order. The final saves and
 * loads show that after disable a write stores nothing and a load returns null.
 */
package com.obrorio.android.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrorio.android.configuration.storage.ConfigScope;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileStorageTest {
  @Test
  public void keepsConfigsAndAssetsUntilCleanedOrDisabled() throws Exception {
    ExternalFileStorage storage = new ExternalFileStorage(RuntimeEnvironment.getApplication());
    storage.saveConfig(ConfigScope.MAIN, new JSONObject("{\"fill_rate\": 40}"));
    storage.saveAsset("img/1.png", new ByteArrayInputStream(new byte[] {1, 2}));
    // The partials directory is captured before clean so the test can check afterwards that clean
    // removed the directory itself.
    File partials = storage.getPartialsDir();

    assertTrue(storage.hasAnyConfig());
    assertEquals(40, storage.loadConfig(ConfigScope.MAIN).getInt("fill_rate"));
    assertArrayEquals(new byte[] {1, 2}, storage.readAsset("img/1.png"));
    // Only the parent folder's name is checked, so the "img/" prefix of the asset name must not
    // become a subfolder: the file sits directly in a folder named assets.
    assertTrue(storage.getAssetFile("img/1.png").getParentFile().getName().equals("assets"));
    assertTrue(partials.isDirectory());

    // A save whose stream breaks part way keeps no partial file.
    storage.saveAsset("img/2.png", new java.io.SequenceInputStream(new ByteArrayInputStream(new byte[] {3}),
        new java.io.InputStream() { public int read() throws java.io.IOException { throw new java.io.IOException("dropped"); } }));
    // The SequenceInputStream yields one byte and then throws, so the save fails after writing
    // part of the data, and no file is left under the asset's name.
    assertFalse(storage.hasAsset("img/2.png"));

    storage.clean();
    assertFalse(storage.hasAnyConfig());
    assertFalse(storage.hasAsset("img/1.png"));
    assertFalse(partials.exists());

    storage.disable();
    storage.saveConfig(ConfigScope.MAIN, new JSONObject());
    assertFalse(storage.hasAnyConfig());
    assertNull(storage.loadConfig(ConfigScope.MAIN));
  }
}
