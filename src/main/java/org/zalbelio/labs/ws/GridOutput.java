/*
 * Serializable result bean holding named output objects with a version and an endpoint reference;
 * ServiceExecuterThread stores a failure here keyed by the exception class name.
 */
package org.zalbelio.labs.ws;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Standard bean carrying the service output, keyed by name.
 */
public class GridOutput implements Serializable {


	private static final long serialVersionUID = 1L;

  	private HashMap<String,Object> output = new HashMap<String, Object>();
   	private String version = null;
  	private GridEndpointReferenceType gridEndpointReferenceType = null;
  	
  	public GridEndpointReferenceType getGridEndpointReferenceType() {
		return gridEndpointReferenceType;
	}
	public void setGridEndpointReferenceType(GridEndpointReferenceType gridEndpointReferenceType) {
		this.gridEndpointReferenceType = gridEndpointReferenceType;
	}
	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<String, Object> getOutput() {
		return output;
	}
	/**
	 * put replaces any earlier object under the same name, so each key holds one entry.
	 */
	public void addToOutput(String className, Object object) {
		output.put(className, object);
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

}
