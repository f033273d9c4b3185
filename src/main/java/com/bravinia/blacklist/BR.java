/*
 * Defines the binding-variable ids used by the data-binding mapper; only _all, with id 0, exists.
 */
package com.bravinia.blacklist;

public class BR {
    public static final int _all = 0;
}
