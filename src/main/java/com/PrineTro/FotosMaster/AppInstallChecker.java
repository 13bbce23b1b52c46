/*
 * Reports whether a package is installed by asking the package manager for its info and treating
 * NameNotFoundException as absent.
 */
package com.PrineTro.FotosMaster;

import android.content.Context;
import android.content.pm.PackageManager;

class AppInstallChecker {

	boolean isInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
