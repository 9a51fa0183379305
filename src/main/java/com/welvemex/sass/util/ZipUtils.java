/*
 * Unpacks a zip archive into a folder, in entry order, and reports success as a boolean.
 */
package com.welvemex.sass.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /** Extracts every entry of zipFile under folderPath; false on any error. */
    public static boolean upZipFileDir(File zipFile, String folderPath) {
        File folder = new File(folderPath);
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            byte[] buf = new byte[8192];
            // The canonical target folder, compared against each entry's resolved path.
            String base = folder.getCanonicalPath();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(folder, entry.getName());
                String target = out.getCanonicalPath();
                // Each entry must resolve inside the folder. Example: with folder /data/x, the
                // entry "../y/a" resolves to /data/y/a and stops the extraction with false, and
                // files written before it stay on disk. Adding the separator stops /data/x2 from
                // counting as inside /data/x.
                if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Archives need not list directory entries, so parent folders are created for each
                // file.
                out.getParentFile().mkdirs();
                try (InputStream in = zf.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
