package com.calravio.importer.xml;

import com.calravio.app.KKException;
import com.calravio.importer.xml.app.AdminAddressFormatXML;
import com.calravio.importer.xml.app.AdminAuditXML;
import com.calravio.importer.xml.app.AdminCategoryToTagGroupXML;
import com.calravio.importer.xml.app.AdminCategoryXML;
import com.calravio.importer.xml.app.AdminConfigurationGroupXML;
import com.calravio.importer.xml.app.AdminConfigurationXML;
import com.calravio.importer.xml.app.AdminContentTypeXML;
import com.calravio.importer.xml.app.AdminContentXML;
import com.calravio.importer.xml.app.AdminCountryXML;
import com.calravio.importer.xml.app.AdminCouponXML;
import com.calravio.importer.xml.app.AdminCurrencyXML;
import com.calravio.importer.xml.app.AdminCustomerGroupXML;
import com.calravio.importer.xml.app.AdminCustomerTagXML;
import com.calravio.importer.xml.app.AdminCustomerTagsPerCustXML;
import com.calravio.importer.xml.app.AdminCustomerXML;
import com.calravio.importer.xml.app.AdminDigitalDownloadXML;
import com.calravio.importer.xml.app.AdminExpressionXML;
import com.calravio.importer.xml.app.AdminGeoZoneXML;
import com.calravio.importer.xml.app.AdminIpnHistoryXML;
import com.calravio.importer.xml.app.AdminLanguageXML;
import com.calravio.importer.xml.app.AdminManufacturerXML;
import com.calravio.importer.xml.app.AdminMessagesXML;
import com.calravio.importer.xml.app.AdminOrderStatusXML;
import com.calravio.importer.xml.app.AdminOrderXML;
import com.calravio.importer.xml.app.AdminProductOptionValueXML;
import com.calravio.importer.xml.app.AdminProductOptionXML;
import com.calravio.importer.xml.app.AdminProductXML;
import com.calravio.importer.xml.app.AdminProductsToStoresXML;
import com.calravio.importer.xml.app.AdminTagGroupToTagXML;
import com.calravio.importer.xml.app.AdminTagGroupXML;
import com.calravio.importer.xml.app.AdminTagXML;
import com.calravio.importer.xml.app.AdminTaxClassXML;
import com.calravio.importer.xml.app.AdminTaxRateXML;
import com.calravio.importer.xml.app.AdminWishListXML;
import com.calravio.importer.xml.app.AdminZoneXML;
import com.calravio.importer.xml.app.AdminZonesToGeoZonesXML;
import com.konakartadmin.app.AdminAddressFormat;
import com.konakartadmin.app.AdminAudit;
import com.konakartadmin.app.AdminCategory;
import com.konakartadmin.app.AdminCategoryToTagGroup;
import com.konakartadmin.app.AdminConfigurationGroup;
import com.konakartadmin.app.AdminContent;
import com.konakartadmin.app.AdminContentType;
import com.konakartadmin.app.AdminCountry;
import com.konakartadmin.app.AdminCoupon;
import com.konakartadmin.app.AdminCurrency;
import com.konakartadmin.app.AdminCustomerGroup;
import com.konakartadmin.app.AdminCustomerTag;
import com.konakartadmin.app.AdminDigitalDownload;
import com.konakartadmin.app.AdminExpression;
import com.konakartadmin.app.AdminGeoZone;
import com.konakartadmin.app.AdminIpnHistory;
import com.konakartadmin.app.AdminKkMsg;
import com.konakartadmin.app.AdminLanguage;
import com.konakartadmin.app.AdminManufacturer;
import com.konakartadmin.app.AdminOrderStatusName;
import com.konakartadmin.app.AdminProduct;
import com.konakartadmin.app.AdminProductOption;
import com.konakartadmin.app.AdminProductOptionValue;
import com.konakartadmin.app.AdminProductToStore;
import com.konakartadmin.app.AdminReview;
import com.konakartadmin.app.AdminSubZone;
import com.konakartadmin.app.AdminTag;
import com.konakartadmin.app.AdminTagGroup;
import com.konakartadmin.app.AdminTagGroupToTag;
import com.konakartadmin.app.AdminTaxClass;
import com.konakartadmin.app.AdminTaxRate;
import com.konakartadmin.app.AdminWishList;
import com.konakartadmin.app.AdminZone;
import com.konakartadmin.app.AdminZonesToGeoZones;
import com.konakartadmin.app.KKAdminException;
import com.konakartadmin.app.KKConfiguration;
import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.appif.KKAdminIf;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Imports XML files, as written by ExportXMLData, into a database through the admin engine.
 * <p>
 * Each section is read from the file or folder named by BaseConfig under the root directory and
 * is imported only when the XmlIoDataConfig flag that gates it in the export is set. Sections run
 * in the export's order. Every record is passed to the engine's insert method as read, so it keeps
 * the id it had in the file. A missing file or folder is logged and skipped, so a partial export
 * can be imported.
 */
