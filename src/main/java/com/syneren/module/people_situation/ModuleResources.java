/*
 * Holds the module's view, layout and menu ids in nested id, layout and menu classes named after
 * R's kinds, so ModuleResources.id.tv_title reads like R.id.tv_title. The private constructor
 * leaves only the static fields in use.
 */
package com.syneren.module.people_situation;

/**
 * Resource ids of the 民情快递 module under aapt's kind names, each pointing at the generated R.
 */
public final class ModuleResources {

    private ModuleResources() {
    }

    public static final class id {
        /**
         * The id holder spans views from several screens. findViewById with one of these ids
         * returns null when the inflated layout lacks that view.
         */
        public static final int btn_discuss = R.id.btn_discuss;
        public static final int btn_nopass = R.id.btn_nopass;
        public static final int btn_pass = R.id.btn_pass;
        public static final int btn_todo = R.id.btn_todo;
        public static final int fl_assign = R.id.fl_assign;
        public static final int fl_shenhe = R.id.fl_shenhe;
        public static final int gv_images = R.id.gv_images;
        public static final int iv_icon = R.id.iv_icon;
        public static final int ll_discuss = R.id.ll_discuss;
        public static final int ll_first_checked = R.id.ll_first_checked;
        public static final int ll_organization = R.id.ll_organization;
        public static final int ll_reply = R.id.ll_reply;
        public static final int ll_result = R.id.ll_result;
        public static final int ll_shenhe = R.id.ll_shenhe;
        public static final int ll_shenhe_btns = R.id.ll_shenhe_btns;
        public static final int ll_suggest = R.id.ll_suggest;
        public static final int ll_todo_result = R.id.ll_todo_result;
        /**
         * id.menu_text_btn and menu.menu_text_btn share a name but belong to different R kinds,
         * one an id and one a menu resource, so each must be taken from its own holder.
         */
        public static final int menu_text_btn = R.id.menu_text_btn;
        public static final int recycler_view_file = R.id.recycler_view_file;
        public static final int recycler_view_reply = R.id.recycler_view_reply;
        public static final int table_view = R.id.table_view;
        public static final int tv_assign_org_time = R.id.tv_assign_org_time;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_first_review = R.id.tv_first_review;
        public static final int tv_first_review_date = R.id.tv_first_review_date;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_organization_name = R.id.tv_organization_name;
        public static final int tv_phone = R.id.tv_phone;
        public static final int tv_shenhe_date = R.id.tv_shenhe_date;
        public static final int tv_shenhe_suggest = R.id.tv_shenhe_suggest;
        public static final int tv_suggest = R.id.tv_suggest;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_todo_date = R.id.tv_todo_date;
        public static final int tv_todo_unit = R.id.tv_todo_unit;
        public static final int tv_unit = R.id.tv_unit;
        public static final int tv_workplace = R.id.tv_workplace;
    }

    public static final class layout {
        /**
         * The one layout listed must match a layout file with this exact name, or R has no such
         * field and the module fails to compile.
         */
        public static final int module_people_situation_activity_submit_discuss = R.layout.module_people_situation_activity_submit_discuss;
    }

    public static final class menu {
        /**
         * This is the menu resource id to hand to a MenuInflater, not an id to pass to
         * findViewById.
         */
        public static final int menu_text_btn = R.menu.menu_text_btn;
    }
}
