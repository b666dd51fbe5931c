/*
 * Maps a row of outletdb.area, an area belonging to an outlet with its size, background markup and
 * capacity limits, as a JPA entity kept in the shared second-level cache region. Lombok generates
 * the accessors, and the CRUD annotations give each field a label, an input type and validation.
 * The outlet link and the four child collections load lazily, and the display helpers fall back to
 * empty text or 0 when they are absent.
 */
package com.ro.lib.outlet.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.ro.lib.data.BaseEntity;
import com.ro.lib.data.crud.Crud;
import com.ro.lib.data.crud.CrudField;
import com.ro.lib.data.crud.CrudFieldValidation;

import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

/**
 * Deleting is switched off in the Crud annotation, and toString prints only id and name, so
 * logging an area never walks the lazy relations.
 */
@Entity
@Table(name = "area", schema = "outletdb")
@GenericGenerator(name = "IdGenerator", strategy = "com.ro.lib.data.NextIdGenerator")
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
@Crud(name = "area", delete = false)
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(of = {"id", "name"})
public class AreaEntity extends BaseEntity {
    // The id comes from the NextIdGenerator strategy on insert and is left out of the edit and
    // list views.
    @Id
    @GeneratedValue(generator = "IdGenerator")
    @CrudField(value = "Id", edit = false, list = false)
    @Column(name = "area_id")
    private long id;

    // The regex allows only ASCII letters, digits and spaces, up to 200 characters, so "Main Hall
    // 2" passes and "Terrace-1" fails on the hyphen.
    @Column(name = "name")
    @CrudField(value = "Name")
    @CrudFieldValidation(isRequired = true, regex = "^[A-Za-z0-9 ]{0,200}$")
    private String name;

    @Column(name = "width")
    @CrudField(value = "Width", type = CrudField.FieldsType.INT, defaultValue = "9000")
    @CrudFieldValidation(isRequired = true)
    private int width;

    @Column(name = "depth")
    @CrudField(value = "Depth", type = CrudField.FieldsType.INT, defaultValue = "7000")
    @CrudFieldValidation(isRequired = true)
    private int depth;

    @Column(name = "background")
    @CrudField(value = "Background", type = CrudField.FieldsType.XML_EDITOR)
    @CrudFieldValidation(isRequired = true)
    private String background;

    @Column(name = "max_covers")
    @CrudField(value = "Max Covers", type = CrudField.FieldsType.INT)
    private int maxCovers;

    @Column(name = "max_reservations")
    @CrudField(value = "Max Reservations", type = CrudField.FieldsType.INT)
    private int maxReservations;

    @Column(name = "active")
    @CrudField(value = "Active", defaultValue = "true")
    private boolean active;

    // Jackson leaves this field out of JSON output as the back half of a reference pair, and it
    // loads only when first read.
    @JsonBackReference
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "venue_id")
    @CrudField(value = "Outlet", type = CrudField.FieldsType.DEFAULT_PARENT, list = false, isReadOnly = true)
    private OutletEntity outlet;

    // Each collection is the inverse side, owned by the area field of the child entity, so
    // changing the list alone does not change the child rows.
    @OneToMany(mappedBy = "area", fetch = FetchType.LAZY)
    @CrudField(value = "Resourses", edit = false)
    private List<ResourceEntity> resources;

    @OneToMany(mappedBy = "area", fetch = FetchType.LAZY)
    private List<TemplateEntity> templates;

    @OneToMany(mappedBy = "area", fetch = FetchType.LAZY)
    private List<LayoutEntity> layouts;

    @OneToMany(mappedBy = "area", fetch = FetchType.LAZY)
    @CrudField(value = "Sections", edit = false)
    private List<AreaSectionEntity> sections;

    public String getEntityTitle() {
        return this.name;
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

    // Joins the resource names with ", ", so resources A, B and C give "A, B, C", and a null or
    // empty list gives "". Iterating the lazy list may load it from the database.
    public String resourcesDisplay() {
        if (CollectionUtils.isNotEmpty(this.resources)) {
            StringBuilder sb = new StringBuilder("");
            for (ResourceEntity res : this.resources) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(res.getName());
            }
            return sb.toString();
        } else {
            return "";
        }
    }
}
