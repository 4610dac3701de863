// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.Serializable;

/**
 * Stand-in base of the admin engine's records that are keyed by an int id: it holds that id, so
 * that each record need not repeat it. Serializable, so that the stand-in engine can store them.
 */
public class AdminRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        this.id = id;
    }
}
