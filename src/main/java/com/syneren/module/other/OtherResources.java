/*
 * Groups the module's ids into the Color2, Id, Layout, Menu2 and StringRes holders, with each
 * field copying a value from R. The private constructor leaves only the static fields in use.
 */
package com.syneren.module.other;

/**
 * Resource ids of the notice module, by kind; each points at the generated R.
 */
public final class OtherResources {

    private OtherResources() {
    }

    public static final class Color2 {
        public static final int backgroundDark = R.color.backgroundDark;
    }

    public static final class Id {
        /**
         * Id.RecyclerView is an int view id, not the widget class of the same name, so refer to it
         * qualified as OtherResources.Id.RecyclerView.
         */
        public static final int RecyclerView = R.id.RecyclerView;
        /**
         * Id.action_submit and Menu2.menu_submit are ids of different R kinds, so one cannot stand
         * in for the other.
         */
        public static final int action_submit = R.id.action_submit;
        public static final int item_form_btn_select = R.id.item_form_btn_select;
        public static final int item_form_edit_content = R.id.item_form_edit_content;
        public static final int item_form_key = R.id.item_form_key;
        public static final int item_form_text = R.id.item_form_text;
        public static final int item_form_tv_content = R.id.item_form_tv_content;
        public static final int stl = R.id.stl;
        public static final int tv_title = R.id.tv_title;
    }

    public static final class Layout {
        public static final int module_other_fragment_send_notice = R.layout.module_other_fragment_send_notice;
        public static final int module_other_item_input = R.layout.module_other_item_input;
        public static final int module_other_item_input_v = R.layout.module_other_item_input_v;
        public static final int module_other_item_radio = R.layout.module_other_item_radio;
        public static final int module_other_item_segment_tab = R.layout.module_other_item_segment_tab;
        public static final int module_other_item_select = R.layout.module_other_item_select;
    }

    public static final class Menu2 {
        public static final int menu_submit = R.menu.menu_submit;
    }

    /**
     * This is a string resource id. Resources.getString or Context.getString turns it into text.
     */
    public static final class StringRes {
        public static final int module_other_select_num = R.string.module_other_select_num;
    }
}
