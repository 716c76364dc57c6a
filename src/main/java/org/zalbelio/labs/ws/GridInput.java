/*
 * Serializable request bean carrying a list of serializable input objects, plus a version, an
 * endpoint reference and the class the result should be converted to.
 */
package org.zalbelio.labs.ws;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Standard bean carrying the service input.
 */
public class GridInput implements Serializable  {


	private static final long serialVersionUID = 1L;

  	/**
  	 * Created empty with the bean and never replaced; getServiceInput returns this same list, so
  	 * callers can change it directly.
  	 */
  	private List<Serializable> serviceInputList = new ArrayList<Serializable>();
  	
  	private String version = null;
  	private GridEndpointReferenceType gridEndpointReferenceType = null;
  	private Class returnTypeBisonClazz = null;

	public GridEndpointReferenceType getGridEndpointReferenceType() {
		return gridEndpointReferenceType;
	}

	public void setGridEndpointReferenceType(GridEndpointReferenceType gridEndpointReferenceType) {
		this.gridEndpointReferenceType = gridEndpointReferenceType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<Serializable> getServiceInput() {
		return serviceInputList;
	}

	/**
	 * Inputs keep their insertion order, and duplicates are kept.
	 */
	public void addToServiceInputList(Serializable serviceInputObject) {
		serviceInputList.add(serviceInputObject);
	}

	public Class getReturnTypeBisonClazz() {
		return returnTypeBisonClazz;
	}

	public void setReturnTypeBisonClazz(Class returnTypeBisonClazz) {
		this.returnTypeBisonClazz = returnTypeBisonClazz;
	}

}
