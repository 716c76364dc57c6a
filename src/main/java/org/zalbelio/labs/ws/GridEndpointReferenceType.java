package org.zalbelio.labs.ws;

import java.io.Serializable;

import org.apache.commons.lang.RandomStringUtils;

/**
 * Endpoint reference holding only the url and taskId fields.
 */
public class GridEndpointReferenceType implements Serializable {

	private static final long serialVersionUID = 1101859250012275534L;

	// the unique id to track this job
	private String taskId = null;

	// the url the client will connect to
	String url = null;

	/**
	 * This constructor always throws. Only the url constructor gives a usable instance.
	 */
	public GridEndpointReferenceType() {
		// supress default no arg constructor
		throw new UnsupportedOperationException(
				"Cannot instantiate no-arg constructor explicitly.  This is for standard java beans convention only.");
	}

	/**
	 * constructor takes a url to define the service it connects to
	 * 
	 * @param url
	 */
	public GridEndpointReferenceType(String url) {
		// generate a random 9-letter task id
		this.taskId = RandomStringUtils.randomAlphabetic(9);
		// The url is stored as given. ServiceExecuterThread takes the text after its last '/' as
		// the service name.
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The id is nine random letters from a-z and A-Z, drawn at construction and never checked for
	 * uniqueness.
	 */
	public String getTaskId() {
		return taskId;
	}

}
