package com.calravio.util;

import java.util.ArrayList;
import java.util.List;

/**
 * General helpers used by the XML export.
 */
public class Utils {

    /**
     * Splits an encoded product string such as 12{3}45{6}78 into its numbers in order: 12, 3, 45,
     * 6, 78. The first is the product id.
     * 
     * @param encoded
     *            the encoded product string
     * @return the numbers in the order they appear
     */
    public static List<String> getListOfItemsFromEncodedString(String encoded) {
        List<String> items = new ArrayList<String>();
        // Both braces split, so 33{36}37 gives 33, 36, 37; a leading brace yields an empty piece,
        // dropped below.
        for (String item : encoded.split("[{}]")) {
            if (item.length() > 0) {
                items.add(item);
            }
        }
        return items;
    }
}
