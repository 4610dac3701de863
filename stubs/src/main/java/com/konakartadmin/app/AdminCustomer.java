// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCustomer record: a customer with a default address and
 * product notifications.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminCustomer extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private String emailAddr;
    private int defaultAddrId;
    private AdminAddress defaultAddr;
    private AdminProductNotification[] prodNotifications;

    /**
     * @return the emailAddr
     */
    public String getEmailAddr() {
        return emailAddr;
    }

    /**
     * @param emailAddr
     *            the emailAddr to set
     */
    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    /**
     * @return the defaultAddrId
     */
    public int getDefaultAddrId() {
        return defaultAddrId;
    }

    /**
     * @param defaultAddrId
     *            the defaultAddrId to set
     */
    public void setDefaultAddrId(int defaultAddrId) {
        this.defaultAddrId = defaultAddrId;
    }

    /**
     * @return the defaultAddr
     */
    public AdminAddress getDefaultAddr() {
        return defaultAddr;
    }

    /**
     * @param defaultAddr
     *            the defaultAddr to set
     */
    public void setDefaultAddr(AdminAddress defaultAddr) {
        this.defaultAddr = defaultAddr;
    }

    /**
     * @return the prodNotifications
     */
    public AdminProductNotification[] getProdNotifications() {
        return prodNotifications;
    }

    /**
     * @param prodNotifications
     *            the prodNotifications to set
     */
    public void setProdNotifications(AdminProductNotification[] prodNotifications) {
        this.prodNotifications = prodNotifications;
    }
}