public class ImportXMLData {

    protected static Log log = LogFactory.getLog(ImportXMLData.class);

    /**
     * Relation types passed to insertRelatedProduct. They are the same numbers that getFullProduct
     * in the export reads each list of related products with.
     */
    private static final int UP_SELL = 1;
    private static final int CROSS_SELL = 2;
    private static final int ACCESSORY = 3;
    private static final int DEPENDENT = 4;
    private static final int BUNDLED = 5;

    /**
     * Imports the sections chosen by the configuration from the XML files under its root
     * directory.
     * 
     * @param config
     * @throws KKException
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    public void doImport(ImportConfig config) throws KKException, IOException, KKAdminException,
            JAXBException {

        // Ensure that the configuration elements are correctly set
        validateConfig(config);

        if (log.isInfoEnabled()) {
            log.info("Import using: " + " " + config.getData().toString());
        }

        // Nothing is created for an import. A missing root directory leaves every section to
        // report its own file as missing.
        if (config.getRootDir() != null && !config.getRootDir().exists()) {
            // Only a warning: doImport carries on and every section finds its file or folder
            // absent.
            log.warn("XML Root Directory not found: " + config.getRootDir().getAbsolutePath());
        }

        // Import Address Formats
        importAddressFormats(config);

        // Import IPN History
        importIpnHistories(config);

        // Import Audit
        importAudit(config);

        // Import ConfigurationGroups
        importConfigurationGroups(config);

        // Import Configurations
        importConfigurations(config);

        // Import Countries
        importCountries(config);

        // Import Content
        importContent(config);

        // Import Content Types
        importContentTypes(config);

        // Import Coupons
        importCoupons(config);

        // Import Customer Groups
        importCustomerGroups(config);

        // Import Currencies
        importCurrencies(config);

        // Import Customers (doesn't include tags)
        importCustomers(config);

        // Import Customer Tags
        importCustomerTags(config);

        // Import Customer Tags For Customer
        importCustomerTagsForCusts(config);

        // Import Expressions
        importExpressions(config);

        // Import Languages
        importLanguages(config);

        // Import Order Statuses
        importOrderStatuses(config);

        // Import Tag Groups
        importTagGroups(config);

        // Import Tags
        importTags(config);

        // Import Tag Group To Tags
        importTagGroupToTags(config);

        // Import Geo Zones
        importGeoZones(config);

        // Import Zones
        importZones(config);

        // Import Sub Zones
        importSubZones(config);

        // Import Messages
        importMessages(config);

        // Import Manufacturers
        importManufacturers(config);

        // Import Tax Classes
        importTaxClasses(config);

        // Import Tax Rates
        importTaxRates(config);

        // Import Categories
        importCategories(config);

        // Import Categories To Tag Groups
        importCategoriesToTagGroups(config);

        // Import Products
        importProducts(config);

        // Import Options
        importProductOptions(config);

        // Import Option Values
        importProductOptionValues(config);

        // Import Products to Stores
        importProductsToStores(config);

        // Import Orders
        importOrders(config);

        // Import WishLists
        importWishLists(config);

        // Import Digital Downloads
        importDigitalDownloads(config);

        // Reached only when every section finished. The first exception stops the rest, leaving
        // the records of earlier sections in the database.
        if (log.isInfoEnabled()) {
            log.info("Import completed successfully");
        }
    }

    /**
     * Ensures that the configuration elements are correctly set
     * 
     * @param config
     * @throws KKException
     * @throws KKAdminException
     */
    private void validateConfig(ImportConfig config) throws KKException, KKAdminException {

        // Checked here because the validate call below would otherwise throw a
        // NullPointerException instead of a KKException.
        if (config == null) {
            throw new KKException("ImportConfig cannot be set to null");
        }

        // Runs before any section, so a configuration it rejects inserts nothing.
        config.validate();
    }

