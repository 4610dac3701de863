// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.appif;

import com.konakartadmin.app.AdminAddressFormat;
import com.konakartadmin.app.AdminAudit;
import com.konakartadmin.app.AdminAuditSearch;
import com.konakartadmin.app.AdminAuditSearchResult;
import com.konakartadmin.app.AdminCategory;
import com.konakartadmin.app.AdminCategoryToTagGroup;
import com.konakartadmin.app.AdminConfigurationGroup;
import com.konakartadmin.app.AdminContent;
import com.konakartadmin.app.AdminContentSearch;
import com.konakartadmin.app.AdminContentSearchResult;
import com.konakartadmin.app.AdminContentType;
import com.konakartadmin.app.AdminContentTypeSearch;
import com.konakartadmin.app.AdminContentTypeSearchResult;
import com.konakartadmin.app.AdminCountry;
import com.konakartadmin.app.AdminCoupon;
import com.konakartadmin.app.AdminCouponSearch;
import com.konakartadmin.app.AdminCouponSearchResult;
import com.konakartadmin.app.AdminCurrency;
import com.konakartadmin.app.AdminCurrencySearch;
import com.konakartadmin.app.AdminCurrencySearchResult;
import com.konakartadmin.app.AdminCustomer;
import com.konakartadmin.app.AdminCustomerGroup;
import com.konakartadmin.app.AdminCustomerGroupSearch;
import com.konakartadmin.app.AdminCustomerGroupSearchResult;
import com.konakartadmin.app.AdminCustomerSearch;
import com.konakartadmin.app.AdminCustomerSearchResult;
import com.konakartadmin.app.AdminCustomerTag;
import com.konakartadmin.app.AdminCustomerTagSearch;
import com.konakartadmin.app.AdminCustomerTagSearchResult;
import com.konakartadmin.app.AdminDataDescriptor;
import com.konakartadmin.app.AdminDigitalDownload;
import com.konakartadmin.app.AdminDigitalDownloadSearch;
import com.konakartadmin.app.AdminDigitalDownloadSearchResult;
import com.konakartadmin.app.AdminEngineConfig;
import com.konakartadmin.app.AdminExpression;
import com.konakartadmin.app.AdminExpressionSearch;
import com.konakartadmin.app.AdminExpressionSearchResult;
import com.konakartadmin.app.AdminExpressionVariable;
import com.konakartadmin.app.AdminGeoZone;
import com.konakartadmin.app.AdminIpnHistories;
import com.konakartadmin.app.AdminIpnHistory;
import com.konakartadmin.app.AdminIpnSearch;
import com.konakartadmin.app.AdminKkMsg;
import com.konakartadmin.app.AdminKkMsgSearch;
import com.konakartadmin.app.AdminKkMsgSearchResult;
import com.konakartadmin.app.AdminLanguage;
import com.konakartadmin.app.AdminManufacturer;
import com.konakartadmin.app.AdminOrder;
import com.konakartadmin.app.AdminOrderSearch;
import com.konakartadmin.app.AdminOrderSearchResult;
import com.konakartadmin.app.AdminOrderStatusName;
import com.konakartadmin.app.AdminOrderStatusNameSearch;
import com.konakartadmin.app.AdminOrderStatusNameSearchResult;
import com.konakartadmin.app.AdminProduct;
import com.konakartadmin.app.AdminProductNotification;
import com.konakartadmin.app.AdminProductOption;
import com.konakartadmin.app.AdminProductOptionValue;
import com.konakartadmin.app.AdminProductSearch;
import com.konakartadmin.app.AdminProductToStore;
import com.konakartadmin.app.AdminProducts;
import com.konakartadmin.app.AdminReview;
import com.konakartadmin.app.AdminReviews;
import com.konakartadmin.app.AdminSearch;
import com.konakartadmin.app.AdminSubZone;
import com.konakartadmin.app.AdminSubZoneSearch;
import com.konakartadmin.app.AdminSubZoneSearchResult;
import com.konakartadmin.app.AdminTag;
import com.konakartadmin.app.AdminTagGroup;
import com.konakartadmin.app.AdminTagGroupSearchResult;
import com.konakartadmin.app.AdminTagGroupToTag;
import com.konakartadmin.app.AdminTagSearchResult;
import com.konakartadmin.app.AdminTaxClass;
import com.konakartadmin.app.AdminTaxClassSearch;
import com.konakartadmin.app.AdminTaxClassSearchResult;
import com.konakartadmin.app.AdminTaxRate;
import com.konakartadmin.app.AdminTaxRateSearch;
import com.konakartadmin.app.AdminTaxRateSearchResult;
import com.konakartadmin.app.AdminWishList;
import com.konakartadmin.app.AdminWishListSearch;
import com.konakartadmin.app.AdminWishLists;
import com.konakartadmin.app.AdminZone;
import com.konakartadmin.app.AdminZoneSearch;
import com.konakartadmin.app.AdminZoneSearchResult;
import com.konakartadmin.app.KKAdminException;
import com.konakartadmin.app.KKConfiguration;

