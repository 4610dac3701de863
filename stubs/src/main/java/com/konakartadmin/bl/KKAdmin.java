// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.bl;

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
import com.konakartadmin.appif.KKAdminIf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the admin engine's KKAdmin, the direct (in-process) admin engine. It keeps every
 * record in the database that the engine config's properties file names: one table, created when
 * it is missing, holding each record serialized under its kind, its owner (the product, customer,
 * store, category or tag group that it belongs to; empty for a record that stands alone) and its
 * id. Nothing is held in memory between calls, so another engine on the same database sees what
 * this one wrote. Reads return records in ascending owner and id order.
 */
public class KKAdmin implements KKAdminIf {

    protected static Log log = LogFactory.getLog(KKAdmin.class);

    /** The owner of a record that stands alone */
    private static final String NO_OWNER = "";

    /** Kind of the products related to a product; the relation type is appended */
    private static final String RELATED_PRODUCT = "RelatedProduct";

    /** Kind of the tags of a product */
    private static final String PRODUCT_TAG = "ProductTag";

    /** Kind of the customer tags of a customer */
    private static final String CUSTOMER_TAG_FOR_CUSTOMER = "CustomerTagForCustomer";

    private final AdminEngineConfig engConf;

    private final Properties props = new Properties();

    /**
     * Reads the properties file that the config names from the class path and creates the table
     * when it is missing.
     * 
     * @param engConf
     * @throws KKAdminException
     *             when the properties file or the database can't be read
     */
    public KKAdmin(AdminEngineConfig engConf) throws KKAdminException {
        this.engConf = engConf;
        String name = engConf.getPropertiesFileName();
        try (InputStream in = (name == null) ? null : KKAdmin.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new KKAdminException("Properties file " + name + " was not found on the class path");
            }
            props.load(in);
        } catch (KKAdminException e) {
            throw e;
        } catch (Exception e) {
            throw new KKAdminException("Properties file " + name + " could not be read", e);
        }
        // Unlike the real engine, which works on its own relational tables, this stub keeps every
        // kind of record as serialized data in a single table, which it creates itself when the
        // table is missing.
        try (Connection conn = connect(); Statement st = conn.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS ADMIN_RECORD (KIND VARCHAR(64) NOT NULL, OWNER VARCHAR(64) NOT NULL,"
                    + " ID INT NOT NULL, DATA BLOB NOT NULL, PRIMARY KEY (KIND, OWNER, ID))");
        } catch (Exception e) {
            throw new KKAdminException("The admin database could not be set up", e);
        }
    }

    /**
     * @return a new connection to the database that the properties file names
     */
    private Connection connect() throws Exception {
        return DriverManager.getConnection(props.getProperty("jdbc.url"), props.getProperty("jdbc.user"),
                props.getProperty("jdbc.password"));
    }

    /**
     * Stores a record under its kind, owner and id, replacing one of the same key.
     */
    private void store(String kind, String owner, int id, Object record) throws KKAdminException {
        try (Connection conn = connect();
                PreparedStatement ps = conn.prepareStatement(
                        "MERGE INTO ADMIN_RECORD (KIND, OWNER, ID, DATA) KEY (KIND, OWNER, ID) VALUES (?, ?, ?, ?)")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(record);
            }
            ps.setString(1, kind);
            ps.setString(2, owner);
            ps.setInt(3, id);
            ps.setBytes(4, bytes.toByteArray());
            ps.executeUpdate();
        } catch (Exception e) {
            throw new KKAdminException("Could not store " + kind + " " + id, e);
        }
    }

    /**
     * Reads the records of a kind in ascending owner and id order.
     * 
     * @param owner
     *            the owner whose records are read; null for those of every owner
     * @param id
     *            the id of the record read; -1 for every id
     */
    private <T> List<T> read(String kind, String owner, int id, Class<T> type) throws KKAdminException {
        String sql = "SELECT DATA FROM ADMIN_RECORD WHERE KIND = ?" + (owner == null ? "" : " AND OWNER = ?")
                + (id == -1 ? "" : " AND ID = ?") + " ORDER BY LENGTH(OWNER), OWNER, ID";
        List<T> list = new ArrayList<T>();
        try (Connection conn = connect(); PreparedStatement ps = conn.prepareStatement(sql)) {
            int p = 1;
            ps.setString(p++, kind);
            if (owner != null) {
                ps.setString(p++, owner);
            }
            if (id != -1) {
                ps.setInt(p++, id);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(rs.getBytes(1)))) {
                        list.add(type.cast(in.readObject()));
                    }
                }
            }
        } catch (Exception e) {
            throw new KKAdminException("Could not read " + kind, e);
        }
        return list;
    }

    /**
     * @return every record of that type that stands alone
     */
    private <T> T[] all(Class<T> type) throws KKAdminException {
        return page(read(type.getSimpleName(), NO_OWNER, -1, type), 0, -1, type);
    }

    /**
     * @return the record of that type and id that stands alone, or null
     */
    private <T> T find(Class<T> type, int id) throws KKAdminException {
        List<T> list = read(type.getSimpleName(), NO_OWNER, id, type);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return at most size records of the list from offset on, -1 meaning all
     */
    @SuppressWarnings("unchecked")
    private <T> T[] page(List<T> list, int offset, int size, Class<T> type) {
        int from = Math.min(Math.max(offset, 0), list.size());
        int to = (size < 0) ? list.size() : Math.min(list.size(), from + size);
        return list.subList(from, to).toArray((T[]) Array.newInstance(type, 0));
    }

    /**
     * @return every record of that type that stands alone, from offset on, at most size of them
     */
    private <T> T[] page(Class<T> type, int offset, int size) throws KKAdminException {
        return page(read(type.getSimpleName(), NO_OWNER, -1, type), offset, size, type);
    }

    public AdminAddressFormat[] getAllAddressFormats() throws KKAdminException {
        return all(AdminAddressFormat.class);
    }

    public AdminLanguage[] getAllLanguages() throws KKAdminException {
        return all(AdminLanguage.class);
    }

    public AdminCountry[] getAllCountriesFull() throws KKAdminException {
        return all(AdminCountry.class);
    }

    public AdminContentSearchResult getContents(String sessionId, AdminContentSearch search,
            AdminDataDescriptor dataDesc) throws KKAdminException {
        // The search argument and the session id are ignored here. Every content record that
        // stands alone is paged only by the data descriptor, whereas the real engine filters by
        // the search and rejects an invalid session.
        return new AdminContentSearchResult(page(AdminContent.class, dataDesc.getOffset(), dataDesc.getLimit()));
    }

    public AdminContentTypeSearchResult getContentTypes(String sessionId, AdminContentTypeSearch search,
            AdminDataDescriptor dataDesc) throws KKAdminException {
        return new AdminContentTypeSearchResult(
                page(AdminContentType.class, dataDesc.getOffset(), dataDesc.getLimit()));
    }

    public AdminCurrencySearchResult getCurrencies(AdminCurrencySearch search) throws KKAdminException {
        return new AdminCurrencySearchResult(all(AdminCurrency.class));
    }

    public AdminTaxClassSearchResult getTaxClasses(AdminTaxClassSearch search) throws KKAdminException {
        return new AdminTaxClassSearchResult(all(AdminTaxClass.class));
    }

    public AdminTaxRateSearchResult getTaxRates(AdminTaxRateSearch search, int offset, int size)
            throws KKAdminException {
        return new AdminTaxRateSearchResult(page(AdminTaxRate.class, offset, size));
    }

    public AdminManufacturer[] getAllManufacturers() throws KKAdminException {
        return all(AdminManufacturer.class);
    }

    public AdminManufacturer getManufacturer(int id) throws KKAdminException {
        return find(AdminManufacturer.class, id);
    }

    public AdminCategory[] getCategoryTree(int languageId, boolean getNumProducts) throws KKAdminException {
        Map<Integer, List<AdminCategory>> children = new HashMap<Integer, List<AdminCategory>>();
        for (AdminCategory cat : all(AdminCategory.class)) {
            children.computeIfAbsent(cat.getParentId(), k -> new ArrayList<AdminCategory>()).add(cat);
        }
        // The language and product-count arguments are ignored here, while the real engine uses
        // both when it builds the tree.
        return nest(children, 0);
    }

    /**
     * @return the categories whose parent is parentId, each with its children nested
     */
    private AdminCategory[] nest(Map<Integer, List<AdminCategory>> children, int parentId) {
        List<AdminCategory> cats = children.remove(parentId);
        if (cats == null) {
            return new AdminCategory[0];
        }
        for (AdminCategory cat : cats) {
            cat.setChildren(nest(children, cat.getId()));
        }
        return cats.toArray(new AdminCategory[0]);
    }

    public AdminCategory getCategory(int id, boolean getChildren, int languageId) throws KKAdminException {
        AdminCategory cat = find(AdminCategory.class, id);
        if (cat != null) {
            // getChildren is ignored and the children are always cleared, whereas the real engine
            // returns the child categories when getChildren is true.
            cat.setChildren(null);
        }
        return cat;
    }

    public AdminProducts searchForProducts(String sessionId, AdminDataDescriptor dataDesc, AdminProductSearch search,
            int languageId) throws KKAdminException {
        // The search criteria and the language are ignored. Products are paged only by the data
        // descriptor, where the real engine returns just the products that match the search.
        return new AdminProducts(page(AdminProduct.class, dataDesc.getOffset(), dataDesc.getLimit()));
    }

    public AdminProduct getProduct(String sessionId, int productId) throws KKAdminException {
        return find(AdminProduct.class, productId);
    }

    public AdminProducts getRelatedProducts(String sessionId, AdminDataDescriptor dataDesc, int productId,
            int relationType, int languageId) throws KKAdminException {
        List<AdminProduct> related = read(RELATED_PRODUCT + relationType, String.valueOf(productId), -1,
                AdminProduct.class);
        return new AdminProducts(page(related, dataDesc.getOffset(), dataDesc.getLimit(), AdminProduct.class));
    }

    public AdminReviews getReviewsPerProduct(String sessionId, AdminDataDescriptor dataDesc, int productId)
            throws KKAdminException {
        List<AdminReview> reviews = read(AdminReview.class.getSimpleName(), String.valueOf(productId), -1,
                AdminReview.class);
        return new AdminReviews(page(reviews, dataDesc.getOffset(), dataDesc.getLimit(), AdminReview.class));
    }

    public AdminTag[] getTagsPerProduct(String sessionId, int productId, int languageId) throws KKAdminException {
        return read(PRODUCT_TAG, String.valueOf(productId), -1, AdminTag.class).toArray(new AdminTag[0]);
    }

    public AdminCustomerGroupSearchResult getCustomerGroups(AdminCustomerGroupSearch search) throws KKAdminException {
        return new AdminCustomerGroupSearchResult(all(AdminCustomerGroup.class));
    }

    public AdminTagSearchResult getTags(String sessionId, AdminSearch search, int offset, int size)
            throws KKAdminException {
        return new AdminTagSearchResult(page(AdminTag.class, offset, size));
    }

    public AdminTagGroupSearchResult getTagGroups(String sessionId, AdminSearch search, int offset, int size)
            throws KKAdminException {
        return new AdminTagGroupSearchResult(page(AdminTagGroup.class, offset, size));
    }

    public int[] getCategoriesPerTagGroup(String sessionId, int tagGroupId) throws KKAdminException {
        AdminTagGroup group = find(AdminTagGroup.class, tagGroupId);
        return (group == null || group.getCategories() == null) ? new int[0] : group.getCategories();
    }

    public AdminTagGroupToTag[] getTagGroupToTags(String sessionId, AdminSearch search, int offset, int size)
            throws KKAdminException {
        List<AdminTagGroupToTag> rows = read(AdminTagGroupToTag.class.getSimpleName(), null, -1,
                AdminTagGroupToTag.class);
        return page(rows, offset, size, AdminTagGroupToTag.class);
    }

    public AdminGeoZone[] getAllGeoZones() throws KKAdminException {
        return all(AdminGeoZone.class);
    }

    public AdminZoneSearchResult getZones(AdminZoneSearch search, int offset, int size) throws KKAdminException {
        return new AdminZoneSearchResult(page(AdminZone.class, offset, size));
    }

    public AdminSubZoneSearchResult getSubZones(AdminSubZoneSearch search, int offset, int size)
            throws KKAdminException {
        return new AdminSubZoneSearchResult(page(AdminSubZone.class, offset, size));
    }

    public AdminCustomerSearchResult getCustomers(String sessionId, AdminCustomerSearch search, int offset, int size)
            throws KKAdminException {
        // The search is ignored, so every stored customer that stands alone is paged, while the
        // real engine returns only the customers that match the search.
        return new AdminCustomerSearchResult(page(AdminCustomer.class, offset, size));
    }

    public AdminCustomerSearchResult getCustomersLite(String sessionId, AdminCustomerSearch search, int offset,
            int size) throws KKAdminException {
        return getCustomers(sessionId, search, offset, size);
    }

    public AdminProductNotification[] getProductNotificationsForCustomer(String sessionId, int customerId)
            throws KKAdminException {
        AdminCustomer cust = find(AdminCustomer.class, customerId);
        return (cust == null || cust.getProdNotifications() == null) ? new AdminProductNotification[0]
                : cust.getProdNotifications();
    }

    public AdminProductOption[] getAllProductOptions(int languageId) throws KKAdminException {
        return all(AdminProductOption.class);
    }

    public AdminProductOptionValue[] getAllProductOptionValues(String sessionId, int languageId)
            throws KKAdminException {
        return all(AdminProductOptionValue.class);
    }

    public KKConfiguration[] getAllConfigurations(String sessionId) throws KKAdminException {
        return all(KKConfiguration.class);
    }

    public AdminConfigurationGroup[] getAllConfigurationGroups(String sessionId) throws KKAdminException {
        return all(AdminConfigurationGroup.class);
    }

    public AdminCouponSearchResult getCoupons(String sessionId, AdminCouponSearch search, int offset, int size)
            throws KKAdminException {
        return new AdminCouponSearchResult(page(AdminCoupon.class, offset, size));
    }

    public AdminIpnHistories searchForIpnHistory(String sessionId, AdminDataDescriptor dataDesc, AdminIpnSearch search)
            throws KKAdminException {
        return new AdminIpnHistories(page(AdminIpnHistory.class, dataDesc.getOffset(), dataDesc.getLimit()));
    }

    public AdminAuditSearchResult getAuditData(String sessionId, AdminAuditSearch search, int offset, int size)
            throws KKAdminException {
        return new AdminAuditSearchResult(page(AdminAudit.class, offset, size));
    }

    public AdminOrderStatusNameSearchResult getOrderStatusNames(AdminOrderStatusNameSearch search)
            throws KKAdminException {
        return new AdminOrderStatusNameSearchResult(all(AdminOrderStatusName.class));
    }

    public AdminProductToStore[] getProductsToStores(String sessionId, AdminDataDescriptor dataDesc, AdminSearch search)
            throws KKAdminException {
        List<AdminProductToStore> rows = read(AdminProductToStore.class.getSimpleName(),
                String.valueOf(search.getName()), search.getId(), AdminProductToStore.class);
        return page(rows, dataDesc.getOffset(), dataDesc.getLimit(), AdminProductToStore.class);
    }

    public boolean doesProductExist(String sessionId, int productId) throws KKAdminException {
        return find(AdminProduct.class, productId) != null;
    }

    public AdminCategoryToTagGroup[] getCategoriesToTagGroups(String sessionId) throws KKAdminException {
        return read(AdminCategoryToTagGroup.class.getSimpleName(), null, -1, AdminCategoryToTagGroup.class)
                .toArray(new AdminCategoryToTagGroup[0]);
    }

    public AdminOrderSearchResult getOrdersLite(String sessionId, AdminOrderSearch search, int offset, int size,
            int languageId) throws KKAdminException {
        return new AdminOrderSearchResult(page(AdminOrder.class, offset, size));
    }

    public AdminOrder getOrderForOrderId(String sessionId, int orderId) throws KKAdminException {
        return find(AdminOrder.class, orderId);
    }

    public boolean doesCustomerExistForEmail(String sessionId, String emailAddr) throws KKAdminException {
        for (AdminCustomer cust : all(AdminCustomer.class)) {
            if (cust.getEmailAddr() != null && cust.getEmailAddr().equals(emailAddr)) {
                return true;
            }
        }
        return false;
    }

    public AdminWishLists getWishLists(String sessionId, AdminWishListSearch search, int offset, int size)
            throws KKAdminException {
        return new AdminWishLists(page(AdminWishList.class, offset, size));
    }

    public AdminCustomerTagSearchResult getCustomerTags(String sessionId, AdminCustomerTagSearch search, int offset,
            int size) throws KKAdminException {
        return new AdminCustomerTagSearchResult(page(AdminCustomerTag.class, offset, size));
    }

    public AdminCustomerTag[] getCustomerTagsForCustomer(String sessionId, int customerId) throws KKAdminException {
        return read(CUSTOMER_TAG_FOR_CUSTOMER, String.valueOf(customerId), -1, AdminCustomerTag.class)
                .toArray(new AdminCustomerTag[0]);
    }

    public AdminExpressionSearchResult getExpressions(String sessionId, AdminExpressionSearch search, int offset,
            int size) throws KKAdminException {
        return new AdminExpressionSearchResult(page(AdminExpression.class, offset, size));
    }

    public AdminExpressionVariable[] getExpressionVariablesForExpression(String sessionId, int expressionId)
            throws KKAdminException {
        AdminExpression exp = find(AdminExpression.class, expressionId);
        return (exp == null || exp.getVariableArray() == null) ? new AdminExpressionVariable[0]
                : exp.getVariableArray();
    }

    public AdminDigitalDownloadSearchResult searchDigitalDownloads(String sessionId, AdminDigitalDownloadSearch search,
            int offset, int size) throws KKAdminException {
        return new AdminDigitalDownloadSearchResult(page(AdminDigitalDownload.class, offset, size));
    }

    public AdminKkMsgSearchResult searchMsg(AdminKkMsgSearch search, int size, int offset) throws KKAdminException {
        return new AdminKkMsgSearchResult(page(AdminKkMsg.class, offset, size));
    }

    public AdminEngineConfig getEngConf() throws KKAdminException {
        return engConf;
    }

    public AdminLanguage getDefaultLanguage() throws KKAdminException {
        AdminLanguage[] langs = all(AdminLanguage.class);
        if (langs.length > 0) {
            return langs[0];
        }
        AdminLanguage none = new AdminLanguage();
        none.setId(-1);
        return none;
    }

    public String login(String user, String password) throws KKAdminException {
        // Credentials are compared with admin.user and admin.password from the properties file.
        // The returned UUID is not stored, so no later call checks it. The real engine checks the
        // admin user in its database and keeps track of the session it hands out.
        if (user != null && user.equals(props.getProperty("admin.user")) && password != null
                && password.equals(props.getProperty("admin.password"))) {
            return UUID.randomUUID().toString();
        }
        if (log.isInfoEnabled()) {
            log.info("Login refused for " + user);
        }
        return null;
    }

    /**
     * A direct engine makes no web-service calls, so the endpoint is not used.
     */
    public void setEndpoint(String url) throws KKAdminException {
    }

    public void insertAddressFormat(AdminAddressFormat record) throws KKAdminException {
        store(AdminAddressFormat.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertAudit(AdminAudit record) throws KKAdminException {
        store(AdminAudit.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertConfigurationGroup(AdminConfigurationGroup record) throws KKAdminException {
        store(AdminConfigurationGroup.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertConfiguration(KKConfiguration record) throws KKAdminException {
        store(KKConfiguration.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertCountry(AdminCountry record) throws KKAdminException {
        store(AdminCountry.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertContent(AdminContent record) throws KKAdminException {
        store(AdminContent.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertContentType(AdminContentType record) throws KKAdminException {
        store(AdminContentType.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertCoupon(AdminCoupon record) throws KKAdminException {
        store(AdminCoupon.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertCustomerGroup(AdminCustomerGroup record) throws KKAdminException {
        store(AdminCustomerGroup.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertCurrency(AdminCurrency record) throws KKAdminException {
        store(AdminCurrency.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertCustomer(AdminCustomer record) throws KKAdminException {
        store(AdminCustomer.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertCustomerTag(AdminCustomerTag record) throws KKAdminException {
        store(AdminCustomerTag.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertExpression(AdminExpression record) throws KKAdminException {
        store(AdminExpression.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertLanguage(AdminLanguage record) throws KKAdminException {
        store(AdminLanguage.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertOrderStatusName(AdminOrderStatusName record) throws KKAdminException {
        store(AdminOrderStatusName.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertTagGroup(AdminTagGroup record) throws KKAdminException {
        store(AdminTagGroup.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertTag(AdminTag record) throws KKAdminException {
        store(AdminTag.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertZone(AdminZone record) throws KKAdminException {
        store(AdminZone.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertMessage(AdminKkMsg record) throws KKAdminException {
        store(AdminKkMsg.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertManufacturer(AdminManufacturer record) throws KKAdminException {
        store(AdminManufacturer.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertTaxClass(AdminTaxClass record) throws KKAdminException {
        store(AdminTaxClass.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertTaxRate(AdminTaxRate record) throws KKAdminException {
        store(AdminTaxRate.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertCategory(AdminCategory record) throws KKAdminException {
        store(AdminCategory.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertProduct(AdminProduct record) throws KKAdminException {
        store(AdminProduct.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertProductOption(AdminProductOption record) throws KKAdminException {
        store(AdminProductOption.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertProductOptionValue(AdminProductOptionValue record) throws KKAdminException {
        store(AdminProductOptionValue.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertOrder(AdminOrder record) throws KKAdminException {
        store(AdminOrder.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertWishList(AdminWishList record) throws KKAdminException {
        store(AdminWishList.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertDigitalDownload(AdminDigitalDownload record) throws KKAdminException {
        store(AdminDigitalDownload.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertIpnHistory(AdminIpnHistory record) throws KKAdminException {
        store(AdminIpnHistory.class.getSimpleName(), NO_OWNER, record.getId(), record);
    }

    public void insertCustomerTagForCustomer(int customerId, AdminCustomerTag record) throws KKAdminException {
        store(CUSTOMER_TAG_FOR_CUSTOMER, String.valueOf(customerId), record.getId(), record);
    }

    public void insertTagGroupToTag(AdminTagGroupToTag record) throws KKAdminException {
        store(AdminTagGroupToTag.class.getSimpleName(), String.valueOf(record.getTagGroupId()), record.getTagId(),
                record);
    }

    public void insertGeoZone(AdminGeoZone record) throws KKAdminException {
        store(AdminGeoZone.class.getSimpleName(), NO_OWNER, record.getGeoZoneId(), record);
    }

    public void insertSubZone(AdminSubZone record) throws KKAdminException {
        store(AdminSubZone.class.getSimpleName(), NO_OWNER, record.getAssociationId(), record);
    }

    public void insertCategoryToTagGroup(AdminCategoryToTagGroup record) throws KKAdminException {
        store(AdminCategoryToTagGroup.class.getSimpleName(), String.valueOf(record.getCategoryId()),
                record.getTagGroupId(), record);
    }

    public void insertRelatedProduct(int productId, int relationType, AdminProduct record) throws KKAdminException {
        store(RELATED_PRODUCT + relationType, String.valueOf(productId), record.getId(), record);
    }

    public void insertReview(int productId, AdminReview record) throws KKAdminException {
        store(AdminReview.class.getSimpleName(), String.valueOf(productId), record.getId(), record);
    }

    public void insertTagForProduct(int productId, AdminTag record) throws KKAdminException {
        store(PRODUCT_TAG, String.valueOf(productId), record.getId(), record);
    }

    public void insertProductToStore(AdminProductToStore record) throws KKAdminException {
        store(AdminProductToStore.class.getSimpleName(), String.valueOf(record.getStoreId()), record.getProductId(),
                record);
    }
}
