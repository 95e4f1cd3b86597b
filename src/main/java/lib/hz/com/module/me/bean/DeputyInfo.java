/*
 * Holds a deputy's head image, name, delegation and a list of key/value entries. Each getter
 * returns the stored value unchanged, null included, unlike the getters in QRCodeInfo that replace
 * null with "".
 */
package lib.hz.com.module.me.bean;

import com.syneren.lib.common.bean.KeyValue;

import java.io.Serializable;
import java.util.List;

/**
 *@版本描述：代表信息
 */
public class DeputyInfo implements Serializable {

    private String HeaderImg;//头像
    private String DeputyName;//名字
    private String DelegationName;//代表团
    /**
     * Extra label/value pairs for the deputy; null until set, and the list is kept as given.
     */
    private List<KeyValue> DeputyDic;

    public String getHeaderImg() {
        return HeaderImg;
    }

    public void setHeaderImg(String headerImg) {
        HeaderImg = headerImg;
    }

    public String getDeputyName() {
        return DeputyName;
    }

    public void setDeputyName(String deputyName) {
        DeputyName = deputyName;
    }

    public String getDelegationName() {
        return DelegationName;
    }

    public void setDelegationName(String delegationName) {
        DelegationName = delegationName;
    }

    public List<KeyValue> getDeputyDic() {
        return DeputyDic;
    }

    public void setDeputyDic(List<KeyValue> deputyDic) {
        DeputyDic = deputyDic;
    }
}
