/*
 * Requests Android permissions for an Activity or Fragment and reacts by reflection, calling the
 * target's method annotated OnPermissionGranted or OnPermissionDenied. Callers chain
 * create(target, context), withPermissions(...) and request(). If every permission is already
 * held, the granted method runs at once. On Android M and later the system dialog is requested
 * with code 256, and the answer comes back through the static onRequestPermissionsResult. Below M
 * a result array is built and handed straight to the target's own callback. The two annotated
 * methods live in static fields shared by all instances.
 */
package com.hz.page.imageedit.internal.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Checks permissions and calls the target's methods marked OnPermissionGranted or
 * OnPermissionDenied. Results must be forwarded to onRequestPermissionsResult with code 256.
 */
public class PermissionRequest
{
    /**
     * The marked method is invoked with no arguments, so it must declare none.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface OnPermissionGranted
    {
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface OnPermissionDenied
    {
    }


    /**
     * context is used only by findFirstDeniedIndex, which is why the static callback can pass
     * null.
     */
    private PermissionRequest(Object target, Context context)
    {
        this.target = target;
        this.context = context;
        grantedMethod = null;
        deniedMethod = null;
        findAnnotatedMethods(target);
    }

    /**
     * getDeclaredMethods covers only the target's own class, not superclasses, and returns no
     * fixed order. The loop stops once both kinds are found, and a method carrying both
     * annotations counts only as granted.
     */
    private void findAnnotatedMethods(Object target)
    {
        Method[] methods = target.getClass().getDeclaredMethods();
        for(Method method : methods)
        {
            if(method.isAnnotationPresent(OnPermissionGranted.class))
            {
                grantedMethod = method;
                if(deniedMethod != null)
                {
                    break;
                }
            }
            else if(method.isAnnotationPresent(OnPermissionDenied.class))
            {
                deniedMethod = method;
                if(grantedMethod != null)
                {
                    break;
                }
            }
        }
    }

    public static PermissionRequest create(Object mTarget, Context context)
    {
        return new PermissionRequest(mTarget, context);
    }

    /**
     * An empty list throws at once, before any permission is checked.
     */
    public PermissionRequest withPermissions(String... permissions)
    {
        if(permissions != null && permissions.length == 0)
        {
            throw new RuntimeException("必须填写需要申请的权限");
        }
        this.permissions = permissions;
        return this;
    }

    public void request()
    {
        // -1 means every permission is already held.
        int firstDeniedIndex = findFirstDeniedIndex(permissions);
        if(firstDeniedIndex != -1)
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                requestRuntimePermissions();
            }
            else
            {
                // 低版本系统：第一个未授予的权限之后全部视为拒绝
                int[] grantResults = new int[permissions.length];
                // Example: three permissions with the second missing give index 1 and results
                // [GRANTED, DENIED, DENIED]; later permissions are marked denied without being
                // checked.
                for(int i = 0; i < grantResults.length; ++i)
                {
                    if(i < firstDeniedIndex)
                    {
                        grantResults[i] = PackageManager.PERMISSION_GRANTED;
                    }
                    else
                    {
                        grantResults[i] = PackageManager.PERMISSION_DENIED;
                    }
                }
                // The results go to the target's own onRequestPermissionsResult, which must pass
                // them to the static method below for the annotated methods to run.
                notifyResult(grantResults);
            }
        }
        else
        {
            if(grantedMethod != null)
            {
                try
                {
                    // setAccessible lets private annotated methods be called. An exception thrown
                    // by the call is passed on to the caller.
                    grantedMethod.setAccessible(true);
                    grantedMethod.invoke(target);
                }
                catch(IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch(InvocationTargetException e)
                {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestRuntimePermissions()
    {
        // A target that is neither an Activity nor a support Fragment sends no request, so neither
        // annotated method ever runs.
        if(target instanceof Activity)
        {
            ((Activity) target).requestPermissions(permissions, 256);
        }
        else if(target instanceof Fragment)
        {
            ((Fragment) target).requestPermissions(permissions, 256);
        }
    }

    private void notifyResult(int[] grantResults)
    {
        // The callback interface is checked before Fragment, so a target implementing it receives
        // the call through the interface.
        if(target instanceof ActivityCompat.OnRequestPermissionsResultCallback)
        {
            ((ActivityCompat.OnRequestPermissionsResultCallback) target).onRequestPermissionsResult(
                    256, permissions, grantResults);
        }
        else if(target instanceof Fragment)
        {
            ((Fragment) target).onRequestPermissionsResult(256,
                                                           permissions,
                                                           grantResults);
        }
    }

    /**
     * Static so that onRequestPermissionsResult, which has no instance, can reach them. Each
     * create() and each result with code 256 clears them and refills them from that target.
     */
    private static Method deniedMethod;
    private static Method grantedMethod;
    /**
     * Returns the index of the first permission not granted, e.g. 1 when the second of three is
     * missing; permissions after it are not checked.
     */
    private int findFirstDeniedIndex(String[] permissions)
    {
        int result = -1;
        for(int i = 0, len = permissions.length; i < len; ++i)
        {
            int r =
                    ActivityCompat.checkSelfPermission(context, permissions[i]);
            if(r != PackageManager.PERMISSION_GRANTED)
            {
                result = i;
                break;
            }
        }

        return result;
    }

    public static void onRequestPermissionsResult(Object thisActivity,
                                           int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        // Any other request code is ignored, so a target can pass all of its results through here.
        if(requestCode == 256)
        {
            // Reload the methods from this target, since a later create() may have replaced them.
            new PermissionRequest(thisActivity, null);
            // A cancelled request can deliver empty arrays; any length mismatch is treated as a
            // refusal.
            if(grantResults.length != permissions.length)
            {
                if(deniedMethod != null)
                {
                    try
                    {
                        deniedMethod.setAccessible(true);
                        deniedMethod.invoke(thisActivity);
                    }
                    catch(IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                    catch(InvocationTargetException e)
                    {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // One refusal is enough to call the denied method; the granted method runs only when
            // every entry is granted.
            for(int i = 0, len = grantResults.length; i < len; ++i)
            {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    if(deniedMethod != null)
                    {
                        try
                        {
                            deniedMethod.setAccessible(true);
                            deniedMethod.invoke(thisActivity);
                        }
                        catch(IllegalAccessException e)
                        {
                            e.printStackTrace();
                        }
                        catch(InvocationTargetException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            }

            if(grantedMethod != null)
            {
                try
                {
                    grantedMethod.setAccessible(true);
                    grantedMethod.invoke(thisActivity);
                }
                catch(IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch(InvocationTargetException e)
                {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    private Context context;
    private Object target;
    private String[] permissions;
}
