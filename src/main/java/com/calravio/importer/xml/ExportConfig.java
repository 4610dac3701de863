package com.calravio.importer.xml;

import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.blif.ExportConfigIf;

/**
 * Configuration used for an export 
 */
public class ExportConfig extends BaseConfig implements ExportConfigIf {

	/**
	 * Selects which parts of the data are exported; null until setData is called.
	 */
	XmlIoDataConfig data = null;

	/* (non-Javadoc)
	 * @see com.konakartadmin.blif.ExportConfigIf#getData()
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
