// Stand-in for Fabric (io.fabric.sdk.android) and its Builder; a plain stand-in for the crash-report service, which is not rebuilt.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final Kit[] kits;
    private final boolean debuggable;

    private Fabric(Context context, Kit[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /** Makes it the running instance and returns it. */
    public static synchronized Fabric with(Fabric fabric) {
        singleton = fabric;
        return fabric;
    }

    public static class Builder {

        private final Context context;
        private Kit[] kits = new Kit[0];
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, debuggable);
        }
    }
}
