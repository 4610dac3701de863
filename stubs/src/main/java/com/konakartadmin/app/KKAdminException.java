// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's KKAdminException: the checked exception that the engine and
 * the export throw.
 */
public class KKAdminException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *            describes the problem
     */
    public KKAdminException(String message) {
        super(message);
    }

    /**
     * @param message
     *            describes the problem
     * @param cause
     *            the exception that caused it
     */
    public KKAdminException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param cause
     *            the exception that caused it
     */
    public KKAdminException(Throwable cause) {
        super(cause);
    }
}
