package com.ro.lib.data;

import org.hibernate.id.IdentityGenerator;

/**
 * Takes the id from the database's identity column.
 */
public class IdGenerator extends IdentityGenerator {
}
