// Stand-in for Google Play services Plus: API and scope tokens.
package com.google.android.gms.plus;

public class Plus {
    /**
     * Strings, not the library's Api and Scope.
     */
    public static final Object API = "plus.API";
    public static final Object SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

    public static class PlusOptions {
        public static PlusOptions builder() {
            return new PlusOptions();
        }

        public PlusOptions build() {
            return this;
        }
    }
}
