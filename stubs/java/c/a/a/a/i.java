// Stand-in for Fabric's Kit (io.fabric.sdk.android); a plain stand-in for the crash-report service, which is not rebuilt.
package c.a.a.a;

public abstract class i {
}
