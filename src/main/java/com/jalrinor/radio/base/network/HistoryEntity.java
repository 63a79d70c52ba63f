/*
 * Empty entity type that adds nothing to AbstractEntity.
 */
package com.jalrinor.radio.base.network;

import com.jalrinor.basic.network.entity.AbstractEntity;

public class HistoryEntity extends AbstractEntity {

}
