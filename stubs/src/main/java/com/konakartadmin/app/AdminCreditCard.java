// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.Serializable;

/**
 * Stand-in for the admin engine's AdminCreditCard record: the card fields of an order.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminCreditCard implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ccCVV;
    private String ccExpires;
    private String ccNumber;
    private String ccOwner;
    private String ccType;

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
