/*
 * Maps commondb.contact, a contact keyed by a generated contact_id that may point at one email row
 * as its default.
 */
package com.ro.lib.common.entity.contact;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "contact", schema = "commondb")
@Getter
@Setter
public class ContactEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "contact_id")
    private long id;

    /**
     * Owned here through default_email_id and loaded lazily; when it is null, OutletEntityTest
     * expects the outlet's support email to read as empty.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "default_email_id")
    private EmailEntity defaultEmail;
}
