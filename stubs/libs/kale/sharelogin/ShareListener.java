// Stand-in for ShareLoginLib (com.github.tianzhijiexian:ShareLoginLib, package kale.sharelogin),
// which is not served here: hears how a share ended.
package kale.sharelogin;

public abstract class ShareListener {

    public void onSuccess() {
    }

    public void onCancel() {
    }

    public void onError(String msg) {
    }
}
