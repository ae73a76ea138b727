package app.measurement.proto;

import android.os.IInterface;

/** The remote string provider interface. */
public interface StringProvider extends IInterface {}
