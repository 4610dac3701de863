package com.calravio.util;

import com.calravio.app.KKException;

import java.io.File;
import java.net.URL;

/**
 * Finds properties files on the class path.
 */
public class PropertyFileFinder {

    /**
     * Returns the full path of the file of that name found on the class path.
     * 
     * @param name
     *            the file name
     * @return the full path of the file
     * @throws KKException
     *             if no file of that name is on the class path
     */
    public static String findProperties(String name) throws KKException {
        // A null name skips the lookup and is reported as not found.
        URL url = (name == null) ? null : PropertyFileFinder.class.getClassLoader().getResource(name);
        // Only a file: URL maps to a File, so a resource inside a jar is reported as not found
        // too.
        if (url == null || !"file".equals(url.getProtocol())) {
            throw new KKException("Properties file " + name + " was not found on the class path");
        }
        try {
            // toURI decodes escapes such as %20, so the path matches the real file name.
            return new File(url.toURI()).getAbsolutePath();
        } catch (Exception e) {
            throw new KKException("Properties file " + name + " could not be read: " + e.getMessage());
        }
    }
}
