/*
 * Maps outletdb.area_section, a section keyed by a generated area_section_id that belongs to one
 * area through area_id.
 */
package com.ro.lib.outlet.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "area_section", schema = "outletdb")
@Getter
@Setter
public class AreaSectionEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "area_section_id")
    private long id;

    /**
     * Owned here; OutletPersistenceTest expects the area's sections list, read back after a
     * reload, to hold this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "area_id")
    private AreaEntity area;
}
