/*
 * Maps outletdb.outlet_visit_attribute, a visit attribute linked to its outlet through the
 * venue_id column.
 */
package com.ro.lib.outlet.entity;

import com.ro.lib.common.entity.client.VisitAttribute;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "outlet_visit_attribute", schema = "outletdb")
@Getter
@Setter
public class OutletVisitAttributeEntity extends VisitAttribute {
    /**
     * Owning side; OutletExample sets it and also adds the attribute to the outlet's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "venue_id")
    private OutletEntity outlet;
}