/**
 * Stand-in for the admin engine's KKAdminIf: the engine calls that the XML export and import make,
 * and one insert method a record type for the import.
 */
public interface KKAdminIf {

    /**
     * Reads the address formats.
     */
    AdminAddressFormat[] getAllAddressFormats() throws KKAdminException;

    /**
     * Reads the languages.
     */
    AdminLanguage[] getAllLanguages() throws KKAdminException;

    /**
     * Reads the countries.
     */
    AdminCountry[] getAllCountriesFull() throws KKAdminException;

    /**
     * Reads the content records, paged by the descriptor.
     */
    AdminContentSearchResult getContents(String sessionId, AdminContentSearch search,
            AdminDataDescriptor dataDesc)
            throws KKAdminException;

    /**
     * Reads the content types, paged by the descriptor.
     */
    AdminContentTypeSearchResult getContentTypes(String sessionId, AdminContentTypeSearch search,
            AdminDataDescriptor dataDesc)
            throws KKAdminException;

    /**
     * Reads the currencies.
     */
    AdminCurrencySearchResult getCurrencies(AdminCurrencySearch search) throws KKAdminException;

    /**
     * Reads the tax classes.
     */
    AdminTaxClassSearchResult getTaxClasses(AdminTaxClassSearch search) throws KKAdminException;

    /**
     * Reads the tax rates from offset on, at most size of them (-1 for all).
     */
    AdminTaxRateSearchResult getTaxRates(AdminTaxRateSearch search, int offset, int size)
            throws KKAdminException;

    /**
     * Reads the manufacturers.
     */
    AdminManufacturer[] getAllManufacturers() throws KKAdminException;

    /**
     * Reads one manufacturer.
     */
    AdminManufacturer getManufacturer(int id) throws KKAdminException;

    /**
     * Reads the root categories, each with its children nested.
     */
    AdminCategory[] getCategoryTree(int languageId, boolean getNumProducts) throws KKAdminException;

    /**
     * Reads one category without its children.
     */
    AdminCategory getCategory(int id, boolean getChildren, int languageId) throws KKAdminException;

    /**
     * Reads the products, paged by the descriptor.
     */
    AdminProducts searchForProducts(String sessionId, AdminDataDescriptor dataDesc,
            AdminProductSearch search, int languageId)
            throws KKAdminException;

    /**
     * Reads one product.
     */
    AdminProduct getProduct(String sessionId, int productId) throws KKAdminException;

    /**
     * Reads the products related to a product by a relation type (1 up-sell, 2 cross-sell,
            3 accessory, 4 dependent, 5 bundled).
     */
    AdminProducts getRelatedProducts(String sessionId, AdminDataDescriptor dataDesc,
            int productId, int relationType, int languageId)
            throws KKAdminException;

    /**
     * Reads the reviews of a product.
     */
    AdminReviews getReviewsPerProduct(String sessionId, AdminDataDescriptor dataDesc, int productId)
            throws KKAdminException;

    /**
     * Reads the tags of a product.
     */
    AdminTag[] getTagsPerProduct(String sessionId, int productId, int languageId)
            throws KKAdminException;

    /**
     * Reads the customer groups.
     */
    AdminCustomerGroupSearchResult getCustomerGroups(AdminCustomerGroupSearch search)
            throws KKAdminException;

    /**
     * Reads the tags from offset on, at most size of them (-1 for all).
     */
    AdminTagSearchResult getTags(String sessionId, AdminSearch search, int offset, int size)
            throws KKAdminException;

