/*
 * Exposes one custom permission name as a string constant for use in code.
 */
package com.elnetra.ramboosterlite;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elnetra.ramboosterlite.permission.C2D_MESSAGE";
    }
}
