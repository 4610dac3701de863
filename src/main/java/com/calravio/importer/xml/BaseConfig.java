package com.calravio.importer.xml;

import com.calravio.app.KKException;
import com.konakartadmin.app.KKAdminException;
import com.konakartadmin.appif.KKAdminIf;

import java.io.File;

/**
 * Shared configuration handed to the XML import and export code: admin engine, session id, store
 * id, root directory and the file names used under that root. Call validate() after setting the
 * engine and session, since it also fills in the default language id.
 */
public class BaseConfig {


	/**
	 * Path within xml_io directory holding addressFormat XML files  
	 */
	protected final static String ADDRESS_FORMAT_FILE_NAME = "address_formats.xml";

	/**
	 * Path within xml_io directory holding the audit XML files 
	 */
	protected final static String AUDIT_PATH_NAME = "audit";
	
	/**
	 * Path within xml_io directory holding the category XML files 
	 */
	protected final static String CATEGORIES_FILE_NAME = "categories.xml";
	
	/**
	 * Path within xml_io directory holding the category-to-tag-group XML files 
	 */
	protected final static String CATEGORIES_TO_TAG_GROUPS_FILE_NAME = "categories_to_tag_groups.xml";
	
	/**
	 * Path within xml_io directory population the configuration group XML files 
	 */
	protected final static String CONFIGURATION_GROUPS_FILE_NAME = "configuration_groups.xml";
	
	/**
	 * Path within xml_io directory holding the content XML files 
	 */
	protected final static String CONTENT_FILE_NAME = "content.xml";
	
	/**
	 * Path within xml_io directory population the content type XML files 
	 */
	protected final static String CONTENT_TYPES_FILE_NAME = "content_types.xml";
	
	/**
	 * Path within xml_io directory holding the configuration XML files 
	 */
	protected final static String CONFIGURATIONS_FILE_NAME = "configurations.xml";
	
	/**
	 * Path within xml_io directory populating the Country XML files 
	 */
	protected final static String COUNTRY_FILE_NAME = "countries.xml";
	
	/**
	 * Path within xml_io directory populating the Coupon XML files 
	 */
	protected final static String COUPON_FILE_NAME = "coupons.xml";
	
	/**
	 * Path within xml_io directory holding the customer group XML files 
	 */
	protected final static String CUST_GROUPS_FILE_NAME = "customer_groups.xml";
	
	/**
	 * Path within xml_io directory holding the currency XML files 
	 */
	protected final static String CURRENCY_FILE_NAME = "currencies.xml";
	
	/**
	 * Path within xml_io directory holding the customer XML files 
	 */
	protected final static String CUSTOMERS_PATH_NAME = "customers";
	
	/**
	 * Path within xml_io directory holding the customer tag XML files 
	 */
	protected final static String CUSTOMER_TAGS_FILE_NAME = "customer_tags.xml";	
	
	/**
	 * Path within xml_io directory holding the customer-to-customer tag XML files 
	 */
	protected final static String CUSTOMER_TAGS_PER_CUST_PATH_NAME = "cust_tags_per_cust";
	
	/**
	 * Path within xml_io directory holding the digital download XML files 
	 */
	protected final static String DIGITAL_DOWNLOADS_FILE_NAME = "digital_downloads.xml";
	
	/**
	 * Path within xml_io directory holding the expression XML file 
	 */
	protected final static String EXPRESSIONS_FILE_NAME = "expressions.xml";
	
	/**
	 * Path within xml_io directory populating the GeoZone XML files 
	 */
	protected final static String GEO_ZONES_FILE_NAME = "geo_zones.xml";
	
	/**
	 * Path within xml_io directory holding the IPN history XML file 
	 */
	protected final static String IPN_HISTORY_FILE_NAME = "ipn_history.xml";

	/**
	 * Path within xml_io directory holding the Language XML file 
	 */
	protected final static String LANGUAGE_FILE_NAME = "languages.xml";

	/**
	 * Path within xml_io directory holding the Manufacturer XML files 
	 */
	protected final static String MANUFACTURER_FILE_NAME = "manufacturers.xml";
	
	/**
	 * Path within xml_io directory holding the Messages XML files 
	 */
	protected final static String MESSAGES_FILE_NAME = "messages.xml";
	
	/**
	 * Path within xml_io directory holding the Product Option XML files 
	 */
	protected final static String PROD_OPTIONS_FILE_NAME = "product_options.xml";
	
	/**
	 * Path within xml_io directory holding the Product Option Value XML files 
	 */
	protected final static String PROD_OPTION_VALUES_FILE_NAME = "product_option_values.xml";
	
	/**
	 * Path within xml_io directory holding the order XML files 
	 */
	protected final static String ORDERS_PATH_NAME = "orders";
	
	/**
	 * Path within xml_io directory populating the order status XML files 
	 */
	protected final static String ORDER_STATUSES_FILE_NAME = "order_statuses.xml";
	
