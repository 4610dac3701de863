// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminTaxRateSearchResult: the AdminTaxRate records that a read
 * returned.
 */
public class AdminTaxRateSearchResult {

    private AdminTaxRate[] taxRates;

    /**
     * @param taxRates
     *            the records read, never null
     */
    public AdminTaxRateSearchResult(AdminTaxRate[] taxRates) {
        this.taxRates = taxRates;
    }

    /**
     * @return the taxRates
     */
    public AdminTaxRate[] getTaxRates() {
        return taxRates;
    }
}
