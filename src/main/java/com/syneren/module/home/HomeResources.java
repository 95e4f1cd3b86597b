/*
 * Gathers the home module's colour, image, menu, mipmap, drawable, layout, string and view ids
 * into nested holders with one holder per kind. Screens can then write
 * HomeResources.ViewIds.tv_title instead of reaching into R. Each holder has only static final
 * copies and no methods.
 */
package com.syneren.module.home;

/**
 * Resource ids of the home module, by kind. Each member points at the generated R, so the ids are
 * compile-time constants.
 */
public final class HomeResources {

    /**
     * The private constructor keeps the outer class from being instantiated, so only the nested
     * holders' static fields are used.
     */
    private HomeResources() {
    }

    /**
     * These are resource ids, not colour values. Pass one through ContextCompat.getColor or
     * Resources.getColor to get the ARGB int.
     */
    public static final class ColorIds {
        public static final int black = R.color.black;
        public static final int text_gray = R.color.text_gray;
    }

    /**
     * ImageIds.default_head also comes from R.mipmap, so ImageIds and MipmapIds differ only in
     * grouping, not in the kind of resource they read.
     */
    public static final class ImageIds {
        public static final int default_head = R.mipmap.default_head;
    }

    public static final class MenuIds {
        public static final int menu_read = R.menu.menu_read;
    }

    public static final class MipmapIds {
        public static final int ic_video_default = R.mipmap.ic_video_default;
    }

    /**
     * DrawableIds is the one holder that reads R.drawable. Its image is a drawable resource,
     * unlike the mipmap images in ImageIds and MipmapIds.
     */
    public static final class DrawableIds {
        public static final int ic_default_empty_img = R.drawable.ic_default_empty_img;
    }

    /**
     * The layout names mix module_common_, module_home_ and unprefixed ones. Each must match a
     * layout visible to this module's R, or compilation fails.
     */
    public static final class LayoutIds {
        public static final int fragment_news_manage = R.layout.fragment_news_manage;
        public static final int fragment_notice_detail = R.layout.fragment_notice_detail;
        public static final int item_news_manage_bottom = R.layout.item_news_manage_bottom;
        public static final int item_news_manage_top = R.layout.item_news_manage_top;
        public static final int item_notice = R.layout.item_notice;
        public static final int module_common_item_news_img = R.layout.module_common_item_news_img;
        public static final int module_common_item_news_text = R.layout.module_common_item_news_text;
        public static final int module_home_fragment_news_detail = R.layout.module_home_fragment_news_detail;
        public static final int module_home_item_news_comment = R.layout.module_home_item_news_comment;
        public static final int module_home_news_more = R.layout.module_home_news_more;
        public static final int module_common_item_news_text_and_img = R.layout.module_common_item_news_text_and_img;
        public static final int module_home_activity_choose_role = R.layout.module_home_activity_choose_role;
        public static final int module_home_activity_guest_home = R.layout.module_home_activity_guest_home;
        public static final int module_home_dialog_service_private = R.layout.module_home_dialog_service_private;
        public static final int module_home_fragment_home = R.layout.module_home_fragment_home;
    }

    public static final class StringIds {
        public static final int module_home_no_message = R.string.module_home_no_message;
    }

    /**
     * ViewIds mixes ids from several layouts in one holder, so a name here does not say which
     * layout holds the view. findViewById with such an id returns null when the inflated layout
     * lacks that view.
     */
    public static final class ViewIds {
        public static final int action_read = R.id.action_read;
        public static final int et_search = R.id.et_search;
        public static final int gv_function = R.id.gv_function;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_icon = R.id.iv_icon;
        public static final int ll_search = R.id.ll_search;
        public static final int ll_top = R.id.ll_top;
        public static final int ll_view1 = R.id.ll_view1;
        public static final int ll_view2 = R.id.ll_view2;
        public static final int ll_view3 = R.id.ll_view3;
        public static final int recyclerView = R.id.recyclerView;
        public static final int tv_message = R.id.tv_message;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_notice = R.id.tv_notice;
        public static final int tv_title1 = R.id.tv_title1;
        public static final int tv_title2 = R.id.tv_title2;
        public static final int tv_title3 = R.id.tv_title3;
        public static final int upview = R.id.upview;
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
