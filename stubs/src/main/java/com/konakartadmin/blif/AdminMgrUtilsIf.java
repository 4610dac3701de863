// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.blif;

import com.konakartadmin.app.AdminCreditCard;
import com.konakartadmin.app.KKAdminException;

/**
 * Stand-in for the admin engine's AdminMgrUtilsIf: the card encryption that an order export uses.
 */
public interface AdminMgrUtilsIf {

    /**
     * Encrypts the card fields with a key made from encKey.
     * 
     * @param card
     *            the card fields in clear
     * @param encKey
     *            the order's encryption key
     * @return a new card with its non-null fields encrypted, or null when encKey is null or empty
     * @throws KKAdminException
     */
    AdminCreditCard encryptCreditCard(AdminCreditCard card, String encKey) throws KKAdminException;
}
