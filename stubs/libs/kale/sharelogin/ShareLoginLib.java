// Stand-in for ShareLoginLib (com.github.tianzhijiexian:ShareLoginLib, package kale.sharelogin),
// which is not served here.
// The WeChat and QQ SDKs are the device's part, so doShare hands the content to the target app
// with a plain ACTION_SEND Intent: when the app for the type (a "weixin..." type: WeChat; a "qq..."
// type: QQ) is not installed the listener gets onError("未安装..."); when it is, the Intent is started
// and the listener gets onSuccess(); a failure to start gives onError with the reason.
package kale.sharelogin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Locale;

import kale.sharelogin.content.ShareContent;

public final class ShareLoginLib {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private ShareLoginLib() {
    }

    public static void doShare(Activity activity, String type, ShareContent shareContent, ShareListener listener) {
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String targetPackage;
        String appName;
        if (lower.startsWith("weixin")) {
            targetPackage = WECHAT_PACKAGE;
            appName = "微信";
        } else if (lower.startsWith("qq")) {
            targetPackage = QQ_PACKAGE;
            appName = "QQ";
        } else {
            listener.onError("不支持的分享类型：" + type);
            return;
        }
        if (shareContent == null) {
            listener.onError("分享内容为空");
            return;
        }
        if (!isAppInstalled(activity, targetPackage)) {
            listener.onError("未安装" + appName);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(targetPackage);
            shareContent.fillIntent(intent);
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            listener.onError(e.getMessage());
            return;
        }
        listener.onSuccess();
    }

    private static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
