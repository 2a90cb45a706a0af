// Stand-in for Fabric (io.fabric.sdk.android) and its Builder; a plain stand-in for the crash-report service, which is not rebuilt.
package c.a.a.a;

import android.content.Context;

public class c_2 {

    private static c_2 singleton;

    private final Context context;
    private final i[] kits;
    private final boolean debuggable;

    private c_2(Context context, i[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /** with(fabric): makes it the running instance and returns it. */
    public static synchronized c_2 a(c_2 fabric) {
        singleton = fabric;
        return fabric;
    }

    /** Fabric.Builder. */
    public static class a_2 {

        private final Context context;
        private i[] kits = new i[0];
        private boolean debuggable;

        public a_2(Context context) {
            this.context = context.getApplicationContext();
        }

        /** kits(Kit...). */
        public a_2 a(i[] kits) {
            this.kits = kits;
            return this;
        }

        /** debuggable(boolean). */
        public a_2 a(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        /** build(). */
        public c_2 a() {
            return new c_2(context, kits, debuggable);
        }
    }
}
