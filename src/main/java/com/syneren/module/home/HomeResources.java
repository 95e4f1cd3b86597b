package com.syneren.module.home;

/**
 * Resource ids of the home module, by kind. Each member points at the generated R, so the ids are
 * compile-time constants.
 */
public final class HomeResources {

    private HomeResources() {
    }

    public static final class DrawableIds {
        public static final int ic_default_empty_img = R.drawable.ic_default_empty_img;
    }

    public static final class LayoutIds {
        public static final int module_common_item_news_text_and_img = R.layout.module_common_item_news_text_and_img;
        public static final int module_home_activity_choose_role = R.layout.module_home_activity_choose_role;
        public static final int module_home_activity_guest_home = R.layout.module_home_activity_guest_home;
        public static final int module_home_dialog_service_private = R.layout.module_home_dialog_service_private;
        public static final int module_home_fragment_home = R.layout.module_home_fragment_home;
    }

    public static final class StringIds {
        public static final int module_home_no_message = R.string.module_home_no_message;
    }

    public static final class ViewIds {
        public static final int banner = R.id.banner;
        public static final int bannerTitle = R.id.bannerTitle;
        public static final int btn_login = R.id.btn_login;
        public static final int fl_dialog = R.id.fl_dialog;
        public static final int fl_toolbar_with_search_no_navigation = R.id.fl_toolbar_with_search_no_navigation;
        public static final int img_biz = R.id.img_biz;
        public static final int iv_more = R.id.iv_more;
        public static final int recycler_view_func_type = R.id.recycler_view_func_type;
        public static final int recycler_view_news = R.id.recycler_view_news;
        public static final int tv_deputy = R.id.tv_deputy;
        public static final int tv_help = R.id.tv_help;
        public static final int tv_newest_one = R.id.tv_newest_one;
        public static final int tv_no = R.id.tv_no;
        public static final int tv_ok = R.id.tv_ok;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_type = R.id.tv_type;
        public static final int tv_voter = R.id.tv_voter;
    }
}
