// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Stand-in for the admin engine's XmlIoDataConfig: one flag for each section of the XML import
 * and export, every one true by default. A Java properties file whose keys are the flag names
 * (countries=false, ipnHistory=false, ...) sets them.
 */
public class XmlIoDataConfig {

    private boolean accessoryProducts = true;

    private boolean audit = true;

    private boolean bundledProducts = true;

    private boolean categories = true;

    private boolean categoriesToTagGroups = true;

    private boolean configurationGroups = true;

    private boolean configurations = true;

    private boolean content = true;

    private boolean contentTypes = true;

    private boolean countries = true;

    private boolean coupons = true;

    private boolean crossSellProducts = true;

    private boolean customerGroups = true;

    private boolean customerTags = true;

    private boolean customerTagsForCusts = true;

    private boolean customers = true;

    private boolean dependentProducts = true;

    private boolean expressions = true;

    private boolean geoZones = true;

    private boolean ipnHistory = true;

    private boolean languages = true;

    private boolean manufacturers = true;

    private boolean messages = true;

    private boolean orders = true;

    private boolean productOptions = true;

    private boolean productTags = true;

    private boolean products = true;

    private boolean productsToStores = true;

    private boolean reviews = true;

    private boolean subZones = true;

    private boolean tagGroupToTags = true;

    private boolean tagGroups = true;

    private boolean tags = true;

    private boolean taxClasses = true;

    private boolean taxRates = true;

    private boolean upSellProducts = true;

    private boolean wishLists = true;

    private boolean zones = true;

    /**
     * Sets the flags named as keys in a Java properties file to the values given there.
     * 
     * @param fileName
     *            the properties file
     * @throws KKAdminException
     *             when the file can't be read or a key names no flag
     */
    public void setFromFile(String fileName) throws KKAdminException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            props.load(in);
        } catch (IOException e) {
            throw new KKAdminException("The XML import/export configuration file " + fileName
                    + " could not be read", e);
        }
        for (String key : props.stringPropertyNames()) {
            try {
                getClass().getDeclaredField(key).setBoolean(this, Boolean.parseBoolean(props.getProperty(key).trim()));
            } catch (ReflectiveOperationException e) {
                throw new KKAdminException("Unknown key " + key + " in " + fileName, e);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("XmlIoDataConfig:");
        for (Field f : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                try {
                    sb.append(' ').append(f.getName()).append('=').append(f.getBoolean(this));
                } catch (IllegalAccessException e) {
                    sb.append(' ').append(f.getName()).append("=?");
                }
            }
        }
        return sb.toString();
    }

    /**
     * @return whether accessoryProducts are imported and exported
     */
    public boolean isAccessoryProducts() {
        return accessoryProducts;
    }

    /**
     * @return whether audit are imported and exported
     */
    public boolean isAudit() {
        return audit;
    }

    /**
     * @return whether bundledProducts are imported and exported
     */
    public boolean isBundledProducts() {
        return bundledProducts;
    }

    /**
     * @return whether categories are imported and exported
     */
    public boolean isCategories() {
        return categories;
    }

    /**
     * @return whether categoriesToTagGroups are imported and exported
     */
    public boolean isCategoriesToTagGroups() {
        return categoriesToTagGroups;
    }

    /**
     * @return whether configurationGroups are imported and exported
     */
    public boolean isConfigurationGroups() {
        return configurationGroups;
    }

    /**
     * @return whether configurations are imported and exported
     */
    public boolean isConfigurations() {
        return configurations;
    }

    /**
     * @return whether content are imported and exported
     */
    public boolean isContent() {
        return content;
    }

    /**
     * @return whether contentTypes are imported and exported
     */
    public boolean isContentTypes() {
        return contentTypes;
    }

    /**
     * @return whether countries are imported and exported
     */
    public boolean isCountries() {
        return countries;
    }

    /**
     * @return whether coupons are imported and exported
     */
    public boolean isCoupons() {
        return coupons;
    }

    /**
     * @return whether crossSellProducts are imported and exported
     */
    public boolean isCrossSellProducts() {
        return crossSellProducts;
    }

    /**
     * @return whether customerGroups are imported and exported
     */
    public boolean isCustomerGroups() {
        return customerGroups;
    }

    /**
     * @return whether customerTags are imported and exported
     */
    public boolean isCustomerTags() {
        return customerTags;
    }

    /**
     * @return whether customerTagsForCusts are imported and exported
     */
    public boolean isCustomerTagsForCusts() {
        return customerTagsForCusts;
    }

    /**
     * @return whether customers are imported and exported
     */
    public boolean isCustomers() {
        return customers;
    }

    /**
     * @return whether dependentProducts are imported and exported
     */
    public boolean isDependentProducts() {
        return dependentProducts;
    }

    /**
     * @return whether expressions are imported and exported
     */
    public boolean isExpressions() {
        return expressions;
    }

    /**
     * @return whether geoZones are imported and exported
     */
    public boolean isGeoZones() {
        return geoZones;
    }

    /**
     * @return whether ipnHistory are imported and exported
     */
    public boolean isIpnHistory() {
        return ipnHistory;
    }

    /**
     * @return whether languages are imported and exported
     */
    public boolean isLanguages() {
        return languages;
    }

    /**
     * @return whether manufacturers are imported and exported
     */
    public boolean isManufacturers() {
        return manufacturers;
    }

    /**
     * @return whether messages are imported and exported
     */
    public boolean isMessages() {
        return messages;
    }

    /**
     * @return whether orders are imported and exported
     */
    public boolean isOrders() {
        return orders;
    }

    /**
     * @return whether productOptions are imported and exported
     */
    public boolean isProductOptions() {
        return productOptions;
    }

    /**
     * @return whether productTags are imported and exported
     */
    public boolean isProductTags() {
        return productTags;
    }

    /**
     * @return whether products are imported and exported
     */
    public boolean isProducts() {
        return products;
    }

    /**
     * @return whether productsToStores are imported and exported
     */
    public boolean isProductsToStores() {
        return productsToStores;
    }

    /**
     * @return whether reviews are imported and exported
     */
    public boolean isReviews() {
        return reviews;
    }

    /**
     * @return whether subZones are imported and exported
     */
    public boolean isSubZones() {
        return subZones;
    }

    /**
     * @return whether tagGroupToTags are imported and exported
     */
    public boolean isTagGroupToTags() {
        return tagGroupToTags;
    }

    /**
     * @return whether tagGroups are imported and exported
     */
    public boolean isTagGroups() {
        return tagGroups;
    }

    /**
     * @return whether tags are imported and exported
     */
    public boolean isTags() {
        return tags;
    }

    /**
     * @return whether taxClasses are imported and exported
     */
    public boolean isTaxClasses() {
        return taxClasses;
    }

    /**
     * @return whether taxRates are imported and exported
     */
    public boolean isTaxRates() {
        return taxRates;
    }

    /**
     * @return whether upSellProducts are imported and exported
     */
    public boolean isUpSellProducts() {
        return upSellProducts;
    }

    /**
     * @return whether wishLists are imported and exported
     */
    public boolean isWishLists() {
        return wishLists;
    }

    /**
     * @return whether zones are imported and exported
     */
    public boolean isZones() {
        return zones;
    }
}
