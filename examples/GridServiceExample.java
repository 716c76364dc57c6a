/*
 * Sets up a result cache, runs one grid service call for the command-line arguments and prints
 * what the call produced. Arguments become the service inputs, the call runs on its own thread,
 * and its result is read from the cache under the endpoint's task id.
 */
import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

import org.zalbelio.labs.ws.GridEndpointReferenceType;
import org.zalbelio.labs.ws.GridInput;
import org.zalbelio.labs.ws.GridOutput;
import org.zalbelio.labs.ws.ServiceExecuterThread;
import org.zalbelio.labs.ws.codec.Base64;
import org.zalbelio.labs.ws.codec.CodecUtil;

/**
 * Runs a grid service call for the inputs given on the command line and prints the output map.
 */
public class GridServiceExample {

	public static void main(String[] args) throws Exception {
		CacheManager manager = CacheManager.create();
		// Ehcache arguments: at most 100 entries in memory, no disk overflow, eternal entries, so
		// results are not expired before they are read.
		Cache cache = new Cache("taskIdResultCache", 100, false, true, 0, 0);
		manager.addCache(cache);

		GridInput input = new GridInput();
		for (String arg : args) {
			input.addToServiceInputList(arg);
		}
		GridEndpointReferenceType epr = new GridEndpointReferenceType("http://localhost/services/EchoService");

		ServiceExecuterThread thread = new ServiceExecuterThread(epr, CodecUtil.serializeInput(input), cache);
		thread.start();
		// Joining first makes sure the thread has stored its result before the cache is read.
		thread.join();

		byte[] bytes = (byte[]) cache.get(epr.getTaskId()).getObjectValue();
		// The cached value is raw bytes, so they are turned into Base64 text because decodeOutput
		// takes text.
		GridOutput output = CodecUtil.decodeOutput(Base64.encode(bytes));
		System.out.println(output.getOutput());
		manager.shutdown();
	}
}
