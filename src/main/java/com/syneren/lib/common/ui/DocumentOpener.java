/*
 * Routes a document path to a viewer chosen by the integer file type code that FileTypeUtils
 * returns for the path. Codes 1 to 4 go to an in-app document view, a PDF route, an image viewer
 * route or a web view, and any other code hands the path to the system chooser. openPath wraps a
 * bare path in a DocBean so both entry points share one dispatch.
 */
package com.syneren.lib.common.ui;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hz.file.FileOpener;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.ui.activity.DocumentViewActivity;
import com.syneren.lib.common.ui.activity.WebViewActivity;
import com.syneren.lib.log.FileTypeUtils;
import com.syneren.lib.log.ToastHelper;

import java.util.ArrayList;

public class DocumentOpener {

    /**
     * Only the path is set on the bean, so viewers that take a title get whatever DocBean returns
     * for an unset name.
     */
    public static void openPath(Context context, String path){
        DocBean bean = new DocBean( );
        bean.setDocPath(path);

        openDocument(context, bean);
    }

    public static void openDocument(Context context, DocBean bean) {
        if (bean == null) {
            return;
        }

        // The switch uses only the integer code, so what each code means is decided by
        // FileTypeUtils.
        switch (FileTypeUtils.getFileType(bean.getDocPath())) {
            case 1:
                DocumentViewActivity.start(context, bean.getDocName(), bean.getDocPath());
                break;
            case 2:
                ARouter.getInstance().build("/module_common/activity/pdf")
                        .withString("title", bean.getDocName())
                        .withString("path", bean.getDocPath())
                        .navigation();
                break;
            case 3:
                // The image viewer takes a list and a start index, so the single path goes into a
                // one-item list opened at position 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(bean.getDocPath());

                ARouter.getInstance().build("/module_common/activity/image_look")
                        .withStringArrayList("list", list)
                        .withInt("position", 0)
                        .navigation();
                break;
            case 4:
                WebViewActivity.start(context, bean.getDocPath(), bean.getDocName());
                break;
            default:
                // Any code other than 1 to 4 lands here, and the toast is shown after the chooser
                // is started.
                FileOpener.chooseAndOpen(context, bean.getDocPath());
                ToastHelper.showToast("暂不支持该类型文件，请尝试系统应用打开");
                return;
        }
    }
}
