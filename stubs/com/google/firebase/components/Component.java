// Stand-in for Firebase's Component: f is the factory that creates the component.
package com.google.firebase.components;

public final class Component {
    public final ComponentFactory f;

    public Component(ComponentFactory factory) {
        f = factory;
    }
}
