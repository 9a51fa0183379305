/*
 * Dagger scope for fragment-level components, retained at runtime so it can be read through
 * reflection.
 */
package com.welvemex.sass.di.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
