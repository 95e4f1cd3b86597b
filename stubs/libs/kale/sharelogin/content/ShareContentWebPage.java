// Stand-in for ShareLoginLib (com.github.tianzhijiexian:ShareLoginLib, package kale.sharelogin),
// which is not served here: a web page to share, with its title, summary, address and thumbnail.
package kale.sharelogin.content;

import android.content.Intent;
import android.graphics.Bitmap;

public class ShareContentWebPage extends ShareContent {

    private final String title;
    private final String summary;
    private final String url;
    private final Bitmap thumbBmp;

    public ShareContentWebPage(String title, String summary, String url, Bitmap thumbBmp) {
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.thumbBmp = thumbBmp;
    }

    @Override
    public void fillIntent(Intent intent) {
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title).append('\n');
        }
        if (summary != null) {
            text.append(summary).append('\n');
        }
        if (url != null) {
            text.append(url);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
    }
}
