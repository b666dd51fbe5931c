package com.ro.lib.outlet.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A role that hosts hold, linked to them through the join table host_role.
 */
@Entity
@Table(name = "role", schema = "outletdb")
@Getter
@Setter
public class HostRoleEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "role_id")
    private long id;
}
