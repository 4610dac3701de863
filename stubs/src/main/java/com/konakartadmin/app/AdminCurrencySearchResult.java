// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCurrencySearchResult: the AdminCurrency records that a read
 * returned.
 */
public class AdminCurrencySearchResult {

    private AdminCurrency[] currencies;

    /**
     * @param currencies
     *            the records read, never null
     */
    public AdminCurrencySearchResult(AdminCurrency[] currencies) {
        this.currencies = currencies;
    }

    /**
     * @return the currencies
     */
    public AdminCurrency[] getCurrencies() {
        return currencies;
    }
}
