package org.zalbelio.labs.ws;

import java.rmi.RemoteException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.zalbelio.labs.ws.codec.Base64;
import org.zalbelio.labs.ws.codec.CodecUtil;

/**
 * Thread that executes a grid service call and stores the encoded result in
 * the task result cache under the task id.
 */
public class ServiceExecuterThread extends Thread {

	// used internally to track this task
	private GridEndpointReferenceType gridEpr;

	// cache for managing result objects that can be collected by client
	private Cache taskIdResultCache;

	// the encoded input for this task
	private byte[] encodedInput;

	private Log log = LogFactory.getLog(this.getClass());

	/**
	 * 
	 * @param gridEpr
	 * @param encodedInput
	 * @param taskIdResultCache
	 * @throws RemoteException
	 */
	public ServiceExecuterThread(GridEndpointReferenceType gridEpr,
			byte[] encodedInput, Cache taskIdResultCache) throws RemoteException {
		this.gridEpr = gridEpr;
		this.encodedInput = encodedInput;
		this.taskIdResultCache = taskIdResultCache;
	}

	@Override
	public void run() {
		log.info("Spawning grid service thread ...");
		try {
			// With null input the thread ends without storing anything, so no entry ever appears
			// for this task id.
			if (encodedInput == null)
				return;

			String url = this.gridEpr.getUrl();
			// the last token of the url is the service name, which is
			// mapped to the client class name
			String serviceName = url.substring(url.lastIndexOf("/") + 1, url.length());
			// An unmapped service gives null here, and Class.forName then throws. The client class
			// needs a constructor that takes the URL string.
			String clientClassName = DispatcherResultsStore.clientUrlClassMap
					.get(serviceName);

			// instantiate a client grid service
			GridServiceClient client = (GridServiceClient) Class.forName(
					clientClassName).getDeclaredConstructor(String.class)
					.newInstance(url);

			try {
				String resultString = client.execute(encodedInput);
				if (resultString == null) {
					// A null result is still stored, so the task id is present in the cache with a
					// null value.
					taskIdResultCache.put(new Element(gridEpr.getTaskId(), null));
				} else {
					byte[] resultObject = Base64.decode(resultString);
					taskIdResultCache.put(new Element(gridEpr.getTaskId(), resultObject));
				}

			} catch (Exception e) {
				// wrap the exception in an output map and store it as the result
				GridOutput out = new GridOutput();
				// Only the class name and message are kept. The new Exception carries neither the
				// cause nor the original stack trace.
				out.addToOutput(e.getClass().getName(), new Exception(
						e.getMessage()));
				// The encoded output is decoded to bytes so that error entries have the same form
				// as successful ones.
				byte[] resultObject = Base64.decode(CodecUtil.encodeOutput(out));
				taskIdResultCache.put(new Element(gridEpr.getTaskId(), resultObject));
				// The exception is rethrown after storing, so it is also printed and ends the
				// thread with a RuntimeException.
				throw e;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