    /**
     * Import Address Formats. Gated by the countries flag, as in the export.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importAddressFormats(ImportConfig config) throws KKAdminException, JAXBException {

        // Checked before any logging or file access, so a section switched off does not look for
        // its file at all.
        if (!config.getData().isCountries()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Address Formats");
        }

        AdminAddressFormatXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.ADDRESS_FORMAT_FILE_NAME), AdminAddressFormatXML.class);
        // Null when the file is absent, or when it holds no records array; in both cases nothing
        // is inserted and no count is logged.
        if (xmlData == null || xmlData.getAddressFormats() == null) {
            return;
        }

        for (AdminAddressFormat record : xmlData.getAddressFormats()) {
            // Nothing here checks for a duplicate id; any exception the engine throws for a record
            // ends the import with part of this section stored.
            config.getEng().insertAddressFormat(record);
        }
        // Reached only when every insert of the section succeeded.
        logImported(xmlData.getAddressFormats().length, "Address Formats");
    }

    /**
     * Import IPN History
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importIpnHistories(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isIpnHistory()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import IPN History");
        }

        AdminIpnHistoryXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.IPN_HISTORY_FILE_NAME), AdminIpnHistoryXML.class);
        if (xmlData == null || xmlData.getIpnHistories() == null) {
            return;
        }

        for (AdminIpnHistory record : xmlData.getIpnHistories()) {
            config.getEng().insertIpnHistory(record);
        }
        logImported(xmlData.getIpnHistories().length, "IPN History records");
    }

    /**
     * Import the audit records from every file in the audit folder
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importAudit(ImportConfig config) throws IOException, KKAdminException,
            JAXBException {

        if (!config.getData().isAudit()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Audit");
        }

        int importCount = 0;
        for (File file : listXmlFiles(new File(config.getRootDir(),
                BaseConfig.AUDIT_PATH_NAME))) {
            AdminAuditXML xmlData = readFile(file, AdminAuditXML.class);
            // A file with no records array is skipped without a warning and adds nothing to the
            // count.
            if (xmlData == null || xmlData.getAudits() == null) {
                continue;
            }

            for (AdminAudit record : xmlData.getAudits()) {
                config.getEng().insertAudit(record);
            }
            // The count sums the records of every file read so far and is logged once, after the
            // last file.
            importCount += xmlData.getAudits().length;
        }
        logImported(importCount, "audit records");
    }

    /**
     * Import Configuration Groups
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importConfigurationGroups(ImportConfig config) throws KKAdminException,
            JAXBException {

        if (!config.getData().isConfigurationGroups()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Configuration Groups");
        }

        AdminConfigurationGroupXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CONFIGURATION_GROUPS_FILE_NAME), AdminConfigurationGroupXML.class);
        if (xmlData == null || xmlData.getConfigurationGroups() == null) {
            return;
        }

        for (AdminConfigurationGroup record : xmlData.getConfigurationGroups()) {
            config.getEng().insertConfigurationGroup(record);
        }
        logImported(xmlData.getConfigurationGroups().length, "Configuration Groups");
    }

    /**
     * Import Configurations
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importConfigurations(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isConfigurations()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Configurations");
        }

        AdminConfigurationXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CONFIGURATIONS_FILE_NAME), AdminConfigurationXML.class);
        if (xmlData == null || xmlData.getConfigurations() == null) {
            return;
        }

        for (KKConfiguration record : xmlData.getConfigurations()) {
            config.getEng().insertConfiguration(record);
        }
        logImported(xmlData.getConfigurations().length, "Configurations");
    }

    /**
     * Import the Countries
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCountries(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isCountries()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Countries");
        }

        AdminCountryXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.COUNTRY_FILE_NAME), AdminCountryXML.class);
        if (xmlData == null || xmlData.getCountries() == null) {
            return;
        }

        for (AdminCountry record : xmlData.getCountries()) {
            config.getEng().insertCountry(record);
        }
        logImported(xmlData.getCountries().length, "Countries");
    }

    /**
     * Import Content
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importContent(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isContent()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Content");
        }

        // The export writes this file even when it found no content, so the array may be null.
        AdminContentXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CONTENT_FILE_NAME), AdminContentXML.class);
        if (xmlData == null || xmlData.getContent() == null) {
            return;
        }

        for (AdminContent record : xmlData.getContent()) {
            config.getEng().insertContent(record);
        }
        logImported(xmlData.getContent().length, "Content records");
    }

    /**
     * Import Content Types
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importContentTypes(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isContentTypes()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Content Types");
        }

        AdminContentTypeXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CONTENT_TYPES_FILE_NAME), AdminContentTypeXML.class);
        if (xmlData == null || xmlData.getContentTypes() == null) {
            return;
        }

        for (AdminContentType record : xmlData.getContentTypes()) {
            config.getEng().insertContentType(record);
        }
        logImported(xmlData.getContentTypes().length, "Content Types");
    }

    /**
     * Import Coupons
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCoupons(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isCoupons()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Coupons");
        }

        AdminCouponXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.COUPON_FILE_NAME), AdminCouponXML.class);
        if (xmlData == null || xmlData.getCoupons() == null) {
            return;
        }

        for (AdminCoupon record : xmlData.getCoupons()) {
            config.getEng().insertCoupon(record);
        }
        logImported(xmlData.getCoupons().length, "Coupons");
    }

    /**
     * Import Customer Groups
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCustomerGroups(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isCustomerGroups()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Customer Groups");
        }

        AdminCustomerGroupXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CUST_GROUPS_FILE_NAME), AdminCustomerGroupXML.class);
        if (xmlData == null || xmlData.getCustomerGroups() == null) {
            return;
        }

        for (AdminCustomerGroup record : xmlData.getCustomerGroups()) {
            config.getEng().insertCustomerGroup(record);
        }
        logImported(xmlData.getCustomerGroups().length, "Customer Groups");
    }

    /**
     * Import the Currencies. Gated by the countries flag, as in the export.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCurrencies(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isCountries()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Currencies");
        }

        AdminCurrencyXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CURRENCY_FILE_NAME), AdminCurrencyXML.class);
        if (xmlData == null || xmlData.getCurrencies() == null) {
            return;
        }

        for (AdminCurrency record : xmlData.getCurrencies()) {
            config.getEng().insertCurrency(record);
        }
        logImported(xmlData.getCurrencies().length, "Currencies");
    }

    /**
     * Import the Customers, one file each. The default address and product notifications are held
     * inside each customer record and are stored with it.
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCustomers(ImportConfig config) throws IOException, KKAdminException,
            JAXBException {

        if (!config.getData().isCustomers()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Customers");
        }

        int importCount = 0;
        for (File file : listXmlFiles(new File(config.getRootDir(),
                BaseConfig.CUSTOMERS_PATH_NAME))) {
            AdminCustomerXML xmlData = readFile(file, AdminCustomerXML.class);
            // A file with no customer is logged and skipped; it does not end the import.
            if (xmlData == null || xmlData.getCustomer() == null) {
                log.warn("No Customer found in " + file.getAbsolutePath());
                continue;
            }

            config.getEng().insertCustomer(xmlData.getCustomer());
            // Counts only files whose customer was inserted, so skipped files are left out of the
            // logged total.
            importCount++;
        }
        logImported(importCount, "Customers");
    }

    /**
     * Import Customer Tags
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCustomerTags(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isCustomerTags()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Customer Tags");
        }

        AdminCustomerTagXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CUSTOMER_TAGS_FILE_NAME), AdminCustomerTagXML.class);
        if (xmlData == null || xmlData.getCustomerTags() == null) {
            return;
        }

        for (AdminCustomerTag record : xmlData.getCustomerTags()) {
            config.getEng().insertCustomerTag(record);
        }
        logImported(xmlData.getCustomerTags().length, "Customer Tags");
    }

    /**
     * Import the Customer Tags of each customer. Each file is named after its customer's id, e.g.
     * cust_tags_per_cust/7.xml holds the tags of customer 7.
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCustomerTagsForCusts(ImportConfig config) throws IOException,
            KKAdminException, JAXBException {

        // doImport runs this after customers and customer tags, so both the customer of each file
        // and its tags are stored first.
        if (!config.getData().isCustomerTagsForCusts()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Customer Tags For Customers");
        }

        int importCount = 0;
        for (File file : listXmlFiles(new File(config.getRootDir(),
                BaseConfig.CUSTOMER_TAGS_PER_CUST_PATH_NAME))) {
            String name = file.getName();
            int customerId;
            try {
                // The last four characters are the ".xml" that listXmlFiles filtered on, so
                // "7.xml" gives "7" and customer 7. "007.xml" also gives 7 and "-3.xml" gives -3,
                // while "7a.xml", or a number past Integer.MAX_VALUE, throws here.
                customerId = Integer.parseInt(name.substring(0, name.length() - ".xml".length()));
            } catch (NumberFormatException e) {
                // The name is parsed before the file is read, so a badly named file ends the whole
                // import even when it holds no tags; sections already run stay in the database.
                throw new KKAdminException("The name of " + file.getAbsolutePath()
                        + " is not a customer id", e);
            }

            // Every tag in this file is tied to the id parsed from the file name, whatever the
            // records inside hold.
            AdminCustomerTagsPerCustXML xmlData = readFile(file, AdminCustomerTagsPerCustXML.class);
            if (xmlData == null || xmlData.getCustomerTags() == null) {
                continue;
            }

            for (AdminCustomerTag record : xmlData.getCustomerTags()) {
                config.getEng().insertCustomerTagForCustomer(customerId, record);
            }
            importCount += xmlData.getCustomerTags().length;
        }
        logImported(importCount, "Customer Tags for Customers");
    }

    /**
     * Import Expressions. The variables are held inside each expression and are stored with it.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importExpressions(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isExpressions()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Expressions");
        }

        AdminExpressionXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.EXPRESSIONS_FILE_NAME), AdminExpressionXML.class);
        if (xmlData == null || xmlData.getExpressions() == null) {
            return;
        }

        for (AdminExpression record : xmlData.getExpressions()) {
            config.getEng().insertExpression(record);
        }
        logImported(xmlData.getExpressions().length, "Expressions");
    }

    /**
     * Import the Languages
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importLanguages(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isLanguages()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Languages");
        }

        AdminLanguageXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.LANGUAGE_FILE_NAME), AdminLanguageXML.class);
        if (xmlData == null || xmlData.getLanguages() == null) {
            return;
        }

        for (AdminLanguage record : xmlData.getLanguages()) {
            config.getEng().insertLanguage(record);
        }
        logImported(xmlData.getLanguages().length, "Languages");
    }

    /**
     * Import order status names. Gated by the countries flag, as in the export.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importOrderStatuses(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isCountries()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Order Statuses");
        }

        AdminOrderStatusXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.ORDER_STATUSES_FILE_NAME), AdminOrderStatusXML.class);
        if (xmlData == null || xmlData.getOrderStatusNames() == null) {
            return;
        }

        for (AdminOrderStatusName record : xmlData.getOrderStatusNames()) {
            config.getEng().insertOrderStatusName(record);
        }
        logImported(xmlData.getOrderStatusNames().length, "Order Statuses");
    }

    /**
     * Import Tag Groups. The category ids are held inside each tag group and are stored with it.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importTagGroups(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isTagGroups()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Tag Groups");
        }

        AdminTagGroupXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.TAG_GROUPS_FILE_NAME), AdminTagGroupXML.class);
        if (xmlData == null || xmlData.getTagGroups() == null) {
            return;
        }

        for (AdminTagGroup record : xmlData.getTagGroups()) {
            config.getEng().insertTagGroup(record);
        }
        logImported(xmlData.getTagGroups().length, "Tag Groups");
    }

    /**
     * Import Tags
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importTags(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isTags()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Tags");
        }

        AdminTagXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.TAGS_FILE_NAME), AdminTagXML.class);
        if (xmlData == null || xmlData.getTags() == null) {
            return;
        }

        for (AdminTag record : xmlData.getTags()) {
            config.getEng().insertTag(record);
        }
        logImported(xmlData.getTags().length, "Tags");
    }

    /**
     * Import Tag Group To Tags
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importTagGroupToTags(ImportConfig config) throws KKAdminException, JAXBException {

        // doImport runs this after tag groups and tags, the two sides each record links; keep it
        // after both.
        if (!config.getData().isTagGroupToTags()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Tag Group To Tags");
        }

        AdminTagGroupToTagXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.TAG_GROUPS_TO_TAGS_FILE_NAME), AdminTagGroupToTagXML.class);
        if (xmlData == null || xmlData.getTagGroupToTags() == null) {
            return;
        }

        for (AdminTagGroupToTag record : xmlData.getTagGroupToTags()) {
            config.getEng().insertTagGroupToTag(record);
        }
        logImported(xmlData.getTagGroupToTags().length, "Tag Group To Tags");
    }

    /**
     * Import Geo Zones
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importGeoZones(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isGeoZones()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Geo Zones");
        }

        AdminGeoZoneXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.GEO_ZONES_FILE_NAME), AdminGeoZoneXML.class);
        if (xmlData == null || xmlData.getGeoZones() == null) {
            return;
        }

        for (AdminGeoZone record : xmlData.getGeoZones()) {
            config.getEng().insertGeoZone(record);
        }
        logImported(xmlData.getGeoZones().length, "Geo Zones");
    }

    /**
     * Import Zones
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importZones(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isZones()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Zones");
        }

        AdminZoneXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.ZONES_FILE_NAME), AdminZoneXML.class);
        if (xmlData == null || xmlData.getZones() == null) {
            return;
        }

        for (AdminZone record : xmlData.getZones()) {
            config.getEng().insertZone(record);
        }
        logImported(xmlData.getZones().length, "Zones");
    }

    /**
     * Import Sub Zones. The file holds AdminZonesToGeoZones records; each is copied field by field
     * into a new AdminSubZone, the inverse of the conversion in the export.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importSubZones(ImportConfig config) throws KKAdminException, JAXBException {

        // doImport runs this after geo zones and zones, the two sides each record links; keep it
        // after both.
        if (!config.getData().isSubZones()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Sub Zones");
        }

        AdminZonesToGeoZonesXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.SUB_ZONES_FILE_NAME), AdminZonesToGeoZonesXML.class);
        if (xmlData == null || xmlData.getZonesToGeoZones() == null) {
            return;
        }

        // Only the six fields copied below reach the database; any other field of the file record
        // is dropped.
        for (AdminZonesToGeoZones ztgz : xmlData.getZonesToGeoZones()) {
            AdminSubZone subZone = new AdminSubZone();
            // The association id is copied so the sub zone keeps the id it had in the file.
            subZone.setAssociationId(ztgz.getAssociationId());
            subZone.setDateAdded(ztgz.getDateAdded());
            subZone.setGeoZoneId(ztgz.getGeoZoneId());
            subZone.setLastModified(ztgz.getLastModified());
            subZone.setZoneCountryId(ztgz.getZoneCountryId());
            subZone.setZoneId(ztgz.getZoneId());
            config.getEng().insertSubZone(subZone);
        }
        logImported(xmlData.getZonesToGeoZones().length, "Sub Zones");
    }

    /**
     * Import Messages
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importMessages(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isMessages()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Messages");
        }

        AdminMessagesXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.MESSAGES_FILE_NAME), AdminMessagesXML.class);
        if (xmlData == null || xmlData.getMessages() == null) {
            return;
        }

        for (AdminKkMsg record : xmlData.getMessages()) {
            config.getEng().insertMessage(record);
        }
        logImported(xmlData.getMessages().length, "Messages");
    }

    /**
     * Import Manufacturers
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importManufacturers(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isManufacturers()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Manufacturers");
        }

        AdminManufacturerXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.MANUFACTURER_FILE_NAME), AdminManufacturerXML.class);
        if (xmlData == null || xmlData.getManufacturers() == null) {
            return;
        }

        for (AdminManufacturer record : xmlData.getManufacturers()) {
            config.getEng().insertManufacturer(record);
        }
        logImported(xmlData.getManufacturers().length, "Manufacturers");
    }

    /**
     * Import Tax Classes
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importTaxClasses(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isTaxClasses()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Tax Classes");
        }

        AdminTaxClassXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.TAX_CLASSES_FILE_NAME), AdminTaxClassXML.class);
        if (xmlData == null || xmlData.getTaxClasses() == null) {
            return;
        }

        for (AdminTaxClass record : xmlData.getTaxClasses()) {
            config.getEng().insertTaxClass(record);
        }
        logImported(xmlData.getTaxClasses().length, "Tax Classes");
    }

    /**
     * Import Tax Rates
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importTaxRates(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isTaxRates()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Tax Rates");
        }

        AdminTaxRateXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.TAX_RATES_FILE_NAME), AdminTaxRateXML.class);
        if (xmlData == null || xmlData.getTaxRates() == null) {
            return;
        }

        for (AdminTaxRate record : xmlData.getTaxRates()) {
            config.getEng().insertTaxRate(record);
        }
        logImported(xmlData.getTaxRates().length, "Tax Rates");
    }

    /**
     * Import Categories. The export lists every parent before its children, so inserting in file
     * order stores each parent first.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCategories(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isCategories()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Categories");
        }

        AdminCategoryXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CATEGORIES_FILE_NAME), AdminCategoryXML.class);
        if (xmlData == null || xmlData.getCategories() == null) {
            return;
        }

        for (AdminCategory record : xmlData.getCategories()) {
            config.getEng().insertCategory(record);
        }
        logImported(xmlData.getCategories().length, "Categories");
    }

    /**
     * Import Categories to Tag Groups
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importCategoriesToTagGroups(ImportConfig config) throws KKAdminException,
            JAXBException {

        // doImport runs this after categories and tag groups, the two sides each record links;
        // keep it after both.
        if (!config.getData().isCategoriesToTagGroups()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Categories to Tag Groups");
        }

        AdminCategoryToTagGroupXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.CATEGORIES_TO_TAG_GROUPS_FILE_NAME), AdminCategoryToTagGroupXML.class);
        if (xmlData == null || xmlData.getCategoryToTagGroups() == null) {
            return;
        }

        for (AdminCategoryToTagGroup record : xmlData.getCategoryToTagGroups()) {
            config.getEng().insertCategoryToTagGroup(record);
        }
        logImported(xmlData.getCategoryToTagGroups().length, "Categories to Tag Groups");
    }

    /**
     * Import the Products, one file each, with their related products, reviews and tags
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importProducts(ImportConfig config) throws IOException, KKAdminException,
            JAXBException {

        if (!config.getData().isProducts()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Products");
        }

        int importCount = 0;
        for (File file : listXmlFiles(new File(config.getRootDir(),
                BaseConfig.PRODUCTS_PATH_NAME))) {
            AdminProductXML prodX = readFile(file, AdminProductXML.class);
            // A file with no product is logged and skipped; none of its lists are read.
            if (prodX == null || prodX.getProduct() == null) {
                log.warn("No Product found in " + file.getAbsolutePath());
                continue;
            }

            importFullProduct(config, prodX);
            importCount++;
        }
        logImported(importCount, "Products");
    }

    /**
     * Stores one product and then the lists that came with it. Each list is imported under the
     * flag that getFullProduct in the export reads it under, and with the same relation type.
     * 
     * @param config
     * @param prodX
     * @throws KKAdminException
     */
    private void importFullProduct(ImportConfig config, AdminProductXML prodX)
            throws KKAdminException {
        KKAdminIf eng = config.getEng();
        XmlIoDataConfig data = config.getData();
        // Taken from the file record before the insert. The related products, reviews and tags
        // below are all stored against this id, so they rely on the insert keeping the id it was
        // given.
        int productId = prodX.getProduct().getId();

        // The product goes in before the entries below, which refer to it by its id.
        eng.insertProduct(prodX.getProduct());

        // Each list is imported only under its own flag, even when the file holds it; a list the
        // file carries under a flag that is now off is skipped.
        if (data.isBundledProducts()) {
            insertRelatedProducts(eng, productId, BUNDLED, prodX.getBundledProducts());
        }

        if (data.isUpSellProducts()) {
            insertRelatedProducts(eng, productId, UP_SELL, prodX.getUpSellProducts());
        }

        if (data.isCrossSellProducts()) {
            insertRelatedProducts(eng, productId, CROSS_SELL, prodX.getCrossSellProducts());
        }

        if (data.isAccessoryProducts()) {
            insertRelatedProducts(eng, productId, ACCESSORY, prodX.getAccessoryProducts());
        }

        if (data.isDependentProducts()) {
            insertRelatedProducts(eng, productId, DEPENDENT, prodX.getDependentProducts());
        }

        // Reviews and tags have no helper like insertRelatedProducts, so the null check sits here;
        // a null array means the file held none.
        if (data.isReviews() && prodX.getReviews() != null) {
            for (AdminReview review : prodX.getReviews()) {
                eng.insertReview(productId, review);
            }
        }

        if (data.isProductTags() && prodX.getProductTags() != null) {
            for (AdminTag tag : prodX.getProductTags()) {
                eng.insertTagForProduct(productId, tag);
            }
        }
    }

