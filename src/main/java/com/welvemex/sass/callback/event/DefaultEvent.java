/*
 * A marker class with no state; only its type carries meaning.
 */
package com.welvemex.sass.callback.event;

public class DefaultEvent {
}
