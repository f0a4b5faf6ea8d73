/*
 * Declares an empty model class with no fields or methods.
 */
package com.eltator.sdk.net.model;

public class AlreadyReadJBean {
}
