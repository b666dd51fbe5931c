package com.ro.lib.data;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

import lombok.EqualsAndHashCode;

/**
 * Superclass of every entity. It holds no state, so an entity that calls super in equals compares
 * its own values, not identity.
 */
@MappedSuperclass
@EqualsAndHashCode
public abstract class BaseEntity implements Serializable {
}
