// Stand-in for Firebase's ComponentContainer: what a factory gets its dependencies from.
package com.google.firebase.components;

/**
 * Offers no get methods, unlike Firebase's.
 */
public interface ComponentContainer {
}
