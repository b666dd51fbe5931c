package com.ro.lib.data.crud;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How the CRUD front end shows a field: its label, its editor, and whether it appears in the list,
 * the edit form and the view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CrudField {
    enum FieldsType {
        DEFAULT, DEFAULT_PARENT, TEXT_AREA, INT, TIME_PICKER, LINK, XML_EDITOR
    }

    String value();

    FieldsType type() default FieldsType.DEFAULT;

    boolean list() default true;

    boolean edit() default true;

    boolean view() default true;

    boolean isReadOnly() default false;

    String defaultValue() default "";
}
