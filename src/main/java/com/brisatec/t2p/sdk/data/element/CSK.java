/*
 * Memberless marker annotation for fields, kept at runtime so reflection can tell which fields
 * carry it.
 */
package com.brisatec.t2p.sdk.data.element;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CSK {
}
