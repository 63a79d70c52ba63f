/*
 * AbstractMySqlConnector joins these as name=value fields separated by &.
 */
package com.jalrinor.basic.network.legacy;

/**
 * A name and value of a form or query parameter.
 */
public interface NameValuePair {

	String getName();

	String getValue();
}
