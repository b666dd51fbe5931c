/*
 * Maps commondb.client_visit_attribute rows, each keyed by the inherited visit_attribute_id and
 * tied to one client.
 */
package com.ro.lib.common.entity.client;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "client_visit_attribute", schema = "commondb")
@Getter
@Setter
public class ClientVisitAttributeEntity extends VisitAttribute {
    /**
     * Owning side of ClientEntity.visitAttributes; setting it is what fills client_id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "client_id")
    private ClientEntity client;
}
