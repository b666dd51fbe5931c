/*
 * Gives the client and outlet visit attribute entities a shared generated visit_attribute_id key;
 * as a mapped superclass it has no table of its own.
 */
package com.ro.lib.common.entity.client;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * A visit attribute, whether a client's or an outlet's.
 */
@MappedSuperclass
@Getter
@Setter
public abstract class VisitAttribute {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "visit_attribute_id")
    private long id;
}
