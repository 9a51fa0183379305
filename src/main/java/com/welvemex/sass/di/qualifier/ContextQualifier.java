/*
 * Qualifier that separates context bindings by a ContextConstant, defaulting to Application when
 * no value is named.
 */
package com.welvemex.sass.di.qualifier;

import com.welvemex.sass.di.ContextConstant;

import javax.inject.Qualifier;

@Qualifier
public @interface ContextQualifier {
    ContextConstant context() default ContextConstant.Application;
}
