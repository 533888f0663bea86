/*
 * Builds an Apache HttpClient whose https scheme on port 443 uses CustomSSLSocketFactory, backed
 * by a TLS context with the platform's default key and trust managers and the browser-compatible
 * host name verifier.
 */
package com.lorrono.covaipost.utils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

public class DataLoader {
	
	
	public HttpClient getSSLClient() throws ClientProtocolException, IOException, NoSuchAlgorithmException, KeyManagementException, URISyntaxException, KeyStoreException, UnrecoverableKeyException{
		SSLContext sslcontext = SSLContext.getInstance("TLS");
        // Null key and trust managers make the context fall back to the platform defaults.
        sslcontext.init(null, null, new SecureRandom());

        DefaultHttpClient httpClient = new DefaultHttpClient();
        SSLSocketFactory ssf = new CustomSSLSocketFactory(sslcontext);
        // This is the verifier that CustomSSLSocketFactory.createSocket calls after the TLS layer
        // is built.
        ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        ClientConnectionManager ccm = httpClient.getConnectionManager();
        SchemeRegistry sr = ccm.getSchemeRegistry();
        // Registering "https" replaces any earlier https scheme in this connection manager's
        // registry.
        sr.register(new Scheme("https", ssf, 443));
        // The new client shares the first client's connection manager and parameters, so it
        // inherits the https registration made just above.
        return new DefaultHttpClient(ccm, httpClient.getParams());
	}
}
