// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminWishListItem record: an item of a wish list with its encoded
 * product.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminWishListItem extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private String encodedProduct;

    /**
     * @return the encodedProduct
     */
    public String getEncodedProduct() {
        return encodedProduct;
    }

    /**
     * @param encodedProduct
     *            the encodedProduct to set
     */
    public void setEncodedProduct(String encodedProduct) {
        this.encodedProduct = encodedProduct;
    }
}