    /**
     * Reads the tag groups from offset on, at most size of them (-1 for all).
     */
    AdminTagGroupSearchResult getTagGroups(String sessionId, AdminSearch search, int offset,
            int size)
            throws KKAdminException;

    /**
     * Reads the category ids of a tag group, an empty array when it has none.
     */
    int[] getCategoriesPerTagGroup(String sessionId, int tagGroupId) throws KKAdminException;

    /**
     * Reads the tag group to tag rows from offset on, at most size of them (-1 for all).
     */
    AdminTagGroupToTag[] getTagGroupToTags(String sessionId, AdminSearch search, int offset,
            int size)
            throws KKAdminException;

    /**
     * Reads the geo zones.
     */
    AdminGeoZone[] getAllGeoZones() throws KKAdminException;

    /**
     * Reads the zones from offset on, at most size of them (-1 for all).
     */
    AdminZoneSearchResult getZones(AdminZoneSearch search, int offset, int size)
            throws KKAdminException;

    /**
     * Reads the sub zones from offset on, at most size of them (-1 for all).
     */
    AdminSubZoneSearchResult getSubZones(AdminSubZoneSearch search, int offset, int size)
            throws KKAdminException;

    /**
     * Reads the customers from offset on, at most size of them (-1 for all).
     */
    AdminCustomerSearchResult getCustomers(String sessionId, AdminCustomerSearch search,
            int offset, int size)
            throws KKAdminException;

    /**
     * Reads the customers from offset on, at most size of them (-1 for all).
     */
    AdminCustomerSearchResult getCustomersLite(String sessionId, AdminCustomerSearch search,
            int offset, int size)
            throws KKAdminException;

    /**
     * Reads the product notifications of a customer.
     */
    AdminProductNotification[] getProductNotificationsForCustomer(String sessionId, int customerId)
            throws KKAdminException;

    /**
     * Reads the product options.
     */
    AdminProductOption[] getAllProductOptions(int languageId) throws KKAdminException;

    /**
     * Reads the product option values.
     */
    AdminProductOptionValue[] getAllProductOptionValues(String sessionId, int languageId)
            throws KKAdminException;

    /**
     * Reads the configurations.
     */
    KKConfiguration[] getAllConfigurations(String sessionId) throws KKAdminException;

    /**
     * Reads the configuration groups.
     */
    AdminConfigurationGroup[] getAllConfigurationGroups(String sessionId) throws KKAdminException;

    /**
     * Reads the coupons from offset on, at most size of them (-1 for all).
     */
    AdminCouponSearchResult getCoupons(String sessionId, AdminCouponSearch search, int offset,
            int size)
            throws KKAdminException;

    /**
     * Reads the IPN history, paged by the descriptor.
     */
    AdminIpnHistories searchForIpnHistory(String sessionId, AdminDataDescriptor dataDesc,
            AdminIpnSearch search)
            throws KKAdminException;

    /**
     * Reads the audit records from offset on, at most size of them (-1 for all).
     */
    AdminAuditSearchResult getAuditData(String sessionId, AdminAuditSearch search, int offset,
            int size)
            throws KKAdminException;

    /**
     * Reads the order status names.
     */
    AdminOrderStatusNameSearchResult getOrderStatusNames(AdminOrderStatusNameSearch search)
            throws KKAdminException;

    /**
     * Reads the products-to-stores rows of the store that search.getName() names and,
            unless search.getId() is -1, of that product, paged by the descriptor.
     */
    AdminProductToStore[] getProductsToStores(String sessionId, AdminDataDescriptor dataDesc,
            AdminSearch search)
            throws KKAdminException;

    /**
     * Tells whether a product exists.
     */
    boolean doesProductExist(String sessionId, int productId) throws KKAdminException;

    /**
     * Reads the category to tag group rows.
     */
    AdminCategoryToTagGroup[] getCategoriesToTagGroups(String sessionId) throws KKAdminException;

    /**
     * Reads the orders from offset on, at most size of them (-1 for all).
     */
    AdminOrderSearchResult getOrdersLite(String sessionId, AdminOrderSearch search, int offset,
            int size, int languageId)
            throws KKAdminException;

