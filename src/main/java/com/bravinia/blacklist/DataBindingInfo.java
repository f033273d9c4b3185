/*
 * Empty class with no fields, methods or constructors of its own.
 */
package com.bravinia.blacklist;

public class DataBindingInfo {
}
