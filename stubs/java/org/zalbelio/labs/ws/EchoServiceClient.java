/*
 * Stand-in: the remote grid service and its client can't be had here. This client does the
 * service's work in-process: it echoes each service input back in a GridOutput.
 */
package org.zalbelio.labs.ws;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;

import org.zalbelio.labs.ws.codec.CodecUtil;

public class EchoServiceClient implements GridServiceClient {

	private String url;

	public EchoServiceClient(String url) {
		this.url = url;
	}

	public String execute(byte[] BisonBytes) throws RemoteException {
		GridInput input = CodecUtil.deserializeInput(BisonBytes);
		GridOutput output = new GridOutput();
		List<Serializable> inputs = input.getServiceInput();
		for (int i = 0; i < inputs.size(); i++) {
			output.addToOutput(String.valueOf(i), inputs.get(i));
		}
		return CodecUtil.encodeOutput(output);
	}

	public Serializable convertResultToBison(Serializable resultData, Class returnTypeBisonClazz) throws RemoteException {
		if (returnTypeBisonClazz.isInstance(resultData)) {
			return resultData;
		}
		throw new RemoteException("Result is no " + returnTypeBisonClazz.getName() + " for " + url);
	}
}
