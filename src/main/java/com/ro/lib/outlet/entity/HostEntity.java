/*
 * Maps a row of outletdb.host, a named host of an outlet with an access code, roles and an
 * optional area section, as a JPA entity in the shared second-level cache. Lombok generates the
 * accessors, equality over the fields, and a toString limited to id and host name. The
 * outletDisplay and outletId helpers return "" and 0 when no outlet is linked.
 */
package com.ro.lib.outlet.entity;

import com.ro.lib.data.BaseEntity;
import com.ro.lib.data.crud.Crud;
import com.ro.lib.data.crud.CrudField;
import com.ro.lib.data.crud.CrudFieldValidation;

import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@Entity
@Table(name = "host", schema = "outletdb")
@GenericGenerator(name = "IdGenerator", strategy = "com.ro.lib.data.IdGenerator")
@Crud(name = "host")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
@Getter
@Setter
@EqualsAndHashCode
@ToString(of = {"id", "hostName"})
public class HostEntity extends BaseEntity {
    @Id
    @Column(name = "host_id")
    @GeneratedValue(generator = "IdGenerator")
    private long id;

    // The REFRESH cascade means that refreshing a host also re-reads its outlet from the database.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.REFRESH)
    @JoinColumn(name = "venue_id")
    @CrudField(value = "Outlet", type = CrudField.FieldsType.DEFAULT_PARENT, list = false, isReadOnly = true)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
    private OutletEntity outlet;

    // Must hold 1 to 50 characters, and @NotEmpty rejects both null and the empty string.
    @NotEmpty
    @Length(min = 1, max = 50)
    @Column(name = "host_name")
    @CrudField(value = "Host Name")
    @CrudFieldValidation(isRequired = true)
    private String hostName;

    // At most 10 characters, and null is accepted because @Length does not check null values.
    @Length(min = 0, max = 10)
    @Column(name = "host_initial")
    @CrudField(value = "Host Initial")
    private String hostInitial;

    // Must be non-null, but an empty string still passes.
    @NotNull
    @Column(name = "access_code")
    @CrudField(value = "Access Code")
    private String accessCode;

    @Column(name = "active")
    @CrudField(value = "Active")
    private boolean active;

    // Links to roles through outletdb.host_role, keyed by host_id and role_id, and loads lazily.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(schema = "outletdb", name = "host_role", joinColumns =
    @JoinColumn(name = "host_id"), inverseJoinColumns =
    @JoinColumn(name = "role_id"))
    private List<HostRoleEntity> roles;

    // An optional link to an area section, shown read-only as a parent and loaded lazily.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "area_section_id")
    @CrudField(value = "Area Section", type = CrudField.FieldsType.DEFAULT_PARENT, list = false, isReadOnly = true)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
    private AreaSectionEntity areaSection;

    @Column(name = "waiter")
    @CrudField(value = "Waiter")
    private boolean waiter;

    public String getEntityTitle() {
        return this.hostName;
    }

    public String outletDisplay() {
        if (outlet != null) {
            return outlet.getName();
        } else {
            return "";
        }
    }

    // Returns 0 when no outlet is set, so callers get a number instead of having to check for
    // null.
    public long outletId() {
        if (outlet != null) {
            return outlet.getId();
        } else {
            return 0L;
        }
    }
}
