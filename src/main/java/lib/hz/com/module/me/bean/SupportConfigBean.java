/*
 * Holds the service and privacy texts. Setters store null as is, but both getters turn null into
 * "", so readers never receive null.
 */
package lib.hz.com.module.me.bean;

import java.io.Serializable;

public class SupportConfigBean implements Serializable {
    private String AboutService;
    private String AboutPrivacy;

    public String getAboutPrivacy() {
        return AboutPrivacy == null ? "" : AboutPrivacy;
    }

    public void setAboutPrivacy(String aboutPrivacy) {
        AboutPrivacy = aboutPrivacy;
    }

    public String getAboutService() {
        return AboutService == null ? "" : AboutService;
    }

    public void setAboutService(String aboutService) {
        AboutService = aboutService;
    }
}