    /**
     * Stores each of the related products as related to the product by the relation type. A null
     * array stores nothing.
     * 
     * @param eng
     * @param productId
     * @param relationType
     * @param relatedProducts
     * @throws KKAdminException
     */
    private void insertRelatedProducts(KKAdminIf eng, int productId, int relationType,
            AdminProduct[] relatedProducts) throws KKAdminException {
        // Null when the file holds no list of this type.
        if (relatedProducts == null) {
            return;
        }

        for (AdminProduct related : relatedProducts) {
            eng.insertRelatedProduct(productId, relationType, related);
        }
    }

    /**
     * Import Product Options
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importProductOptions(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isProductOptions()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Product Options");
        }

        AdminProductOptionXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.PROD_OPTIONS_FILE_NAME), AdminProductOptionXML.class);
        if (xmlData == null || xmlData.getProductOptions() == null) {
            return;
        }

        for (AdminProductOption record : xmlData.getProductOptions()) {
            config.getEng().insertProductOption(record);
        }
        logImported(xmlData.getProductOptions().length, "Product Options");
    }

    /**
     * Import Product Option Values. Gated by the product options flag, as in the export.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importProductOptionValues(ImportConfig config) throws KKAdminException,
            JAXBException {

        // doImport runs this right after product options, under the same flag, so the options are
        // stored before their values.
        if (!config.getData().isProductOptions()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Product Option Values");
        }

        AdminProductOptionValueXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.PROD_OPTION_VALUES_FILE_NAME), AdminProductOptionValueXML.class);
        if (xmlData == null || xmlData.getProductOptionValues() == null) {
            return;
        }

        for (AdminProductOptionValue record : xmlData.getProductOptionValues()) {
            config.getEng().insertProductOptionValue(record);
        }
        logImported(xmlData.getProductOptionValues().length, "Product Option Values");
    }

    /**
     * Import the ProductsToStores entries
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importProductsToStores(ImportConfig config) throws KKAdminException,
            JAXBException {

        if (!config.getData().isProductsToStores()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import ProductsToStores");
        }

        AdminProductsToStoresXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.PRODUCTS_TO_STORES_FILE_NAME), AdminProductsToStoresXML.class);
        if (xmlData == null || xmlData.getProductsToStores() == null) {
            return;
        }

        for (AdminProductToStore record : xmlData.getProductsToStores()) {
            config.getEng().insertProductToStore(record);
        }
        logImported(xmlData.getProductsToStores().length, "ProductsToStores");
    }

    /**
     * Import the Orders, one file each. The card fields are stored as the file holds them, which is
     * encrypted with the order's own key.
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importOrders(ImportConfig config) throws IOException, KKAdminException,
            JAXBException {

        if (!config.getData().isOrders()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Orders");
        }

        int importCount = 0;
        for (File file : listXmlFiles(new File(config.getRootDir(),
                BaseConfig.ORDERS_PATH_NAME))) {
            AdminOrderXML xmlData = readFile(file, AdminOrderXML.class);
            // A file with no order is logged and skipped; it does not end the import.
            if (xmlData == null || xmlData.getOrder() == null) {
                log.warn("No Order found in " + file.getAbsolutePath());
                continue;
            }

            config.getEng().insertOrder(xmlData.getOrder());
            importCount++;
        }
        logImported(importCount, "Orders");
    }

    /**
     * Import WishLists, each with its items
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importWishLists(ImportConfig config) throws KKAdminException, JAXBException {

        if (!config.getData().isWishLists()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import WishLists");
        }

        AdminWishListXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.WISHLISTS_FILE_NAME), AdminWishListXML.class);
        if (xmlData == null || xmlData.getWishLists() == null) {
            return;
        }

        for (AdminWishList record : xmlData.getWishLists()) {
            config.getEng().insertWishList(record);
        }
        logImported(xmlData.getWishLists().length, "WishLists");
    }

    /**
     * Imports the digital download records. Gated by the IPN history flag, as in the export.
     * 
     * @param config
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void importDigitalDownloads(ImportConfig config) throws KKAdminException,
            JAXBException {

        if (!config.getData().isIpnHistory()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Import Digital Downloads");
        }

        AdminDigitalDownloadXML xmlData = readFile(new File(config.getRootDir(),
                BaseConfig.DIGITAL_DOWNLOADS_FILE_NAME), AdminDigitalDownloadXML.class);
        if (xmlData == null || xmlData.getDigDownloads() == null) {
            return;
        }

        for (AdminDigitalDownload record : xmlData.getDigDownloads()) {
            config.getEng().insertDigitalDownload(record);
        }
        logImported(xmlData.getDigDownloads().length, "Digital Download records");
    }

    /**
     * Unmarshals one XML file into its wrapper class.
     * 
     * @param file
     *            the file to read
     * @param wrapperClass
     *            the class the file was marshalled from
     * @return the wrapper read from the file, or null when the file is not present
     * @throws JAXBException
     */
    private <T> T readFile(File file, Class<T> wrapperClass) throws JAXBException {
        // False for a missing path and for a folder of that name; the caller returns on null, so
        // nothing is inserted and no count is logged. With a null root directory, new File(null,
        // name) is just the name, read relative to the working directory.
        if (!file.isFile()) {
            if (log.isInfoEnabled()) {
                log.info("File not found, nothing imported from: " + file.getAbsolutePath());
            }
            return null;
        }

        if (log.isDebugEnabled()) {
            log.debug("Import from " + file.getAbsolutePath());
        }

        // A new unmarshaller for each file, as JAXB unmarshallers are not thread-safe and are not
        // meant to be shared.
        Unmarshaller unmarshaller = JAXBContextMgr.getContext(wrapperClass).createUnmarshaller();
        // A file that is not well-formed, or whose root element does not map to wrapperClass,
        // fails here; the exception ends the whole import and leaves earlier sections in the
        // database.
        return wrapperClass.cast(unmarshaller.unmarshal(file));
    }

