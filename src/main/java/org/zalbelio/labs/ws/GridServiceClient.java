package org.zalbelio.labs.ws;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * this defines the Grid Service client
 */
public interface GridServiceClient {
	
	/**
	 * executes the service with the encoded input
	 */
	public String execute(byte[] BisonBytes) throws java.rmi.RemoteException ;
	
	/**
	 * Method used for the client to turn the result into the needed data type
	 * 
	 * 
	 * @param resultData
	 * @param returnTypeBisonClazz
	 * @return the converted result
	 * @throws RemoteException
	 */
	public Serializable convertResultToBison(Serializable resultData, Class returnTypeBisonClazz ) throws java.rmi.RemoteException;


}
