package app.shared.core.data.util;

import android.os.Environment;

import com.evnetor.android.provider.application.ForceApp;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for photos taken with the camera app.
 */
public class ImageUtils {

    /**
     * Creates an empty, uniquely named JPEG file in the app's external Pictures directory, which
     * the FileProvider paths (external-files-path Pictures/) cover, so the camera app can write to
     * it through a content URI.
     */
    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = ForceApp.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            throw new IOException("External storage is not available");
        }
        if (!storageDir.isDirectory() && !storageDir.mkdirs()) {
            throw new IOException("Cannot create " + storageDir);
        }
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
}
