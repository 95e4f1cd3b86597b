/*
 * Groups the generated resource ids into one nested holder per resource kind, so callers write
 * LibResources.IdRes.tv_toolbar-style names instead of reaching into R directly. Each field copies
 * one R field when its holder class is first loaded, and nothing changes after that. BaseActivity,
 * for example, finds a toolbar's title view through IdRes.tv_tool_title. If a resource named here
 * is removed or renamed in R, the build fails in this class rather than at each place that uses
 * it.
 */
package com.syneren.lib.common;

/**
 * Resource ids of the common library, by kind. Each member points at the generated R, so the ids
 * are compile-time constants and can be used in annotations and switch cases.
 */
public final class LibResources {

    /**
     * Private so that nothing creates an instance; every value lives in the static nested classes
     * and is read as LibResources.IdRes.name and so on.
     */
    private LibResources() {
    }

    /**
     * Animation resource ids from R.anim. Pass each one to an API that takes an anim resource,
     * such as AnimationUtils.loadAnimation(context, id). The value is an id, not an Animation
     * object.
     */
    public static final class AnimRes {
        public static final int anim_marquee_in = R.anim.anim_marquee_in;
        public static final int anim_marquee_out = R.anim.anim_marquee_out;
    }

    /**
     * Color resource ids from R.color, not ARGB values. Resolve one before painting with it, for
     * example ContextCompat.getColor(context, ColorRes.red). If the raw int is passed where a
     * color value is expected, it is read as a color number instead.
     */
    public static final class ColorRes {
        public static final int black = R.color.black;
        public static final int divider_line = R.color.divider_line;
        public static final int red = R.color.red;
        public static final int sky_blue = R.color.sky_blue;
        public static final int background = R.color.background;
        public static final int colorPrimary = R.color.colorPrimary;
    }

    /**
     * Image ids from both R.drawable and R.mipmap: ic_default_round_rect_empty_img2 and
     * ic_launcher come from R.mipmap. Both kinds load the same way through setImageResource or
     * ContextCompat.getDrawable, so callers need not know which folder an image lives in.
     */
    public static final class Drawable2 {
        /**
         * The bottom_bar entries come in _normal and _press pairs, numbered 0001 to 0008, plus a
         * default pair. Each pair is two separate ids, so choosing between them by pressed state
         * is left to the code that shows them.
         */
        public static final int bottom_bar_0001_normal = R.drawable.bottom_bar_0001_normal;
        public static final int bottom_bar_0001_press = R.drawable.bottom_bar_0001_press;
        public static final int bottom_bar_0002_normal = R.drawable.bottom_bar_0002_normal;
        public static final int bottom_bar_0002_press = R.drawable.bottom_bar_0002_press;
        public static final int bottom_bar_0003_normal = R.drawable.bottom_bar_0003_normal;
        public static final int bottom_bar_0003_press = R.drawable.bottom_bar_0003_press;
        public static final int bottom_bar_0004_normal = R.drawable.bottom_bar_0004_normal;
        public static final int bottom_bar_0004_press = R.drawable.bottom_bar_0004_press;
        public static final int bottom_bar_0005_normal = R.drawable.bottom_bar_0005_normal;
        public static final int bottom_bar_0005_press = R.drawable.bottom_bar_0005_press;
        public static final int bottom_bar_0006_normal = R.drawable.bottom_bar_0006_normal;
        public static final int bottom_bar_0006_press = R.drawable.bottom_bar_0006_press;
        public static final int bottom_bar_0007_normal = R.drawable.bottom_bar_0007_normal;
        public static final int bottom_bar_0007_press = R.drawable.bottom_bar_0007_press;
        public static final int bottom_bar_0008_normal = R.drawable.bottom_bar_0008_normal;
        public static final int bottom_bar_0008_press = R.drawable.bottom_bar_0008_press;
        public static final int bottom_bar_default_normal = R.drawable.bottom_bar_default_normal;
        public static final int bottom_bar_default_press = R.drawable.bottom_bar_default_press;
        /**
         * Held in the drawable group but read from R.mipmap. If the image moves to a drawable
         * folder, the R type on this line must change with it, or the build fails here.
         */
        public static final int ic_default_round_rect_empty_img2 = R.mipmap.ic_default_round_rect_empty_img2;
        public static final int ic_image_def = R.drawable.ic_image_def;
        public static final int ic_launcher = R.mipmap.ic_launcher;
        public static final int lib_table_icon_delete = R.drawable.lib_table_icon_delete;
        public static final int ic_error_network_404 = R.drawable.ic_error_network_404;
        public static final int ic_error_network_no_network = R.drawable.ic_error_network_no_network;
        public static final int ic_error_network_other = R.drawable.ic_error_network_other;
        public static final int icon_empty = R.drawable.icon_empty;
    }

