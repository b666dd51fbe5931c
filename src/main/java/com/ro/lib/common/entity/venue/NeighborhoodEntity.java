/*
 * Maps commondb.neighborhood, keyed by a generated neighborhood_id, whose short name venues point
 * at.
 */
package com.ro.lib.common.entity.venue;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "neighborhood", schema = "commondb")
@Getter
@Setter
public class NeighborhoodEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "neighborhood_id")
    private long id;

    /**
     * OutletEntityTest expects the manage-place path to end with this lowercased, so Soho gives
     * soho.
     */
    @Column(name = "short_name")
    private String shortName;
}
