// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.Serializable;

/**
 * Stand-in for the admin engine's AdminProductNotification record: a product that a customer asked
 * to be told about.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminProductNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    private int productId;

    /**
     * @return the productId
     */
    public int getProductId() {
        return productId;
    }

    /**
     * @param productId
     *            the productId to set
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }
}
