// Stand-in: Google's internal error-prone annotation com.google.errorprone.annotations.RestrictedInheritance,
// which the decompiled Play services copies carry; no registry serves it (error_prone_annotations lacks it).
// It only limits subclassing for a static check and does nothing at run time.
package com.google.errorprone.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RestrictedInheritance {
    String explanation();

    String link();

    String allowedOnPath();

    Class<?>[] allowlistAnnotations() default {};
}
