package com.calravio.importer.xml;

import com.konakartadmin.app.XmlIoDataConfig;

/**
 * Configuration used for an import
 */
public class ImportConfig extends BaseConfig {

    /**
     * Selects which parts of the data are imported; null until setData is called.
     */
    XmlIoDataConfig data = null;

	/**
	 * @return the data
	 */
	public XmlIoDataConfig getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(XmlIoDataConfig data) {
		this.data = data;
	}

}
