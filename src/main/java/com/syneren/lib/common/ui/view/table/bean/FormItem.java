/*
 * Base for one form row in a TableAdapter list. It keeps the row's place in the list (position,
 * section, row, rowSize), its header, footer and hidden flags, and its divider and arrow settings.
 * It also holds validation settings, a result value and two listeners. Subclasses supply the
 * layout, item type and binding that TableFormEntity requires. The visibility and divider helpers
 * change a flag and then call update(), which asks the adapter given to setAdapter to redraw this
 * item's position 200 ms later on the main thread. Validators go in as any CheckValidator and come
 * back out as an OnCheckListener through getOnCheckListener.
 */
package com.syneren.lib.common.ui.view.table.bean;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.ui.view.table.TableAdapter;

import java.io.Serializable;

/**
 * 单个的表单项
 */
@SuppressWarnings({"unchecked", "UnusedReturnValue"})
public abstract class FormItem implements TableFormEntity, Serializable {
    // These TEXT_ALIGN values are what getGravity converts into Gravity constants.
    public static final int TEXT_ALIGN_LEFT     = 0;
    public static final int TEXT_ALIGN_CENTER   = 1;
    public static final int TEXT_ALIGN_RIGHT    = 2;

    // 箭头类型
    public static final int ARROW_TYPE_NONE     = 0;
    public static final int ARROW_TYPE_ARROW    = 1;

    public static final int ORIENTATION_TYPE_HORIZONTAL = 1;
    public static final int ORIENTATION_TYPE_VERTICAL = 2;

    protected String ID;

    protected int index;

    /**
     * 对应在list中的位置
     */
    protected int position;

    /**
     * 对应在list中所属的section清单
     */
    protected int section;

    /**
     * 对应在section中的行位置
     */
    protected int row;

    /**
     * 对应在section中总的行数
     */
    protected int rowSize;
    protected boolean isHeader;
    protected boolean isFooter;
    // Read through TableFormEntity.isGone(). Setting it with setGone alone does not redraw the
    // row; show(), hide() and isHide() also schedule update().
    protected boolean isGone;       // 是否隐藏

    /**
     * 箭头类型
     */
    protected int arrowType = ARROW_TYPE_NONE;

    /**
     * 此item是否需要验证
     */
    protected boolean isNeedCheck;

    /**
     * 当验证不通过时，提示的结果信息
     */
    protected String checkMessage;

    /**
     * 是否可用
     */
    protected boolean enable;

    /**
     * 是否隐藏底部的分隔线
     */
    protected boolean isHideBottomDividerLine;
    // Null until setAdapter is called, and while it is null, update() does nothing.
    protected TableAdapter tableAdapter;

    /**
     * 此表单项的结果值
     */
    protected Object result;

    /**
     * 点击事件的监听
     */
    protected ItemClickListener onItemClickListener;

    /**
     * 校验事件的监听
     */
    protected CheckValidator onCheckListener;

    /** 使此控件显示
     * <p>对应 hide()</p>
     * @return  控件本身
     */
    public FormItem show() {
        // The flag is set before update() so that the delayed redraw binds the row with its new
        // state; the same order holds in isHide, hide, showLine and hideLine.
        setGone(false);
        update();
        return this;
    }

    /** 按需使此控件显示还是隐藏
     * <p>对应 show()/hide，避免了一些判断语句</p>
     * @param isHide true 隐藏/false 显示
     * @return 控件本身
     */
    public FormItem isHide(boolean isHide) {
        setGone(isHide);
        update();
        return this;
    }

    /** 使此控件隐藏
     * <p>对应 show()</p>
     * @return 控件本身
     */
    public FormItem hide() {
        setGone(true);
        update();
        return this;
    }


    /** 显示分割线
     * <p>对应 hideLine()</p>
     * @return 控件本身
     */
    public FormItem showLine() {
        setHideBottomDividerLine(false);
        update();
        return this;
    }

    /** 隐藏当前分割线
     * <p>对应 showLine()</p>
     * @return 控件本身
     */
    public FormItem hideLine() {
        setHideBottomDividerLine(true);
        update();
        return this;
    }


