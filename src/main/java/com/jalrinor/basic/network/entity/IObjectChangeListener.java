/*
 * Callback that receives an ObjectChangeEvent naming the changed object.
 */
package com.jalrinor.basic.network.entity;

public interface IObjectChangeListener {

	void onChange(ObjectChangeEvent event);
}
