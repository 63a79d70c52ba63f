/*
 * Holds the changed object, which the sender sets before passing the event on.
 */
package com.jalrinor.basic.network.entity;

/**
 * Tells a listener which object changed.
 */
public class ObjectChangeEvent {

	private Object object;

	public void setObject(Object object) {
		this.object = object;
	}
}
