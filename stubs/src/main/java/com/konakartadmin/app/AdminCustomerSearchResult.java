// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCustomerSearchResult: the AdminCustomer records that a read
 * returned.
 */
public class AdminCustomerSearchResult {

    private AdminCustomer[] customers;

    /**
     * @param customers
     *            the records read, never null
     */
    public AdminCustomerSearchResult(AdminCustomer[] customers) {
        this.customers = customers;
    }

    /**
     * @return the customers
     */
    public AdminCustomer[] getCustomers() {
        return customers;
    }
}
