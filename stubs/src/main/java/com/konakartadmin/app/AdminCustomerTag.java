// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCustomerTag record: a customer tag.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminCustomerTag extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private String name;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
}
