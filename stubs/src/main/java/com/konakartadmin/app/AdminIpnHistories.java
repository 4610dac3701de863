// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminIpnHistories: the AdminIpnHistory records that a read
 * returned.
 */
public class AdminIpnHistories {

    private AdminIpnHistory[] ipnHistoryArray;

    /**
     * @param ipnHistoryArray
     *            the records read, never null
     */
    public AdminIpnHistories(AdminIpnHistory[] ipnHistoryArray) {
        this.ipnHistoryArray = ipnHistoryArray;
    }

    /**
     * @return the ipnHistoryArray
     */
    public AdminIpnHistory[] getIpnHistoryArray() {
        return ipnHistoryArray;
    }
}
