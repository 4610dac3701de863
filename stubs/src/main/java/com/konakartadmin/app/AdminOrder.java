// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminOrder record: an order with its customer's email, its
 * products, its encryption key and card fields.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminOrder extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private String customerEmail;
    private AdminOrderProduct[] orderProducts;
    private String encKey;
    private String ccCVV;
    private String ccExpires;
    private String ccNumber;
    private String ccOwner;
    private String ccType;

    /**
     * @return the customerEmail
     */
    public String getCustomerEmail() {
        return customerEmail;
    }

    /**
     * @param customerEmail
     *            the customerEmail to set
     */
    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    /**
     * @return the orderProducts
     */
    public AdminOrderProduct[] getOrderProducts() {
        return orderProducts;
    }

    /**
     * @param orderProducts
     *            the orderProducts to set
     */
    public void setOrderProducts(AdminOrderProduct[] orderProducts) {
        this.orderProducts = orderProducts;
    }

    /**
     * @return the encKey
     */
    public String getEncKey() {
        return encKey;
    }

    /**
     * @param encKey
     *            the encKey to set
     */
    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    /**
     * @return the ccCVV
     */
    public String getCcCVV() {
        return ccCVV;
    }

    /**
     * @param ccCVV
     *            the ccCVV to set
     */
    public void setCcCVV(String ccCVV) {
        this.ccCVV = ccCVV;
    }

    /**
     * @return the ccExpires
     */
    public String getCcExpires() {
        return ccExpires;
    }

    /**
     * @param ccExpires
     *            the ccExpires to set
     */
    public void setCcExpires(String ccExpires) {
        this.ccExpires = ccExpires;
    }

    /**
     * @return the ccNumber
     */
    public String getCcNumber() {
        return ccNumber;
    }

    /**
     * @param ccNumber
     *            the ccNumber to set
     */
    public void setCcNumber(String ccNumber) {
        this.ccNumber = ccNumber;
    }

    /**
     * @return the ccOwner
     */
    public String getCcOwner() {
        return ccOwner;
    }

    /**
     * @param ccOwner
     *            the ccOwner to set
     */
    public void setCcOwner(String ccOwner) {
        this.ccOwner = ccOwner;
    }

    /**
     * @return the ccType
     */
    public String getCcType() {
        return ccType;
    }

    /**
     * @param ccType
     *            the ccType to set
     */
    public void setCcType(String ccType) {
        this.ccType = ccType;
    }
}
