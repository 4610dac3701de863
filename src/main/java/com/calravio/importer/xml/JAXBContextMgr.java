package com.calravio.importer.xml;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Caches one JAXBContext per class, keyed by canonical name, so each is built only once per JVM.
 */
public class JAXBContextMgr {
	/**
	 * Log object for this class
	 */
	protected static Log log = LogFactory.getLog(JAXBContextMgr.class);

	// Used to store JAXBContexts on a per class basis.
	// Access is only serialized while a context is being created.
	private  static ConcurrentHashMap<String, JAXBContext> jaxbContextMap = new ConcurrentHashMap<String, JAXBContext>();
	
	/**
	 * Lock object that serializes context creation. The same string literal may be shared with
	 * other code that locks on it.
	 */
	protected static String jaxbContextMutex = "JAXBContextMutex";
	
	/**
	 * The JAXBContext are stored at a class level. They are created once per JVM.
	 * 
	 * @param aClass
	 * @return
	 * @throws JAXBException
	 */
	public static JAXBContext getContext(Class<?> aClass)
			throws JAXBException {
		// This first lookup is not synchronized, so a cache hit takes no lock. The map is a
		// ConcurrentHashMap, so it may be read while another thread writes under the lock.
		JAXBContext jc = jaxbContextMap.get(aClass.getCanonicalName());
		// create the context if it is not already available in jaxbContextMap
		if (jc == null) {
			// need to lock this code the first time we create the jaxBContext
		synchronized (jaxbContextMutex)	{
			// for threads that were waiting to access the object
			// check first again the jaxBCOntextMap because the object may have been added
			// while this threads was waiting
			jc = jaxbContextMap.get(aClass.getCanonicalName());
			// Another thread may have created the context while this one waited for the lock.
			if (jc != null){
				return jc;
			}
			// create a context instance for that class
			jc = JAXBContext.newInstance(aClass);
			if (log.isInfoEnabled()){
				log.info("Created JAXBContext for " + aClass.getCanonicalName());
			}
			// Stored only after newInstance succeeds, so a JAXBException leaves no entry and the
			// next call tries again.
			jaxbContextMap.put(aClass.getCanonicalName(),jc);
		}
	}
	 // Holds either the context found on the first lookup or the one just created.
	 return jc;
	}
}
