// Stand-in for Remote Config's ConfigContainer: the fetched config JSON text.
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
    public final String configs;

    public ConfigContainer(String configs) {
        this.configs = configs;
    }
}
