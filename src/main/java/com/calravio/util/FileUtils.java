package com.calravio.util;

import java.io.File;
import java.io.IOException;

/**
 * File helpers used by the XML export.
 */
public class FileUtils {

    /**
     * The separator placed between a directory name and a file name
     */
    public static final String FILE_SEPARATOR = File.separator;

    /**
     * Deletes the file when it is there.
     * 
     * @param file
     * @throws IOException
     *             if the file is there and can't be deleted
     */
    public static void removeFileIfPresent(File file) throws IOException {
        // An absent file is not an error; a file that is there but not deleted, for example
        // because it is a directory that is not empty, throws.
        if (file.exists() && !file.delete()) {
            throw new IOException("Could not delete " + file);
        }
    }

    /**
     * Deletes a directory with everything under it; does nothing when it is absent.
     * 
     * @param dir
     * @throws IOException
     *             if something under the directory can't be deleted
     */
    public static void deleteDirectory(File dir) throws IOException {
        // listFiles returns null when dir is absent or not a directory, so the loop is skipped and
        // only the final removal runs.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    removeFileIfPresent(child);
                }
            }
        }
        // The directory is removed last because it must be empty before delete can succeed.
        removeFileIfPresent(dir);
    }
}