    /**
     * View ids from R.id. An id is unique only within the view tree being searched, so
     * findViewById must be called on the root that holds the view. BaseActivity looks up
     * tv_tool_title on the toolbar and treats a null result as a toolbar without its own title
     * view.
     */
    public static final class IdRes {
        public static final int btn_back = R.id.btn_back;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_ok = R.id.btn_ok;
        public static final int btn_qq = R.id.btn_qq;
        public static final int btn_qqMoments = R.id.btn_qqMoments;
        public static final int btn_wechat = R.id.btn_wechat;
        public static final int btn_wechatMoments = R.id.btn_wechatMoments;
        public static final int civ_chart = R.id.civ_chart;
        public static final int flow_layout = R.id.flow_layout;
        public static final int item_btn_select = R.id.item_btn_select;
        /**
         * item_form_btn and item_form_edit_content also appear in LayoutRes under the same names.
         * Here they are R.id values for single views; there they are R.layout values for whole
         * layouts. The two ints differ and cannot stand in for each other.
         */
        public static final int item_form_btn = R.id.item_form_btn;
        public static final int item_form_edit_content = R.id.item_form_edit_content;
        public static final int item_form_info = R.id.item_form_info;
        public static final int item_form_key = R.id.item_form_key;
        public static final int item_form_text = R.id.item_form_text;
        public static final int item_form_title = R.id.item_form_title;
        public static final int item_grid = R.id.item_grid;
        public static final int item_tv_hint = R.id.item_tv_hint;
        public static final int iv_array = R.id.iv_array;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_loading_image = R.id.iv_loading_image;
        public static final int iv_logo = R.id.iv_logo;
        public static final int iv_menu = R.id.iv_menu;
        public static final int iv_notice_sign = R.id.iv_notice_sign;
        public static final int layout_content = R.id.layout_content;
        public static final int messagedialog_NegativeButton = R.id.messagedialog_NegativeButton;
        public static final int messagedialog_PositiveButton = R.id.messagedialog_PositiveButton;
        public static final int messagedialog_layout = R.id.messagedialog_layout;
        public static final int messagedialog_line = R.id.messagedialog_line;
        public static final int messagedialog_message = R.id.messagedialog_message;
        public static final int messagedialog_title = R.id.messagedialog_title;
        public static final int rb1 = R.id.rb1;
        public static final int rb2 = R.id.rb2;
        public static final int rerty = R.id.rerty;
        public static final int rg = R.id.rg;
        public static final int root_view = R.id.root_view;
        public static final int rv_role = R.id.rv_role;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_hint = R.id.tv_hint;
        public static final int tv_hor_info = R.id.tv_hor_info;
        public static final int tv_item = R.id.tv_item;
        public static final int tv_mark = R.id.tv_mark;
        public static final int tv_ok = R.id.tv_ok;
        public static final int tv_search = R.id.tv_search;
        public static final int tv_slogan = R.id.tv_slogan;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_ver_info = R.id.tv_ver_info;
        public static final int NumberProgressBar = R.id.NumberProgressBar;
        public static final int PDFView = R.id.PDFView;
        public static final int RecyclerView = R.id.RecyclerView;
        public static final int SmartRefreshLayout = R.id.SmartRefreshLayout;
        public static final int ViewPager2 = R.id.ViewPager2;
        public static final int btnClear = R.id.btnClear;
        public static final int btnClose = R.id.btnClose;
        public static final int btnSubmit = R.id.btnSubmit;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int hint = R.id.hint;
        public static final int item_iv_select = R.id.item_iv_select;
        public static final int item_tv_value = R.id.item_tv_value;
        public static final int iv_cancel = R.id.iv_cancel;
        public static final int layout_child_content = R.id.layout_child_content;
        public static final int layout_lib_child_content = R.id.layout_lib_child_content;
        public static final int layout_web = R.id.layout_web;
        public static final int ll_window_insets = R.id.ll_window_insets;
        public static final int menu_text_btn = R.id.menu_text_btn;
        public static final int progress_bar = R.id.progress_bar;
        public static final int recycler_view = R.id.recycler_view;
        public static final int signView = R.id.signView;
        public static final int smart_refresh_layout_view = R.id.smart_refresh_layout_view;
        public static final int toolbar = R.id.toolbar;
        public static final int tv_empty = R.id.tv_empty;
        public static final int tv_postion = R.id.tv_postion;
        public static final int tv_tool_title = R.id.tv_tool_title;
        public static final int view_toolbar = R.id.view_toolbar;
        public static final int web_view = R.id.web_view;
    }

