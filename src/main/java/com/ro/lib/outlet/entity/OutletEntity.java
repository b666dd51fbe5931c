/*
 * Maps an outlet as a JPA entity that extends VenueEntity, stored in outletdb.outlet and linked to
 * the commondb.venue table through venue_id, with each field also carrying the settings the CRUD
 * admin screens use. Areas load eagerly, while hosts, visit attributes, contract types and the
 * support contact load lazily. The JPA lifecycle callbacks set the create and update timestamps.
 * Helper methods turn the area and host lists, the status, the support contact and the venue names
 * into display strings.
 */
package com.ro.lib.outlet.entity;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.ro.lib.common.entity.client.VisitAttribute;
import com.ro.lib.common.entity.contact.ContactEntity;
import com.ro.lib.common.entity.contact.EmailEntity;
import com.ro.lib.common.entity.venue.VenueEntity;
import com.ro.lib.data.crud.Crud;
import com.ro.lib.data.crud.CrudField;
import com.ro.lib.data.crud.CrudFieldValidation;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SecondaryTable;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.envers.NotAudited;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * The CRUD screen may update outlets but not add or delete them, and equality and hash code use
 * only the fields marked with EqualsAndHashCode.Include, together with the superclass result.
 */
@SuppressWarnings("UnusedDeclaration")
@Entity
@GenericGenerator(name = "IdGenerator", strategy = "com.ro.lib.data.IdGenerator")
@Table(name = "outlet", schema = "outletdb")
@SecondaryTable(name = "venue", schema = "commondb",
                pkJoinColumns = @PrimaryKeyJoinColumn(name = "venue_id", referencedColumnName = "venue_id"))
@Cacheable
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
@Crud(name = "outlet",
      addNew = false, update = true, delete = false)
@Data
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
public class OutletEntity extends VenueEntity {

	/**
	 * Each constant holds an int code that matches its declaration position, from 0 to 2.
	 */
	public static enum OutletAccountType {
		FULL_ACCOUNT(0), RESERVATIONS_ONLY(1), NON_GAURANTEED(2);
		private final int value;

		OutletAccountType(int newValue) {
			value = newValue;
		}

		public int getValue() {
			return value;
		}
    }

    /**
     * Stored by ordinal in the offline column, so reordering these constants would change the
     * meaning of rows already saved; value repeats that ordinal (ONLINE 0, OFFLINE 1,
     * PARTIALLY_OFFLINE 2).
     */
    public static enum OutletStatus {
        ONLINE(0), OFFLINE(1), PARTIALLY_OFFLINE(2);
        private final int value;

