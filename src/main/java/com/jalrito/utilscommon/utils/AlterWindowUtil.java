/*
 * Reports whether a floating window operation is permitted. Devices that are neither Flyme nor
 * MIUI are always treated as allowed. For those two systems on KitKat and later, it delegates to
 * checkOp, which calls AppOpsManager.checkOp(int, int, String) through reflection and accepts only
 * MODE_ALLOWED. Earlier MIUI releases test a bit of the application flags instead.
 */
package com.jalrito.utilscommon.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

public class AlterWindowUtil {
    final static String TAG = "AlterWindowUtil";

    public static boolean isFloatWindowOpAllowed(Context context) {
        final int version = Build.VERSION.SDK_INT;
        if (!DeviceUtil.isFlyme() && !DeviceUtil.isMIUI()) {
            return true;
        } else {
            if (version >= Build.VERSION_CODES.KITKAT) {
                // 24 is AppOpsManager.OP_SYSTEM_ALERT_WINDOW
                return checkOp(context, 24);
            } else {
                // Before KitKat, a Flyme device passes here, while MIUI requires bit 27 of
                // ApplicationInfo.flags to be set.
                return !DeviceUtil.isMIUI() || (context.getApplicationInfo().flags & 1 << 27) == 1 << 27;
            }
        }
    }

    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class managerClass = manager.getClass();
                Class[] parameterTypes = new Class[3];
                parameterTypes[0] = Integer.TYPE;
                parameterTypes[1] = Integer.TYPE;
                parameterTypes[2] = String.class;
                // Any reflection or invocation failure lands in the catch below, so the method
                // falls through and reports the op as not allowed; releases before KitKat also get
                // false.
                Method checkOpMethod = managerClass.getDeclaredMethod("checkOp", parameterTypes);
                Object[] arguments = new Object[3];
                arguments[0] = op;
                arguments[1] = Binder.getCallingUid();
                arguments[2] = context.getPackageName();
                int mode = (Integer) checkOpMethod.invoke(manager, arguments);
                // Modes other than MODE_ALLOWED, such as ignored or errored, count as denied.
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
