/*
 * TLS socket factory for the Apache HTTP client that builds its sockets from its own SSLContext
 * rather than the parent's. One constructor builds that context from a given trust store; the
 * other takes a context that is already set up, as DataLoader does. Sockets layered over an
 * existing connection are checked against the host name with the configured verifier before they
 * are returned.
 */
package com.lorrono.covaipost.utils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomSSLSocketFactory extends SSLSocketFactory{
	/**
	 * Created when the object is built; the second constructor then replaces it with the caller's
	 * context.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");
	
	public CustomSSLSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		// The parent is still set up with the trust store, but both createSocket overrides below
		// use sslContext instead.
		super(truststore);
		
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(truststore);
		TrustManager[] tms = tmf.getTrustManagers();
		// Null key managers mean no client certificate is offered; the null random source leaves
		// the default in place.
		sslContext.init(null, tms, null);
	}
	
	public CustomSSLSocketFactory(SSLContext context) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableKeyException {
	    // The cast picks the KeyStore overload of the parent constructor, since a bare null would
	    // be ambiguous.
	    super((KeyStore)null);
	    sslContext = context;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		// Wraps an already-connected socket in TLS; autoClose decides whether closing the TLS
		// socket also closes the one underneath.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		try {
			// Uses the verifier set through setHostnameVerifier; a name mismatch surfaces as an
			// IOException.
			getHostnameVerifier().verify(host, sslSocket);
		} catch (IOException e) {
			try {
				sslSocket.close();
			} catch (Exception ignored) {
			}
			// The socket is closed before the error is rethrown, so a rejected connection is not
			// left open.
			throw e;
		}
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected TLS socket from the same context; connecting it is left to the
		// caller.
		return sslContext.getSocketFactory().createSocket();
	}
}
