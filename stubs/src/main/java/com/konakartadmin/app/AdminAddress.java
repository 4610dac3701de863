// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminAddress record: a customer's address.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminAddress extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private int customerId;

    /**
     * @return the customerId
     */
    public int getCustomerId() {
        return customerId;
    }

    /**
     * @param customerId
     *            the customerId to set
     */
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
}
