/*
 * Binder proxy for StringProvider, passing the remote binder and its interface descriptor to
 * BinderProxy.
 */
package app.measurement.proto;

import android.os.IBinder;

public final class StringProviderProxy extends BinderProxy implements StringProvider {
  public StringProviderProxy(IBinder remote) {
    super(remote, "com.google.android.gms.measurement.api.internal.IStringProvider");
  }
}
