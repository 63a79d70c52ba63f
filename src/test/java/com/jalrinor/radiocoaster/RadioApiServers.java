/*
 * Starts a stream server and a radio API server on the shared data file once per test class,
 * handing the API the stream root and keeping the API's root URL in root for subclasses. Both
 * servers are stopped after the class.
 */
package com.jalrinor.radiocoaster;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.RadioApiServer;
import server.StreamServer;

/** The stream and radio API replacements, started once for each test class of the Eurocast screens. */
public abstract class RadioApiServers {

	protected static StreamServer streams;
	protected static RadioApiServer api;
	protected static String root;

	@BeforeClass
	public static void startServers() throws Exception {
		streams = new StreamServer();
		streams.start();
		api = new RadioApiServer(RadioApiServer.DATA_FILE, streams.getRoot());
		root = api.start();
	}

	@AfterClass
	public static void stopServers() {
		api.stop();
		streams.stop();
	}
}
