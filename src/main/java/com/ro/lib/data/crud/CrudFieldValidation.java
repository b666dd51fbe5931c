package com.ro.lib.data.crud;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * What the CRUD front end checks before it saves a field. The defaults reject nothing.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CrudFieldValidation {
    boolean isRequired() default false;

    String regex() default "(?s).*";

    int minIntValue() default Integer.MIN_VALUE;
}
