package com.jalrinor.eurocast.backend.legacyAPI;

/**
 * legacyAPI request initializer for setting properties like key and userIp.
 *
 * <p>
 * It runs on every request of the client it is given to, before the request is sent; subclasses
 * override initializeJsonRequest to set further properties.
 * </p>
 */
public class LegacyAPIRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
