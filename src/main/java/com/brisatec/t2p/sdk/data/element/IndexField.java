/*
 * Runtime annotation for fields and methods with a required int value and an int array alternate
 * that defaults to empty.
 */
package com.brisatec.t2p.sdk.data.element;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface IndexField {
    int value();
    int[] alternate() default {};
}