    /**
     * Reads one order.
     */
    AdminOrder getOrderForOrderId(String sessionId, int orderId) throws KKAdminException;

    /**
     * Tells whether a customer with that email address exists.
     */
    boolean doesCustomerExistForEmail(String sessionId, String emailAddr) throws KKAdminException;

    /**
     * Reads the wish lists from offset on, at most size of them (-1 for all).
     */
    AdminWishLists getWishLists(String sessionId, AdminWishListSearch search, int offset, int size)
            throws KKAdminException;

    /**
     * Reads the customer tags from offset on, at most size of them (-1 for all).
     */
    AdminCustomerTagSearchResult getCustomerTags(String sessionId, AdminCustomerTagSearch search,
            int offset, int size)
            throws KKAdminException;

    /**
     * Reads the customer tags of a customer.
     */
    AdminCustomerTag[] getCustomerTagsForCustomer(String sessionId, int customerId)
            throws KKAdminException;

    /**
     * Reads the expressions from offset on, at most size of them (-1 for all).
     */
    AdminExpressionSearchResult getExpressions(String sessionId, AdminExpressionSearch search,
            int offset, int size)
            throws KKAdminException;

    /**
     * Reads the variables of an expression.
     */
    AdminExpressionVariable[] getExpressionVariablesForExpression(String sessionId,
            int expressionId)
            throws KKAdminException;

    /**
     * Reads the digital downloads from offset on, at most size of them (-1 for all).
     */
    AdminDigitalDownloadSearchResult searchDigitalDownloads(String sessionId,
            AdminDigitalDownloadSearch search, int offset, int size)
            throws KKAdminException;

    /**
     * Reads the messages from offset on, at most size of them (-1 for all).
     */
    AdminKkMsgSearchResult searchMsg(AdminKkMsgSearch search, int size, int offset)
            throws KKAdminException;

    /**
     * Returns the config the engine was built with.
     */
    AdminEngineConfig getEngConf() throws KKAdminException;

    /**
     * Returns the language with the lowest id, or one with id -1 when none is stored.
     */
    AdminLanguage getDefaultLanguage() throws KKAdminException;

    /**
     * Logs in; returns a new session id, or null when the user or password is wrong.
     */
    String login(String user, String password) throws KKAdminException;

    /**
     * Sets the web-service endpoint.
     */
    void setEndpoint(String url) throws KKAdminException;

    /**
     * Stores a AdminAddressFormat, replacing one of the same key.
     */
    void insertAddressFormat(AdminAddressFormat record) throws KKAdminException;

    /**
     * Stores a AdminAudit, replacing one of the same key.
     */
    void insertAudit(AdminAudit record) throws KKAdminException;

    /**
     * Stores a AdminConfigurationGroup, replacing one of the same key.
     */
    void insertConfigurationGroup(AdminConfigurationGroup record) throws KKAdminException;

    /**
     * Stores a KKConfiguration, replacing one of the same key.
     */
    void insertConfiguration(KKConfiguration record) throws KKAdminException;

    /**
     * Stores a AdminCountry, replacing one of the same key.
     */
    void insertCountry(AdminCountry record) throws KKAdminException;

    /**
     * Stores a AdminContent, replacing one of the same key.
     */
    void insertContent(AdminContent record) throws KKAdminException;

    /**
     * Stores a AdminContentType, replacing one of the same key.
     */
    void insertContentType(AdminContentType record) throws KKAdminException;

    /**
     * Stores a AdminCoupon, replacing one of the same key.
     */
    void insertCoupon(AdminCoupon record) throws KKAdminException;

    /**
     * Stores a AdminCustomerGroup, replacing one of the same key.
     */
    void insertCustomerGroup(AdminCustomerGroup record) throws KKAdminException;

    /**
     * Stores a AdminCurrency, replacing one of the same key.
     */
    void insertCurrency(AdminCurrency record) throws KKAdminException;

    /**
     * Stores a AdminCustomer, replacing one of the same key.
     */
    void insertCustomer(AdminCustomer record) throws KKAdminException;

    /**
     * Stores a AdminCustomerTag, replacing one of the same key.
     */
    void insertCustomerTag(AdminCustomerTag record) throws KKAdminException;

