package com.ro.lib.data.crud;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity for the CRUD front end, which reads it at runtime: its name and which of add,
 * update and delete it offers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Crud {
    String name();

    boolean addNew() default true;

    boolean update() default true;

    boolean delete() default true;
}
