// Stand-in for Google's User Messaging Platform (consent) SDK, which no registry here serves: the
// request takes no parameters here.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
