// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminProducts: the AdminProduct records that a read returned.
 */
public class AdminProducts {

    private AdminProduct[] productArray;

    /**
     * @param productArray
     *            the records read, never null
     */
    public AdminProducts(AdminProduct[] productArray) {
        this.productArray = productArray;
    }

    /**
     * @return the productArray
     */
    public AdminProduct[] getProductArray() {
        return productArray;
    }
}
