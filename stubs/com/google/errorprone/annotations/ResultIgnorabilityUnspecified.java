// Stand-in: Google's internal error-prone annotation com.google.errorprone.annotations.ResultIgnorabilityUnspecified,
// which the decompiled Play services copies carry; no registry serves it (error_prone_annotations lacks it).
// It only marks methods for a static check and does nothing at run time.
package com.google.errorprone.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.PACKAGE, ElementType.TYPE})
public @interface ResultIgnorabilityUnspecified {
}