    /**
     * Layout ids from R.layout, for setContentView or LayoutInflater.inflate. The inflater that
     * BaseListAdapter keeps for its subclasses' rows is one such consumer.
     */
    public static final class LayoutRes {
        public static final int dialog_item_list = R.layout.dialog_item_list;
        public static final int dialog_messagedialog = R.layout.dialog_messagedialog;
        public static final int explanation_label = R.layout.explanation_label;
        public static final int item_dialog_item_list = R.layout.item_dialog_item_list;
        public static final int item_form_btn = R.layout.item_form_btn;
        public static final int item_form_edit = R.layout.item_form_edit;
        public static final int item_form_edit_content = R.layout.item_form_edit_content;
        public static final int item_form_empty = R.layout.item_form_empty;
        public static final int item_form_image_text_h = R.layout.item_form_image_text_h;
        public static final int item_form_radio_group = R.layout.item_form_radio_group;
        public static final int item_form_text = R.layout.item_form_text;
        public static final int layout_empty = R.layout.layout_empty;
        public static final int layout_error = R.layout.layout_error;
        public static final int layout_loading = R.layout.layout_loading;
        public static final int layout_media_item = R.layout.layout_media_item;
        public static final int layout_network_error = R.layout.layout_network_error;
        public static final int layout_status_simple = R.layout.layout_status_simple;
        public static final int lib_common_dialog_qr_code_share = R.layout.lib_common_dialog_qr_code_share;
        public static final int lib_common_dialog_second_confirm = R.layout.lib_common_dialog_second_confirm;
        public static final int lib_common_dialog_select_dialog = R.layout.lib_common_dialog_select_dialog;
        public static final int lib_common_dialog_share = R.layout.lib_common_dialog_share;
        public static final int lib_common_item_flow_layout_select = R.layout.lib_common_item_flow_layout_select;
        public static final int lib_common_item_image = R.layout.lib_common_item_image;
        public static final int lib_table_form_item_text = R.layout.lib_table_form_item_text;
        public static final int lib_table_form_item_text_view = R.layout.lib_table_form_item_text_view;
        public static final int lv_module_bean_item = R.layout.lv_module_bean_item;
        public static final int text_view = R.layout.text_view;
        public static final int activity_commitment_signature = R.layout.activity_commitment_signature;
        public static final int activity_container = R.layout.activity_container;
        public static final int activity_document_view = R.layout.activity_document_view;
        public static final int activity_look_image = R.layout.activity_look_image;
        public static final int activity_pdf = R.layout.activity_pdf;
        public static final int activity_web_view_native = R.layout.activity_web_view_native;
        public static final int fragment_common_list = R.layout.fragment_common_list;
        public static final int fragment_scan_qrcode = R.layout.fragment_scan_qrcode;
        public static final int fragment_webview = R.layout.fragment_webview;
        public static final int item_selection_multiple = R.layout.item_selection_multiple;
        public static final int layout_activity_error = R.layout.layout_activity_error;
        public static final int layout_recyclerview = R.layout.layout_recyclerview;
        public static final int layout_root_toolbar = R.layout.layout_root_toolbar;
        public static final int lib_common_fragment_empty_app_func_type = R.layout.lib_common_fragment_empty_app_func_type;
        public static final int lib_common_fragment_toolbar = R.layout.lib_common_fragment_toolbar;
    }

