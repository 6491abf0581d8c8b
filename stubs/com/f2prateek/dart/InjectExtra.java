package com.f2prateek.dart;

// Stand-in for the InjectExtra annotation of the Dart library (f2prateek), whose POM can't be
// resolved: marks a field that the generated extra injector fills.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface InjectExtra {
  String value() default "";
}