	/**
	 * Path within xml_io directory holding the product XML files 
	 */
	protected final static String PRODUCTS_PATH_NAME = "products";
	
	/**
	 * Path within xml_io directory holding the products to stores XML files 
	 */
	protected final static String PRODUCTS_TO_STORES_FILE_NAME = "products_to_stores.xml";
	
	/**
	 * Path within xml_io directory populating the sub zones XML files 
	 */
	protected final static String SUB_ZONES_FILE_NAME = "sub_zones.xml";
	
	/**
	 * Path within xml_io directory holding the tag group XML files 
	 */
	protected final static String TAG_GROUPS_FILE_NAME = "tag_groups.xml";
	
	/**
	 * Path within xml_io directory holding the tag group-to-tag XML files 
	 */
	protected final static String TAG_GROUPS_TO_TAGS_FILE_NAME = "tag_groups_to_tags.xml";
	
	/**
	 * Path within xml_io directory populating the tag XML files 
	 */
	protected final static String TAGS_FILE_NAME = "tags.xml";	
	
	/**
	 * Path within xml_io directory populating the tag XML files 
	 */
	protected final static String TAG_FILE_NAME = "tags.xml";
	
	/**
	 * Path within xml_io directory populating the Tax Class XML files 
	 */
	protected final static String TAX_CLASSES_FILE_NAME = "tax_classes.xml";
	
	/**
	 * Path within xml_io directory populating the Tax Rate XML files 
	 */
	protected final static String TAX_RATES_FILE_NAME = "tax_rates.xml";
	
	/**
	 * Path within xml_io directory holding the wish list XML files 
	 */
	protected final static String WISHLISTS_FILE_NAME = "wishlists.xml";
	
	/**
	 * Path within xml_io directory populating the Zone XML files 
	 */
	protected final static String ZONES_FILE_NAME = "zones.xml";
	
	/**
	 * Admin engine used for every read and write; validate() rejects null.
	 */
	protected KKAdminIf eng;

	/**
	 * Explicit store id; while null, getStoreId() falls back to the engine config's store id.
	 */
	protected String storeId = null;

	/**
	 * Session id returned by login; validate() rejects null.
	 */
	protected String sessionId;

	/**
	 * Root directory that the file and path names above are resolved against.
	 */
	protected File rootDir = null;

	/**
	 * Stays -1 until validate() reads the engine's default language.
	 */
	protected int defaultLanguageId = -1;

	/**
	 * Validates that all fields have values. Throws a KKException if there is a
	 * problem
	 *
	 * @throws KKException
	 * @throws KKAdminException 
	 */
	public void validate() throws KKException, KKAdminException {
		// The engine is checked first because the checks after it call methods on it.
		if (getEng() == null) {
			throw new KKException("The Admin Engine instance in BaseConfig cannot be set to null");
		}

		if (getSessionId() == null) {
			throw new KKException("The SessionId in BaseConfig cannot be set to null");
		}

		// The shared-categories check below reads this config, so it must be non-null first.
		if (getEng().getEngConf() == null) {
			throw new KKException(
					"The Admin Engine's Config in BaseConfig cannot be set to null");
		}
		
		// Shared categories are only accepted together with shared products; main() applies the
		// same rule to the command-line flags.
		if (getEng().getEngConf().isCategoriesShared() && !getEng().getEngConf().isProductsShared()){
			throw new KKException(
			"The Admin Engine's Config is invalid. You cannot have shared categories without shared products");
		}

        // Runs only after every check has passed, so an invalid config never sets a language id.
        setDefaultLanguageId(getEng().getDefaultLanguage().getId());
	}

	/**
	 * @return the eng
	 */
	public KKAdminIf getEng() {
		return eng;
	}

	/**
	 * @param eng
	 *            the eng to set
	 */
	public void setEng(KKAdminIf eng) {
		this.eng = eng;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the rootDir
	 */
	public File getRootDir() {
		return rootDir;
	}

	/**
	 * @param rootDir
	 *            the rootDir to set
	 */
	public void setRootDir(File rootDir) {
		this.rootDir = rootDir;
	}

	/**
	 * @return the storeId
	 */
	public String getStoreId() {
		// With no explicit store id, the engine config's store id is used. Null is returned when
		// the engine or its config is missing or the lookup throws, so callers must handle null.
		if (storeId == null) {
			try {
				if (getEng() == null){
					return null;
				}
				
				if (getEng().getEngConf() == null){
					return null;
				}
				
				return getEng().getEngConf().getStoreId();
			} catch (KKAdminException e) {
				return null;
			}
		}
		// An explicit value set through setStoreId takes precedence over the engine config.
		return storeId;
	}

	/**
	 * @param storeId
	 *            the storeId to set
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * @return the defaultLanguageId
	 */
	public int getDefaultLanguageId() {
		return defaultLanguageId;
	}

	/**
	 * @param defaultLanguageId the defaultLanguageId to set
	 */
	public void setDefaultLanguageId(int defaultLanguageId) {
		this.defaultLanguageId = defaultLanguageId;
	}

}
