// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.Serializable;

/**
 * Stand-in for the admin engine's AdminProductToStore record: a product that a store holds, keyed
 * by store id and product id.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminProductToStore implements Serializable {

    private static final long serialVersionUID = 1L;

    private String storeId;
    private int productId;

    /**
     * @return the storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId
     *            the storeId to set
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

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
