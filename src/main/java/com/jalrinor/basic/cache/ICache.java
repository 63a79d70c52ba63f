/*
 * Callers name an entry, check contains and isExpired, then load it or store a stream with its
 * expiration date.
 */
package com.jalrinor.basic.cache;

import java.io.InputStream;

/**
 * A store of named entries that expire.
 */
public interface ICache {

	boolean contains(String cacheEntryName);

	boolean isExpired(String cacheEntryName);

	InputStream load(String cacheEntryName);

	void store(String cacheEntryName, InputStream inputStream, long expirationDate);
}
