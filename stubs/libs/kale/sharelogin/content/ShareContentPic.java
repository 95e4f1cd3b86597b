// Stand-in for ShareLoginLib (com.github.tianzhijiexian:ShareLoginLib, package kale.sharelogin),
// which is not served here: a picture to share, given by its local path or address.
package kale.sharelogin.content;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareContentPic extends ShareContent {

    private final String largeBmpPath;

    public ShareContentPic(String largeBmpPath) {
        this.largeBmpPath = largeBmpPath;
    }

    @Override
    public void fillIntent(Intent intent) {
        if (largeBmpPath == null) {
            throw new IllegalStateException("分享的图片为空");
        }
        intent.setType("image/*");
        Uri uri = new File(largeBmpPath).exists() ? Uri.fromFile(new File(largeBmpPath)) : Uri.parse(largeBmpPath);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
    }
}
