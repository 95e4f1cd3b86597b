/*
 * Shows the about-us page in the shared web view screen: the title comes from the "Title" argument
 * or a fixed fallback, and initViews sets the page address, carrying the saved token as a query
 * parameter, before the base setup runs.
 */
package lib.hz.com.module.me.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.ui.fragment.WebViewFragment;
import com.syneren.lib.log.SharedPrefs;

@Route(path = "/module_me/fragment/about")
public class AboutFragment extends WebViewFragment {
    @Override
    public String getTitle() {
        if (getArguments() != null){
            return getArguments().getString("Title");
        }

        return "技术服务支持";
    }

    @Override
    protected void initViews() {
        url = ApiHosts.HostConfig.buildUrl("/HomeMvc/HomeView/AboutUs" +
                String.format("?token=%s", SharedPrefs.getString("Token")));

        super.initViews();
    }
}
