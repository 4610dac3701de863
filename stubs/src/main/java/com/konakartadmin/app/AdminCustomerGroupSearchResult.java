// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCustomerGroupSearchResult: the AdminCustomerGroup records
 * that a read returned.
 */
public class AdminCustomerGroupSearchResult {

    private AdminCustomerGroup[] customerGroups;

    /**
     * @param customerGroups
     *            the records read, never null
     */
    public AdminCustomerGroupSearchResult(AdminCustomerGroup[] customerGroups) {
        this.customerGroups = customerGroups;
    }

    /**
     * @return the customerGroups
     */
    public AdminCustomerGroup[] getCustomerGroups() {
        return customerGroups;
    }
}