        OutletStatus(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

	private static final long serialVersionUID = 6805524054504331259L;

    /**
     * The primary key is also the venue_id used to join the secondary venue table; the custom
     * IdGenerator creates it, and the CRUD form cannot edit it.
     */
    @Id
    @Column(name = "venue_id")
    @GeneratedValue(generator = "IdGenerator")
    @CrudField(value = "Id", edit = false)
    @EqualsAndHashCode.Include protected long id;

    @Getter
    @Setter
	@Column(name = "disclaimer")
	@CrudField(value = "Restaurant Disclaimer", list = false, type = CrudField.FieldsType.TEXT_AREA)
	@EqualsAndHashCode.Include private String disclaimer;

    @Column(name = "restaurant_message")
    @CrudField(value = "Restaurant Message", list = false, type = CrudField.FieldsType.TEXT_AREA)
    private String restaurantMessage;

    @Column(name = "smoking")
    @CrudField(value = "Smoking")
    private boolean smoking;

    /**
     * Loaded eagerly with the outlet, and Hibernate ignores area rows it cannot find rather than
     * failing; JsonManagedReference marks this as the forward side of the outlet reference, so
     * Jackson serialises areas without looping back.
     */
    @Getter
    @Setter
    @JsonManagedReference
    @OneToMany(mappedBy="outlet", fetch = FetchType.EAGER)
    @NotFound(action = NotFoundAction.IGNORE)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
    @CrudField(value = "Areas", edit = false)
    @NotAudited
    private List<AreaEntity> areas;

    /**
     * Cascade ALL passes the outlet's persist, merge and remove on to its hosts.
     */
    @Getter
    @Setter
    @OneToMany(mappedBy = "outlet", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
    @CrudField(value = "Hosts", edit = false, list = false)
    @NotAudited
    private List<HostEntity> hosts;

    @Getter
    @Setter
    @OneToMany(mappedBy = "outlet", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
    @NotAudited
    private List<OutletVisitAttributeEntity> visitAttributes;

    @Getter
    @Setter
	@Column(name = "active")
	@CrudField(value = "Active", edit = false)
	@EqualsAndHashCode.Include private boolean active;

    /**
     * The column default applies only to schema created from this mapping; the prePersist and
     * preUpdate callbacks overwrite both timestamps on writes made through JPA.
     */
    @Getter
    @Setter
	@Column(name = "update_timestamp", columnDefinition="TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
	private LocalDateTime updateTimestamp;

    @Getter
    @Setter
	@Column(name = "create_timestamp", columnDefinition="TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
	private LocalDateTime createTimestamp;

    /**
     * New records default to 2 covers here and 18 for maximumCover; both are required and must be
     * at least 1.
     */
    @Getter
    @Setter    
	@Column(name = "minimum_cover")
	@CrudField(value = "Minimum cover", type = CrudField.FieldsType.INT, defaultValue = "2")
	@CrudFieldValidation(isRequired= true, minIntValue = 1)
	private int minimumCover;

    @Getter
    @Setter
	@Column(name = "maximum_cover")
	@CrudField(value = "Maximum cover", type = CrudField.FieldsType.INT, defaultValue = "18")
	@CrudFieldValidation(isRequired= true, minIntValue = 1)
	private int maximumCover;

    @Getter
    @Setter
    @Column(name = "open_time")
    @CrudField(value = "Open time", type = CrudField.FieldsType.TIME_PICKER)
    private LocalTime openTime;

    @Getter
    @Setter
    @Column(name = "close_time")
    @CrudField(value = "Close time", type = CrudField.FieldsType.TIME_PICKER)
    private LocalTime closeTime;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "support_contact_id", referencedColumnName = "contact_id")
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
    @NotAudited
    protected ContactEntity supportContact;

    /**
     * Not stored; getSupportContactEmail works out the value each time from supportContact.
     */
    @Transient
    @CrudField(value="Contact email address", edit=false, list = false)
    private String supportContactEmail;

    @Getter
    @Setter
    @OneToMany(mappedBy = "outlet", fetch = FetchType.LAZY)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ro_single_cache_store")
    protected List<OutletContractTypeEntity> outletContractTypes;

    /**
     * The column named offline holds the whole three-state status as an ordinal, not a boolean.
     */
    @Getter
    @Setter
    @Column(name = "offline")
    @Enumerated(EnumType.ORDINAL)
    @CrudField(value = "Status", edit = false)
    @EqualsAndHashCode.Include private OutletStatus status;

    @Getter
    @Setter
    @Column(name = "offline_checking")
    @CrudField(value = "Enable offline checking")
    private boolean offlineCheckEnabled;

    @Getter
    @Setter
    @Column(name = "use_logo")
    @CrudField(value = "Use logo", edit = false)
    private boolean useLogoOnly;

    @Getter
    @Setter
    @Column(name = "accept_waiting_list")
    @CrudField(value = "Accept waiting list")
    private boolean acceptWaitingList;

    @Getter
    @Setter
    @Column(name = "auto_confirm")
    @CrudField(value = "Auto reservation confirmation", edit = false)
    private boolean autoConfirm;


    /**
     * Not stored, and getManagePlace rebuilds the link each time, so a value set through the
     * setter is never read back.
     */
    @Getter
    @Setter
    @Transient
    @CrudField(value = "Manage place", edit = false, type = CrudField.FieldsType.LINK, view = false)
    public String managePlace;

    /**
     * The title shown for this record is the venue name from the superclass.
     */
    public String getEntityTitle(){
        return name;
    }

    /**
     * Joins area names with ", ", adding the separator before each name once the buffer is not
     * empty; for example, areas Bar and Terrace give "Bar, Terrace", and a null or empty list
     * gives "".
     */
    public String areasDisplay() {
        if (CollectionUtils.isNotEmpty(areas)) {
            StringBuilder sb = new StringBuilder("");
            for (AreaEntity area : areas) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(area.getName());
            }
            return sb.toString();
        }

        return "";
    }

    /**
     * Same joining as areasDisplay, using host names; for example, hosts Ann and Ben give "Ann,
     * Ben".
     */
    public String hostsDisplay() {
        if (CollectionUtils.isNotEmpty(hosts)) {
            StringBuilder sb = new StringBuilder("");
            for (HostEntity host : hosts) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(host.getHostName());
            }
            return sb.toString();
        }

        return "";
    }

    /**
     * OFFLINE gives "offline" and PARTIALLY_OFFLINE gives "partially_offline"; a null status gives "".
     */
    public String statusDisplay() {
        return status != null ? StringUtils.lowerCase(status.name()) : "";
    }

	/**
	 * Returns "" when there is no support contact or the contact has no default email.
	 */
	public String getSupportContactEmail() {
		EmailEntity defaultEmail = supportContact != null ? supportContact.getDefaultEmail() : null;
		return defaultEmail != null ? defaultEmail.getEmailAddress() : "";
	}
    /**
     * Lowercases only the neighborhood part and then turns each character that is not a letter,
     * digit or space into a dash; for example, short name "Joe's" and neighborhood "Soho" give
     * "Joe's-soho", then "/manage_place/Joe-s-soho". The neighborhood must not be null.
     */
    public String getManagePlace() {
        String cleanUrl = super.getShortName() + "-" + super.getNeighborhood()
                .getShortName()
                .toLowerCase();
        // Replace anything that is not a letter, digit or space with a dash
        cleanUrl = cleanUrl.replaceAll("[^A-Za-z0-9 ]", "-");
        return "/manage_place/" + cleanUrl;
    }

    /**
     * Both timestamps get the same instant on the first insert.
     */
    @PrePersist
    public void prePersist() {
        updateTimestamp = createTimestamp = new LocalDateTime(System.currentTimeMillis());
    }

    /**
     * Only the update timestamp moves, so the creation time is kept.
     */
    @PreUpdate
    public void preUpdate() {
        updateTimestamp = new LocalDateTime(System.currentTimeMillis());
    }

	/**
	 * Scans the areas in order and returns the first one with a matching id, or null if none
	 * matches; areas must not be null.
	 */
	public AreaEntity getAreaById(long areaId) {
		if (getAreas().size() > 0) {
			for (AreaEntity area : getAreas()) {
				if (area.getId() == areaId) {
					return area;
				}
			}
		}
		return null;
	}

	/**
	 * Counts the areas flagged active, for example 2 out of 3 when one area is inactive; areas
	 * must not be null.
	 */
	public int getActiveAreaCount() {
    	int activeAreaCount = 0;
        for (AreaEntity area : areas) {
            if (area.isActive()) {
                activeAreaCount++;
            }
        }
        return activeAreaCount;
    }

    /**
     * Builds a new list with this outlet's visit attributes first, then those of the client, so
     * adding to the result changes neither source; both lists and the client must not be null.
     */
    public List<VisitAttribute> getAllVisitAttributes() {
        List<VisitAttribute> visitAttributes = new ArrayList<>();
        visitAttributes.addAll(getVisitAttributes());
        visitAttributes.addAll(getClient().getVisitAttributes());
        return visitAttributes;
    }

    /**
     * True only for OFFLINE; PARTIALLY_OFFLINE and a null status both give false.
     */
    public boolean isOffline() {
        if ( status == OutletStatus.OFFLINE ) {
            return true;
        }

        return false;
    }

    /**
     * Despite its name, this sets any status, including ONLINE, exactly like setStatus.
     */
    public void setOffline(OutletStatus status) {
        this.status = status;
    }

    public boolean isPartiallyOffline() {
        if ( status == OutletStatus.PARTIALLY_OFFLINE ) {
            return true;
        }

        return false;
    }

    /**
     * Prints only the superclass text and the active flag, so the related collections and the
     * contact are not included.
     */
    @Override
    public String toString() {
        return "OutletEntity(super=" + super.toString() + ", active=" + this.isActive() + ")";
    }
}
