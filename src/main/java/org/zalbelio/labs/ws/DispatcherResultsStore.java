/*
 * Builds, once when the class is loaded, a shared map from service name to client class name out
 * of dispatcher.properties. The static initializer pairs the service.name and service.client lists
 * by position, so the nth service maps to the nth client. Any read failure, length mismatch or
 * empty entry throws a RuntimeException, which fails class initialization. ServiceExecuterThread
 * looks up the last segment of a service URL in this map to choose the class it instantiates.
 */
package org.zalbelio.labs.ws;

import java.util.HashMap;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DispatcherResultsStore will store the HashMap of client names by (service) URL
 * <P>
 */
public class DispatcherResultsStore {

    private static Log log = LogFactory.getLog(DispatcherResultsStore.class);
    /**
     * Keys are service names as they appear at the end of a URL; values are class names handed to
     * Class.forName.
     */
    public static HashMap<String, String> clientUrlClassMap = new HashMap<String, String>();
    private static String dispatcherProperties = "dispatcher.properties";

    static {
        PropertiesConfiguration config;
        try {
            config = new PropertiesConfiguration(dispatcherProperties);
        } catch (ConfigurationException e) {
            e.printStackTrace();
            throw new RuntimeException("Error reading properties file.");
        }
        String serviceNames[] = config.getStringArray("service.name");
        String clientNames[] = config.getStringArray("service.client");

        if (serviceNames == null || clientNames == null) {
            throw new RuntimeException(
                    "Properties for either the services or clients was null.");
        }

        // For example, three services and two clients abort with '# services: 3, # clients: 2'.
        if (serviceNames.length != clientNames.length) {
            throw new RuntimeException(
                    "Number of services and clients does not match.  # services: "
                            + serviceNames.length + ", # clients: "
                            + clientNames.length);
        }

        for (int i = 0; i < serviceNames.length; i++) {
            String serviceName = serviceNames[i];
            String clientName = clientNames[i];
            if (StringUtils.isEmpty(serviceName)
                    || StringUtils.isEmpty(clientName)) {
                throw new RuntimeException(
                        "Empty value for either service name or client name.  Values were: service name - "
                                + serviceName + ", client - " + clientName);
            }
            log.debug("key stored in map: " + serviceName);
            log.debug("value stored in map: " + clientName);
            // A repeated service name overwrites the earlier client, so the last pairing wins.
            clientUrlClassMap.put(serviceName, clientName);
        }
    }

}
