// Stand-in for Fabric's Kit (io.fabric.sdk.android); a plain stand-in for the crash-report service, which is not rebuilt.
package io.fabric.sdk.android;

public abstract class Kit {
}