    /**
     * Menu ids from R.menu, inflated with MenuInflater.inflate into a menu. menu_text_btn here and
     * IdRes.menu_text_btn share a name, but one is a menu resource and the other a view id.
     */
    public static final class MenuRes {
        public static final int menu_text_btn = R.menu.menu_text_btn;
    }

    /**
     * String ids from R.string, read with Context.getString(id). The Strings holder below holds
     * another R.string id, so a string id may sit in either of the two holders.
     */
    public static final class StringRes {
        public static final int menu_select = R.string.menu_select;
    }

    public static final class Strings {
        public static final int app_desktop_name = R.string.app_desktop_name;
    }

    /**
     * Style ids from R.style. Pass them wherever an API takes a style or theme resource id, such
     * as a Dialog constructor's theme argument or Window.setWindowAnimations.
     */
    public static final class StyleRes {
        public static final int BottomMenu = R.style.BottomMenu;
        public static final int BottomMenuAnimStyle = R.style.BottomMenuAnimStyle;
        public static final int MessageDialogStyle = R.style.MessageDialogStyle;
        public static final int myDialogAnim = R.style.myDialogAnim;
    }

    /**
     * Attribute arrays and indexes from R.styleable. Each int[] lists the attributes of one custom
     * view and is passed to obtainStyledAttributes, for example obtainStyledAttributes(attrs,
     * StyleableRes.WaveView). Each int is the index of one attribute inside the TypedArray that
     * call returns. So WaveView_showWave means something only together with the WaveView array,
     * and the TypedArray is recycled after reading.
     */
    public static final class StyleableRes {
        public static final int[] FixImageView = R.styleable.FixImageView;
        public static final int FixImageView_fixHeight = R.styleable.FixImageView_fixHeight;
        public static final int FixImageView_fixWidth = R.styleable.FixImageView_fixWidth;
        public static final int FixImageView_offset = R.styleable.FixImageView_offset;
        public static final int[] HZLabelView = R.styleable.HZLabelView;
        public static final int HZLabelView_mark_color = R.styleable.HZLabelView_mark_color;
        public static final int HZLabelView_slogan_color = R.styleable.HZLabelView_slogan_color;
        public static final int HZLabelView_slogan_content = R.styleable.HZLabelView_slogan_content;
        /**
         * The KeyValueText indexes cover a text, a color and a size for each of key and value. All
         * six are read from the one TypedArray obtained with the KeyValueText array.
         */
        public static final int[] KeyValueText = R.styleable.KeyValueText;
        public static final int KeyValueText_key = R.styleable.KeyValueText_key;
        public static final int KeyValueText_keyColor = R.styleable.KeyValueText_keyColor;
        public static final int KeyValueText_keySize = R.styleable.KeyValueText_keySize;
        public static final int KeyValueText_value = R.styleable.KeyValueText_value;
        public static final int KeyValueText_valueColor = R.styleable.KeyValueText_valueColor;
        public static final int KeyValueText_valueSize = R.styleable.KeyValueText_valueSize;
        public static final int[] WaveView = R.styleable.WaveView;
        public static final int WaveView_amplitudeRatio = R.styleable.WaveView_amplitudeRatio;
        public static final int WaveView_behindWaveColor = R.styleable.WaveView_behindWaveColor;
        public static final int WaveView_frontWaveColor = R.styleable.WaveView_frontWaveColor;
        public static final int WaveView_showWave = R.styleable.WaveView_showWave;
        public static final int WaveView_waveLengthRatio = R.styleable.WaveView_waveLengthRatio;
        public static final int WaveView_waveShape = R.styleable.WaveView_waveShape;
        public static final int WaveView_waveShiftRatio = R.styleable.WaveView_waveShiftRatio;
        public static final int WaveView_waveWaterLevel = R.styleable.WaveView_waveWaterLevel;
    }

    public static final class id {
    }

    public static final class layout {
    }
}
