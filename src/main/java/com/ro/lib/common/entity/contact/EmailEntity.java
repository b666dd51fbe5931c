/*
 * Maps commondb.email: a generated email_id key and the address text, which ContactEntity
 * references as its default email and the outlet's support email shows.
 */
package com.ro.lib.common.entity.contact;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "email", schema = "commondb")
@Getter
@Setter
public class EmailEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "email_id")
    private long id;

    @Column(name = "email_address")
    private String emailAddress;
}