    /** 刷新此item项对应的界面
     */
    public void update() {
        // 延迟200毫秒后在主线程刷新此项
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The position field is read when the Runnable runs, 200 ms after the call, so a
                // setPosition made in between decides which row is redrawn. Posting to the main
                // Looper means the adapter is notified on the main thread whatever thread called
                // update().
                if (null != tableAdapter) {
                    tableAdapter.notifyItemChanged(position);
                }
            }
        }, 200);

    }
    @Override
    public void setAdapter(TableAdapter tableAdapter) {
        this.tableAdapter = tableAdapter;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPosition() {
        return position;
    }

    public Object getResult() {
        return this.result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRowSize() {
        return rowSize;
    }

    public void setRowSize(int rowSize) {
        this.rowSize = rowSize;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    @Override
    public boolean isHaveHeaderTitle() {
        // Every FormItem that does not override this reports no header title.
        return false;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    @Override
    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public int getArrowType() {
        return arrowType;
    }

    public FormItem showArrow() {
        // Unlike show() and hide(), this does not call update(), so the arrow changes at the next
        // bind of the row.
        setArrowType(ARROW_TYPE_ARROW);
        return this;
    }

    public FormItem hideArrow() {
        setArrowType(ARROW_TYPE_NONE);
        return this;
    }

    public void setArrowType(int arrowType) {
        this.arrowType = arrowType;
    }

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public String getCheckMessage() {
        return checkMessage;
    }

    public void setCheckMessage(String checkMessage) {
        this.checkMessage = checkMessage;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        // The field is never set in this class, so it starts false until a caller sets it.
        this.enable = enable;
    }

    public boolean isHideBottomDividerLine() {
        return isHideBottomDividerLine;
    }

    public void setHideBottomDividerLine(boolean hideBottomDividerLine) {
        isHideBottomDividerLine = hideBottomDividerLine;
    }

    public ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // Callers read the validator under the OnCheckListener name, so any other CheckValidator is
    // handed out wrapped in one that forwards to its check().
    public OnCheckListener getOnCheckListener() {
        // A null listener, or one that is already an OnCheckListener, is returned unchanged. Any
        // other CheckValidator, such as a Validator, gets a new wrapper on every call, so the
        // returned object is not the one that was set.
        if (onCheckListener == null || onCheckListener instanceof OnCheckListener) {
            return (OnCheckListener) onCheckListener;
        }
        final CheckValidator validator = onCheckListener;
        return new OnCheckListener() {
            @Override
            public String onCheck(FormItem item) {
                return validator.check(item);
            }
        };
    }

    // Accepts OnCheckListener, Validator or a plain CheckValidator, because all of them extend
    // CheckValidator.
    public void setOnCheckListener(CheckValidator onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * 将 TEXT_ALIGN_* 对齐方式转换为 gravity 值
     * @return 依据 TEXT_ALIGN_* 的类型，返回Gravity.*
     */
    public int getGravity(int align) {
        // Unknown values fall to the default branch. For example, getGravity(TEXT_ALIGN_CENTER)
        // gives Gravity.CENTER, while getGravity(5) gives Gravity.RIGHT, the same as
        // TEXT_ALIGN_RIGHT.
        int resAlign;
        switch (align) {
            case TEXT_ALIGN_CENTER:
                resAlign = Gravity.CENTER;
                break;
            case TEXT_ALIGN_LEFT:
                resAlign = Gravity.LEFT;
                break;
            case TEXT_ALIGN_RIGHT:
                resAlign = Gravity.RIGHT;
                break;
            default:
                resAlign = Gravity.RIGHT;
                break;
        }
        return resAlign;
    }

    // The callback has the shape of BaseQuickAdapter's item-click callback: the adapter, the
    // clicked view and its position.
    public interface ItemClickListener {
        /**
         * @param adapter 此view对应的Adapter
         * @param view 本身
         * @param position 位置
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    // Takes the item being validated and returns a String. The alias interfaces below forward
    // their own method to check().
    public interface CheckValidator {
        String check(FormItem item);
    }

    // Other names the forms use for the same two listeners.
    public interface OnItemClickListener extends ItemClickListener {
    }

    public interface OnClickListener extends ItemClickListener {
    }

    public interface OnItemAction extends ItemClickListener {
    }

    public interface OnCheckListener extends CheckValidator {
        String onCheck(FormItem item);

        /**
         * The default check() forwards to onCheck(), which leaves onCheck as the only abstract
         * method, so an OnCheckListener can be written as a lambda.
         */
        @Override
        default String check(FormItem item) {
            return onCheck(item);
        }
    }

    public interface Validator extends CheckValidator {
        String validate(FormItem item);

        /**
         * Same forwarding as OnCheckListener, but to validate().
         */
        @Override
        default String check(FormItem item) {
            return validate(item);
        }
    }
}
