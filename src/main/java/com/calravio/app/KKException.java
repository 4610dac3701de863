package com.calravio.app;

/**
 * Checked exception thrown by the import and export code when a configuration or file is not as
 * expected.
 */
public class KKException extends Exception {

    /**
     * Kept at 1; change it only when the serialized form of the class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *            describes the problem
     */
    public KKException(String message) {
        super(message);
    }
}
