// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminOrderSearchResult: the AdminOrder records that a read
 * returned.
 */
public class AdminOrderSearchResult {

    private AdminOrder[] orders;

    /**
     * @param orders
     *            the records read, never null
     */
    public AdminOrderSearchResult(AdminOrder[] orders) {
        this.orders = orders;
    }

    /**
     * @return the orders
     */
    public AdminOrder[] getOrders() {
        return orders;
    }
}
