// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.bl;

import com.konakartadmin.app.AdminCreditCard;
import com.konakartadmin.app.KKAdminException;
import com.konakartadmin.blif.AdminMgrUtilsIf;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the admin engine's AdminMgrUtils: encrypts the card fields of an order with AES-GCM
 * under a SHA-256 of the order's key, each field as Base64 text of a random IV and the cipher text.
 */
public class AdminMgrUtils implements AdminMgrUtilsIf {

    private static final SecureRandom RANDOM = new SecureRandom();

    public AdminCreditCard encryptCreditCard(AdminCreditCard card, String encKey) throws KKAdminException {
        if (encKey == null || encKey.isEmpty()) {
            return null;
        }
        try {
            SecretKeySpec key = new SecretKeySpec(
                    MessageDigest.getInstance("SHA-256").digest(encKey.getBytes(StandardCharsets.UTF_8)), "AES");
            AdminCreditCard enc = new AdminCreditCard();
            enc.setCcCVV(encrypt(key, card.getCcCVV()));
            enc.setCcExpires(encrypt(key, card.getCcExpires()));
            enc.setCcNumber(encrypt(key, card.getCcNumber()));
            enc.setCcOwner(encrypt(key, card.getCcOwner()));
            enc.setCcType(encrypt(key, card.getCcType()));
            return enc;
        } catch (Exception e) {
            throw new KKAdminException("Could not encrypt the credit card", e);
        }
    }

    /**
     * @return the value encrypted as Base64 text, or null for a null value
     */
    private String encrypt(SecretKeySpec key, String value) throws Exception {
        if (value == null) {
            return null;
        }
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] text = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] both = ByteBuffer.allocate(iv.length + text.length).put(iv).put(text).array();
        return Base64.getEncoder().encodeToString(both);
    }
}
