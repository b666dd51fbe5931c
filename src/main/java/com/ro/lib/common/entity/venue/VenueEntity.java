/*
 * Gives venue subclasses a name, short name, neighborhood and client, every one mapped to the
 * secondary table venue so these columns sit apart from the subclass's own table. Equality comes
 * from BaseEntity, and toString prints only the name.
 */
package com.ro.lib.common.entity.venue;

import com.ro.lib.common.entity.client.ClientEntity;
import com.ro.lib.data.BaseEntity;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * What every venue has. Its columns live in the secondary table "venue", which the subclass
 * declares.
 */
@MappedSuperclass
@Getter
@Setter
@ToString(of = "name")
public abstract class VenueEntity extends BaseEntity {
    /**
     * OutletPersistenceTest reads short_name straight from commondb.venue to confirm it lands
     * there.
     */
    @Column(name = "name", table = "venue")
    protected String name;

    @Column(name = "short_name", table = "venue")
    protected String shortName;

    /**
     * Both links load lazily, so they must be read while a persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "neighborhood_id", table = "venue")
    protected NeighborhoodEntity neighborhood;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "client_id", table = "venue")
    protected ClientEntity client;
}
