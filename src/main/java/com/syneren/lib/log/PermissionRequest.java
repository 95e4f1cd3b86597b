/*
 * Requests Android runtime permissions for an Activity or support Fragment and calls back into it
 * by reflection. with() scans the target for methods marked @RequestPermission or
 * @PermissionDenied. permissions() sets the list, and request() either runs the @RequestPermission
 * method when everything is already granted or asks for the missing permissions. Requests must be
 * chained in that order (with, then permissions, then request). The found methods are kept in
 * static fields, so a newer PermissionRequest replaces the methods of any earlier one.
 */
package com.syneren.lib.log;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionRequest {

    /**
     * Every request and every synthesized result uses this code, so the target's
     * onRequestPermissionsResult can tell these results apart by it.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 256;

    private static Method requestPermissionMethod;
    private static Method deniedMethod;

    private Object target;
    private Context context;
    private String[] permissions;

    private PermissionRequest(Object target, Context context) {
        this.context = context;
        this.target = target;
        // Clearing the static fields first keeps methods from a previous target from leaking into
        // this request.
        requestPermissionMethod = null;
        deniedMethod = null;
        findAnnotatedMethods(target);
    }

    private void findAnnotatedMethods(Object target) {
        // getDeclaredMethods sees only the target class's own methods, including private ones, not
        // inherited ones. The scan stops once one method of each kind has been found.
        Method[] methods = target.getClass().getDeclaredMethods();
        for (Method method : methods) {
            // A method carrying both annotations is recorded only as the request method.
            if (method.isAnnotationPresent(RequestPermission.class)) {
                requestPermissionMethod = method;
                if (deniedMethod != null)
                    break;
            } else if (method.isAnnotationPresent(PermissionDenied.class)) {
                deniedMethod = method;
                if (requestPermissionMethod != null)
                    break;
            }
        }
    }

    public static PermissionRequest with(Object target, Context context) {
        return new PermissionRequest(target, context);
    }


    public PermissionRequest permissions(String... permissions) {
        // An empty varargs list is rejected.
        if (permissions != null && permissions.length == 0)
            throw new RuntimeException("必须填写需要申请的权限");
        else {
            this.permissions = permissions;
            return this;
        }
    }

    public void request() {
        int firstDenied = indexOfFirstDenied(permissions);
        // firstDenied is -1 only when every permission is already granted.
        if (firstDenied != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestRuntime();
            else {
                // Below API 23 there is no runtime request, so results are built directly.
                // Permissions before the first denied index are marked granted, and it and
                // everything after it are marked denied. For example, with three permissions where
                // index 1 is denied, the result is [GRANTED, DENIED, DENIED].
                int[] results = new int[permissions.length];
                for (int i = 0; i < results.length; i++) {
                    if (i < firstDenied)
                        results[i] = PackageManager.PERMISSION_GRANTED;
                    else
                        results[i] = PackageManager.PERMISSION_DENIED;
                }
                dispatchResults(results);
            }
        } else {
            if (requestPermissionMethod != null) {
                try {
                    // setAccessible lets a private annotated method be invoked. The method is
                    // called with no arguments, so it must take none.
                    requestPermissionMethod.setAccessible(true);
                    requestPermissionMethod.invoke(target);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    // The exception thrown inside the invoked method is unwrapped.
                    // RuntimeException and Error causes are rethrown unchanged, and checked causes
                    // are wrapped in RuntimeException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException)
                        throw (RuntimeException) cause;
                    if (cause instanceof Error)
                        throw (Error) cause;
                    throw new RuntimeException(cause);
                }
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void requestRuntime() {
        // Only Activity and support Fragment targets can request. For any other target nothing is
        // asked and no result arrives.
        if (target instanceof Activity) {
            ((Activity) target).requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        }
    }

    private void dispatchResults(int[] results) {
        // The callback interface is checked before Fragment, so a target that implements it
        // receives results through that interface.
        if (target instanceof android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback) {
            ((android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback) target).onRequestPermissionsResult(PERMISSIONS_REQUEST_CODE, permissions, results);
        } else if (target instanceof Fragment) {
            ((Fragment) target).onRequestPermissionsResult(PERMISSIONS_REQUEST_CODE, permissions, results);
        }
    }

    private int indexOfFirstDenied(String[] permissions) {
        for (int i = 0, length = permissions.length; i < length; i++) {
            // Returns the index of the first permission not yet granted, checked in array order
            // against the context given to with().
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Static check that needs no target; it returns true for an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface RequestPermission {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface PermissionDenied {
    }

}
