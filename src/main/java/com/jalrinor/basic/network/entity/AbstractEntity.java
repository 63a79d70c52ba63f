package com.jalrinor.basic.network.entity;

/**
 * Base of the entities kept in the local tables.
 */
public abstract class AbstractEntity {
}
