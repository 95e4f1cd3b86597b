/*
 * Exposes the opinion-collection module's resource ids as named constants, grouped by resource
 * kind, with each value taken straight from the generated R.
 */
package lib.hz.com.module.opinion_collect;

/**
 * Resource ids of the opinion-collection module, each pointing at the generated R.
 */
public final class ModuleResources {

    /**
     * Only the nested constant holders are used, so no instance is ever created.
     */
    private ModuleResources() {
    }

    /**
     * View ids, each constant named exactly like its R.id entry, so renaming a resource means
     * changing both.
     */
    public static final class Ids {
        public static final int action_box = R.id.action_box;
        public static final int bottom_navigation = R.id.bottom_navigation;
        public static final int btn_add = R.id.btn_add;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_edit = R.id.btn_edit;
        public static final int btn_sumbit = R.id.btn_sumbit;
        public static final int ed_opinion = R.id.ed_opinion;
        public static final int ll_modify = R.id.ll_modify;
        public static final int recycler_view = R.id.recycler_view;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_info = R.id.tv_info;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
    }

    /**
     * Layout ids, each copied one-to-one from R.layout under the same name.
     */
    public static final class Layouts {
        public static final int module_opinion_collect_activity_laws_opinion = R.layout.module_opinion_collect_activity_laws_opinion;
        public static final int module_opinion_collect_fragment_survey_list = R.layout.module_opinion_collect_fragment_survey_list;
        public static final int module_opinion_collect_item_laws_opinion = R.layout.module_opinion_collect_item_laws_opinion;
        public static final int module_opinion_collect_item_online_survet = R.layout.module_opinion_collect_item_online_survet;
    }

    /**
     * Drawable ids, with a normal and a pressed image under each name stem.
     */
    public static final class Drawables {
        public static final int ic_survey_all_normal = R.drawable.ic_survey_all_normal;
        public static final int ic_survey_all_pressed = R.drawable.ic_survey_all_pressed;
        public static final int ic_survey_ing_normal = R.drawable.ic_survey_ing_normal;
        public static final int ic_survey_ing_pressed = R.drawable.ic_survey_ing_pressed;
    }

    /**
     * The one menu resource the module exposes, copied from R.menu.
     */
    public static final class Menus {
        public static final int menu_suggestion_box = R.menu.menu_suggestion_box;
    }
}
