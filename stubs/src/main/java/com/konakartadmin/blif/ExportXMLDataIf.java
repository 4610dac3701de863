// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.blif;

import com.calravio.app.KKException;
import com.konakartadmin.app.KKAdminException;

import java.io.IOException;

import javax.xml.bind.JAXBException;

/**
 * Stand-in for the admin engine's ExportXMLDataIf: the XML export that Xml_io runs.
 */
public interface ExportXMLDataIf {

    /**
     * Exports the sections that the configuration chooses to XML files under its root directory.
     * 
     * @param config
     * @throws KKException
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    void doExport(ExportConfigIf config) throws KKException, IOException, KKAdminException, JAXBException;
}
