// Stand-in for Firebase Performance's ApplicationProcessState.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    /**
     * Lacks the real enum's unknown and foreground-background states.
     */
    FOREGROUND, BACKGROUND
}