    /**
     * Lists the .xml files of a folder, sorted by file name so that every run reads them in the
     * same order.
     * 
     * @param dir
     *            the folder to list
     * @return the files found, or an empty array when the folder is not present
     * @throws IOException
     *             if the folder is present but cannot be listed
     */
    private File[] listXmlFiles(File dir) throws IOException {
        // False both for a missing path and for a plain file of that name; either way the section
        // imports nothing.
        if (!dir.isDirectory()) {
            if (log.isInfoEnabled()) {
                log.info("Directory not found, nothing imported from: " + dir.getAbsolutePath());
            }
            // An empty array lets the caller's loop run zero times and log 0 records imported.
            return new File[0];
        }

        // The suffix test is case-sensitive, so "7.XML" is skipped, and subfolders are never
        // entered.
        File[] files = dir.listFiles(f -> f.isFile() && f.getName().endsWith(".xml"));
        // listFiles returns null rather than throwing when the folder exists but cannot be listed;
        // this is turned into an IOException so a failed listing is not taken for an empty folder.
        if (files == null) {
            throw new IOException("Problems listing directory: " + dir.getAbsolutePath());
        }

        // Sorted as text, not as numbers: "10.xml" comes before "2.xml". The order only makes runs
        // repeatable; it does not follow ids.
        Arrays.sort(files, Comparator.comparing(File::getName));
        return files;
    }

    /**
     * Logs how many records of a section were imported
     * 
     * @param count
     * @param what
     *            the name of the records, e.g. "Countries"
     */
    private void logImported(int count, String what) {
        if (log.isInfoEnabled()) {
            // Sections read from one file log nothing when it is absent, while folder sections
            // always log a count, 0 included.
            log.info(count + " " + what + " imported");
        }
    }
}
