/*
 * Gathers the module's resource ids into nested holder classes, each field copying the R field of
 * the same kind and name. Two naming styles sit side by side: groups prefixed with Resumption and
 * lower-case groups named like R's own classes. A field here compiles only if the R field it names
 * exists, so a resource removed from R must also be removed here.
 */
package lib.hz.com.module.resumption;

/** Resource ids of the resumption module, as its code names them (values from the module R). */
public final class ResumptionResources {
    public static final class ResumptionDrawable {
        public static final int ic_assessment_list = R.drawable.ic_assessment_list;
    }
    /**
     * View ids used by the module's layouts. iv_cancel and tv_score also appear in the id holder
     * below with the same R value, so either holder gives the same id.
     */
    public static final class ResumptionId {
        public static final int iv_bg = R.id.iv_bg;
        public static final int iv_cancel = R.id.iv_cancel;
        public static final int iv_head = R.id.iv_head;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_ranking = R.id.iv_ranking;
        public static final int iv_trophy = R.id.iv_trophy;
        public static final int tv_assessment = R.id.tv_assessment;
        public static final int tv_close = R.id.tv_close;
        public static final int tv_detail_time = R.id.tv_detail_time;
        public static final int tv_estimate_desc = R.id.tv_estimate_desc;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_num = R.id.tv_num;
        public static final int tv_ranking = R.id.tv_ranking;
        public static final int tv_remark = R.id.tv_remark;
        public static final int tv_rules = R.id.tv_rules;
        public static final int tv_score = R.id.tv_score;
        public static final int tv_score_info = R.id.tv_score_info;
        public static final int view_line = R.id.view_line;
    }
    /**
     * The chart fragment and the chart item each come in a plain and a with_resumption variant.
     * The chart header comes in a plain and a with_mine variant, spelled hearder as in R.
     */
    public static final class ResumptionLayout {
        public static final int module_resumption_dialog_estimate_item_detail_desc = R.layout.module_resumption_dialog_estimate_item_detail_desc;
        public static final int module_resumption_dialog_score_rules = R.layout.module_resumption_dialog_score_rules;
        public static final int module_resumption_fragment_charts = R.layout.module_resumption_fragment_charts;
        public static final int module_resumption_fragment_charts_with_resumption = R.layout.module_resumption_fragment_charts_with_resumption;
        public static final int module_resumption_item_charts = R.layout.module_resumption_item_charts;
        public static final int module_resumption_item_charts_hearder = R.layout.module_resumption_item_charts_hearder;
        public static final int module_resumption_item_charts_hearder_with_mine = R.layout.module_resumption_item_charts_hearder_with_mine;
        public static final int module_resumption_item_charts_with_resumption = R.layout.module_resumption_item_charts_with_resumption;
    }
    /**
     * Assessment and score info each have a plain and an _enable icon, and there are three rank
     * icons for first to third place.
     */
    public static final class ResumptionMipmap {
        public static final int default_head = R.mipmap.default_head;
        public static final int ic_assessment = R.mipmap.ic_assessment;
        public static final int ic_assessment_enable = R.mipmap.ic_assessment_enable;
        public static final int ic_ranking_1st = R.mipmap.ic_ranking_1st;
        public static final int ic_ranking_2nd = R.mipmap.ic_ranking_2nd;
        public static final int ic_ranking_3rd = R.mipmap.ic_ranking_3rd;
        public static final int ic_score_info = R.mipmap.ic_score_info;
        public static final int ic_score_info_enable = R.mipmap.ic_score_info_enable;
    }
    public static final class ResumptionStyle {
        public static final int myDialogAnim = R.style.myDialogAnim;
    }
    /**
     * The lower-case holders mirror R's own class names, so a reference such as R.id.tv_title
     * reads the same here with only the outer class name changed.
     */
    public static final class drawable {
        public static final int ic_arrow_downward_green_24dp = R.drawable.ic_arrow_downward_green_24dp;
        public static final int ic_arrow_upward_red_24dp = R.drawable.ic_arrow_upward_red_24dp;
        public static final int ic_expand_less_gray_24dp = R.drawable.ic_expand_less_gray_24dp;
        public static final int ic_expand_more_gray_24dp = R.drawable.ic_expand_more_gray_24dp;
    }
    /**
     * Ids are kept under the same names as in R, including rerty as it is spelled there.
     */
    public static final class id {
        public static final int iv_cancel = R.id.iv_cancel;
        public static final int iv_info = R.id.iv_info;
        public static final int recycler_view = R.id.recycler_view;
        public static final int rerty = R.id.rerty;
        public static final int seek_bar = R.id.seek_bar;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_progress = R.id.tv_progress;
        public static final int tv_score = R.id.tv_score;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_title = R.id.tv_title;
        public static final int wave_view = R.id.wave_view;
    }
    /**
     * Layouts for the archive group and item rows, the assessment detail screen with and without
     * estimates, and the expand_lv0 and expand_lv1 rows.
     */
    public static final class layout {
        public static final int item_archives_group = R.layout.item_archives_group;
        public static final int item_archives_item = R.layout.item_archives_item;
        public static final int module_resumption_activity_assessment_detail = R.layout.module_resumption_activity_assessment_detail;
        public static final int module_resumption_activity_assessment_detail_noestimate = R.layout.module_resumption_activity_assessment_detail_noestimate;
        public static final int module_resumption_item_expand_lv0 = R.layout.module_resumption_item_expand_lv0;
        public static final int module_resumption_item_expand_lv1 = R.layout.module_resumption_item_expand_lv1;
    }
    public static final class mipmap {
        public static final int ic_error_network_other = R.drawable.ic_error_network_other;
    }
}
