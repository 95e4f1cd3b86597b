/*
 * Holds the head image, QR code path, name and work place for a deputy's QR card. Setters store
 * null as given, but every getter returns "" in place of null, so callers can use results without
 * null checks.
 */
package lib.hz.com.module.me.bean;

import java.io.Serializable;

public class QRCodeInfo implements Serializable {
    private String HeaderImg; //头像
    private String QRCodePath; //二维码地址
    private String DeputyName; //代表名字
    private String WorkPlace; //单位

    public String getDeputyName() {
        // A null field reads as "": after setDeputyName(null) this returns "" rather than null.
        return DeputyName == null ? "" : DeputyName;
    }

    public void setDeputyName(String deputyName) {
        DeputyName = deputyName;
    }

    public String getWorkPlace() {
        return WorkPlace == null ? "" : WorkPlace;
    }

    public void setWorkPlace(String workPlace) {
        WorkPlace = workPlace;
    }

    public String getHeaderImg() {
        return HeaderImg == null ? "" : HeaderImg;
    }

    public void setHeaderImg(String headerImg) {
        HeaderImg = headerImg;
    }

    public String getQRCodePath() {
        return QRCodePath == null ? "" : QRCodePath;
    }

    public void setQRCodePath(String QRCodePath) {
        this.QRCodePath = QRCodePath;
    }
}
