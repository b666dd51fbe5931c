/*
 * Maps a row of commondb.client whose generated client_id is the key and whose visit attributes
 * are the rows pointing back at it.
 */
package com.ro.lib.common.entity.client;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "client", schema = "commondb")
@Getter
@Setter
public class ClientEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "client_id")
    private long id;

    /**
     * The inverse side: ClientVisitAttributeEntity.client owns client_id, so editing this lazily
     * loaded list alone writes nothing.
     */
    @OneToMany(mappedBy = "client", fetch = FetchType.LAZY)
    private List<ClientVisitAttributeEntity> visitAttributes;
}
