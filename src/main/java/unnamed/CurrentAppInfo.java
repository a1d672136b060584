/*
 * Reads the app's identity from a Context once and stores it in an instance. The package name
 * comes first, then the version from PackageInfo, then the label from ApplicationInfo. All three
 * are kept together with the PackageManager. The constructor is private, so fromContext is the
 * only way to get an instance. A version failure stops construction, while a label failure only
 * lowers the label to the package name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.networkbench.agent.impl.a_2;
import com.networkbench.agent.impl.b_2;

/**
 * Immutable snapshot of package name, label and version, taken once from a Context.
 */
public final class CurrentAppInfo
{
  private final String packageName;
  private final String appLabel;
  private final String versionName;
  /**
   * Lets callers make further package queries with the same manager the stored values came from.
   */
  private final PackageManager packageManager;

  /**
   * Throws a_2 only when the version cannot be read; a label failure falls back to the package
   * name instead.
   */
  public static CurrentAppInfo fromContext(Context paramContext)
    throws a_2
  {
    // Both lookups below are keyed on this package name, so it has to be read first.
    String packageName = paramContext.getPackageName();
    PackageManager localPackageManager = paramContext.getPackageManager();
    String versionName;
    try
    {
      // Flag 0 asks for no optional sections, only the basic fields such as versionName.
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(packageName, 0);
      // A null PackageInfo is treated like an unknown package and fails the same way.
      if (localPackageInfo == null)
        throw new a_2("No package info available for this app");
      // versionName may be null when the manifest declares none.
      versionName = localPackageInfo.versionName;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      throw new a_2("Could not determine package version", localNameNotFoundException);
    }
    String appLabel;
    try
    {
      ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(packageName, 0);
      // Without ApplicationInfo the package name stands in as the label.
      if (localApplicationInfo != null)
        appLabel = localPackageManager.getApplicationLabel(localApplicationInfo).toString();
      else
        appLabel = packageName;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException1)
    {
      // Label lookup errors are logged, not thrown, so construction still succeeds.
      b_2.m().e(localNameNotFoundException1.toString());
      appLabel = packageName;
    }
    catch (SecurityException localSecurityException)
    {
      b_2.m().e(localSecurityException.toString());
      // A SecurityException is handled the same way as a missing package: it is logged and the
      // package name is used.
      appLabel = packageName;
    }
    // appLabel is assigned on every path above, but versionName may still be null.
    return new CurrentAppInfo(packageName, appLabel, versionName, localPackageManager);
  }

  public String getPackageName()
  {
    return this.packageName;
  }

  public String getAppLabel()
  {
    return this.appLabel;
  }

  public String getVersionName()
  {
    return this.versionName;
  }

  public PackageManager getPackageManager() {
    return this.packageManager;
  }

  private CurrentAppInfo(String paramString1, String paramString2, String paramString3, PackageManager paramPackageManager)
  {
    this.packageName = paramString1;
    this.appLabel = paramString2;
    this.versionName = paramString3;
    this.packageManager = paramPackageManager;
  }
}
