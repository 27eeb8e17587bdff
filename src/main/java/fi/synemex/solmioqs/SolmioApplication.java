/*
 * Sets up the process when it starts: it publishes a static application context, starts network
 * monitoring, loads the SQLCipher native libraries, configures logging and builds the Dagger
 * component that callers reach through fromContext(...).getAppComponent().
 */
package fi.synemex.solmioqs;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SQLiteDatabase;

import app.di.AppComponent;
import app.di.ApplicationModule;
import app.receipt.NetworkMonitor;
import di.DaggerAppComponent;
import logging.LoggingSetup;

public class SolmioApplication extends Application {

  /**
   * Built once in onCreate and handed out by getAppComponent; it is null before onCreate runs.
   */
  protected AppComponent appComponent;
  private static Context appContext;
  /**
   * Ten days, which is 864,000,000 ms, passed to the logger together with the WARN level.
   */
  private static final long CACHE_TIMEOUT_MILLIS =
      TimeUnit.DAYS.toMillis(10);

  public static SolmioApplication fromContext(Context context) {
    // Casts the application context, so this works only when this class is the app's application
    // class.
    return (SolmioApplication) context.getApplicationContext();
  }

  public static Context getAppContext() {
    return appContext;
  }

  private void initLibraries() {
    LoggingSetup.initialize(this);
    LoggingSetup.startLogging(Log.WARN, CACHE_TIMEOUT_MILLIS);
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    appContext = this;
    NetworkMonitor.getInstance().startMonitoring(this);
    // SQLCipher needs its native libraries loaded before any encrypted database is opened, so this
    // comes before the component is built and injected.
    SQLiteDatabase.loadLibs(this);
    initLibraries();
    appComponent =
        DaggerAppComponent.newBuilder().applicationModule(new ApplicationModule(this)).build();
    appComponent.inject(this);
  }
}