    /**
     * Stores a AdminCustomerTag for that customer, replacing one of the same key.
     */
    void insertCustomerTagForCustomer(int customerId, AdminCustomerTag record)
            throws KKAdminException;

    /**
     * Stores a AdminExpression, replacing one of the same key.
     */
    void insertExpression(AdminExpression record) throws KKAdminException;

    /**
     * Stores a AdminLanguage, replacing one of the same key.
     */
    void insertLanguage(AdminLanguage record) throws KKAdminException;

    /**
     * Stores a AdminOrderStatusName, replacing one of the same key.
     */
    void insertOrderStatusName(AdminOrderStatusName record) throws KKAdminException;

    /**
     * Stores a AdminTagGroup, replacing one of the same key.
     */
    void insertTagGroup(AdminTagGroup record) throws KKAdminException;

    /**
     * Stores a AdminTag, replacing one of the same key.
     */
    void insertTag(AdminTag record) throws KKAdminException;

    /**
     * Stores a AdminTagGroupToTag, replacing one of the same key.
     */
    void insertTagGroupToTag(AdminTagGroupToTag record) throws KKAdminException;

    /**
     * Stores a AdminGeoZone, replacing one of the same key.
     */
    void insertGeoZone(AdminGeoZone record) throws KKAdminException;

    /**
     * Stores a AdminZone, replacing one of the same key.
     */
    void insertZone(AdminZone record) throws KKAdminException;

    /**
     * Stores a AdminSubZone, replacing one of the same key.
     */
    void insertSubZone(AdminSubZone record) throws KKAdminException;

    /**
     * Stores a AdminKkMsg, replacing one of the same key.
     */
    void insertMessage(AdminKkMsg record) throws KKAdminException;

    /**
     * Stores a AdminManufacturer, replacing one of the same key.
     */
    void insertManufacturer(AdminManufacturer record) throws KKAdminException;

    /**
     * Stores a AdminTaxClass, replacing one of the same key.
     */
    void insertTaxClass(AdminTaxClass record) throws KKAdminException;

    /**
     * Stores a AdminTaxRate, replacing one of the same key.
     */
    void insertTaxRate(AdminTaxRate record) throws KKAdminException;

    /**
     * Stores a AdminCategory, replacing one of the same key.
     */
    void insertCategory(AdminCategory record) throws KKAdminException;

    /**
     * Stores a AdminCategoryToTagGroup, replacing one of the same key.
     */
    void insertCategoryToTagGroup(AdminCategoryToTagGroup record) throws KKAdminException;

    /**
     * Stores a AdminProduct, replacing one of the same key.
     */
    void insertProduct(AdminProduct record) throws KKAdminException;

    /**
     * Stores a AdminProduct as related to that product by that relation type,
            replacing one of the same key.
     */
    void insertRelatedProduct(int productId, int relationType, AdminProduct record)
            throws KKAdminException;

    /**
     * Stores a AdminReview for that product, replacing one of the same key.
     */
    void insertReview(int productId, AdminReview record) throws KKAdminException;

    /**
     * Stores a AdminTag for that product, replacing one of the same key.
     */
    void insertTagForProduct(int productId, AdminTag record) throws KKAdminException;

    /**
     * Stores a AdminProductOption, replacing one of the same key.
     */
    void insertProductOption(AdminProductOption record) throws KKAdminException;

    /**
     * Stores a AdminProductOptionValue, replacing one of the same key.
     */
    void insertProductOptionValue(AdminProductOptionValue record) throws KKAdminException;

    /**
     * Stores a AdminProductToStore, replacing one of the same key.
     */
    void insertProductToStore(AdminProductToStore record) throws KKAdminException;

    /**
     * Stores a AdminOrder, replacing one of the same key.
     */
    void insertOrder(AdminOrder record) throws KKAdminException;

    /**
     * Stores a AdminWishList, replacing one of the same key.
     */
    void insertWishList(AdminWishList record) throws KKAdminException;

    /**
     * Stores a AdminDigitalDownload, replacing one of the same key.
     */
    void insertDigitalDownload(AdminDigitalDownload record) throws KKAdminException;

    /**
     * Stores a AdminIpnHistory, replacing one of the same key.
     */
    void insertIpnHistory(AdminIpnHistory record) throws KKAdminException;
}
