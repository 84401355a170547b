// Stand-in for Firebase's ComponentContainer: looks up the components a factory depends on.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
