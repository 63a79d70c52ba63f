package com.appspot.kinetic_raceway_87212.testAPI;

/**
 * testAPI request initializer for setting properties like key and userIp.
 *
 * <p>
 * It runs on every request of the client it is given to, before the request is sent; subclasses
 * override initializeJsonRequest to set further properties.
 * </p>
 */
public class TestAPIRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
