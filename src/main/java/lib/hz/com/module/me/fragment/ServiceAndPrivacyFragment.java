/*
 * Loads either the service agreement or the privacy policy page in a web view, chosen by the
 * boolean argument "IsService". That flag is read only in getTitle, so the URL built in initViews
 * uses whatever value isService holds at that point. If getTitle has not run yet, the flag is
 * still false and the privacy page is loaded.
 */
package lib.hz.com.module.me.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.ui.fragment.WebViewFragment;

@Route(path = "/module_me/fragment/service_and_privacy", extras = Integer.MAX_VALUE)
public class ServiceAndPrivacyFragment extends WebViewFragment{

    boolean isService;
    @Override
    protected void initViews() {
        // The path is built before super.initViews() so the base web view receives the URL.
        url = ApiHosts.HostConfig.buildUrl(isService
               ? "/HomeMvc/HomeView/AboutService" :
                "/HomeMvc/HomeView/AboutPrivacy");
        super.initViews();
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();
    }

    @Override
    public String getTitle() {
        if(getArguments() != null)
            isService = getArguments().getBoolean("IsService");
        return isService ? "服务协议" : "隐私政策";
    }
}
