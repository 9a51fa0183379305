/*
 * Two-constant enum telling an application-wide target apart from a per-activity one.
 */
package com.welvemex.sass.di;

/**
 * 标记注入到Activity还是Application
 */
public enum  ContextConstant {
    Application,
    Activity
}
