// Stand-in for the maker's router annotation module (com.symetor.fintech.router_annotation): marks an activity or a method as a route.
package com.symetor.fintech.router_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface JXRouter {
    String path();
}
