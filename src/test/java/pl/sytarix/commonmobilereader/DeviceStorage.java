package pl.sytarix.commonmobilereader;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Storage as a device has it: a public directory is a folder of the external storage (Robolectric
 * keeps it elsewhere, and resolves a name with a leading "/" from the file system's root), and
 * all-files access is asked about the external storage (Robolectric lists no user storage).
 */
@Implements(Environment.class)
public class DeviceStorage extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        return type == null ? Environment.getExternalStorageDirectory() : new File(Environment.getExternalStorageDirectory(), type);
    }

    @Implementation
    protected static boolean isExternalStorageManager() {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }
}
