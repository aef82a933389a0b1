// Stand-in for the APK reader library the app imports as apkreader.ApkFile (an APK parser that no
// registry serves). Reads raw entries from the APK's zip; manifest metadata is not decoded, so
// readMeta() gives null.
package apkreader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkFile implements Closeable {
    private final ZipFile zipFile;
    private Locale locale = Locale.getDefault();

    public ApkFile(String path) throws IOException {
        this.zipFile = new ZipFile(path);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public byte[] readBytes(String entryName) throws IOException {
        ZipEntry entry = zipFile.getEntry(entryName);
        if (entry == null) {
            return null;
        }
        try (InputStream in = zipFile.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public ApkMeta readMeta() {
        return null;
    }

    @Override
    public void close() throws IOException {
        zipFile.close();
    }

    public static class ApkMeta {
        public String packageName;
        public String appName;
    }
}
