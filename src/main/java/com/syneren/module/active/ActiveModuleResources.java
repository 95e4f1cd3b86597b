/*
 * Maps the activity module's resource ids into one holder, grouped in nested classes named after
 * aapt's kinds, so ActiveModuleResources.id.btn_ok reads like R.id.btn_ok. Each field only copies
 * a value from R, and no code runs here.
 */
package com.syneren.module.active;

/**
 * Resource ids of the activity module under aapt's kind names, each pointing at the generated R.
 */
public final class ActiveModuleResources {

    /**
     * The private constructor keeps the holder from being instantiated, so only its static fields
     * are used.
     */
    private ActiveModuleResources() {
    }

    /**
     * Although it sits under drawable, default_head copies R.mipmap.default_head, so the id names
     * a mipmap image.
     */
    public static final class drawable {
        public static final int default_head = R.mipmap.default_head;
    }

    public static final class id {
        public static final int action_submit = R.id.action_submit;
        public static final int btn_ok = R.id.btn_ok;
        public static final int checkBox = R.id.checkBox;
        public static final int fbtn_add = R.id.fbtn_add;
        public static final int iv_avator = R.id.iv_avator;
        public static final int tv_delete = R.id.tv_delete;
        public static final int tv_leader_sign_name = R.id.tv_leader_sign_name;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_num = R.id.tv_num;
        public static final int tv_position = R.id.tv_position;
    }

    /**
     * These names, with their mutil spelling, must match the layout files exactly, or R has no
     * such field and the module fails to compile.
     */
    public static final class layout {
        public static final int module_active_fragment_add_active = R.layout.module_active_fragment_add_active;
        public static final int module_active_fragment_mutil_select_person = R.layout.module_active_fragment_mutil_select_person;
        public static final int module_active_item_mutil_level_group = R.layout.module_active_item_mutil_level_group;
        public static final int module_active_item_mutil_level_person = R.layout.module_active_item_mutil_level_person;
        public static final int module_active_item_mutil_select_person = R.layout.module_active_item_mutil_select_person;
    }

    public static final class menu {
        public static final int menu_submit = R.menu.menu_submit;
    }

    public static final class string {
        public static final int module_active_group_item = R.string.module_active_group_item;
        public static final int module_active_select_num = R.string.module_active_select_num;
    }
}
