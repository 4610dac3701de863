// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminOrderStatusNameSearchResult: the AdminOrderStatusName
 * records that a read returned.
 */
public class AdminOrderStatusNameSearchResult {

    private AdminOrderStatusName[] orderStatusNames;

    /**
     * @param orderStatusNames
     *            the records read, never null
     */
    public AdminOrderStatusNameSearchResult(AdminOrderStatusName[] orderStatusNames) {
        this.orderStatusNames = orderStatusNames;
    }

    /**
     * @return the orderStatusNames
     */
    public AdminOrderStatusName[] getOrderStatusNames() {
        return orderStatusNames;
    }
}
