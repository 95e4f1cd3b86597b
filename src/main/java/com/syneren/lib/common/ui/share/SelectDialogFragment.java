/*
 * Shows a bottom-sheet multi-select dialog of tags, with each item's getShowInfo text laid out in
 * a TagFlowLayout and at most maxSelect of them chosen. newInstance stores the title, items,
 * preselected items and limit in the arguments Bundle, and onCreate reads them back.
 * onActivityCreated sizes the window, binds the views, turns the preselected items into positions
 * by matching unique IDs, and then builds the tag adapter. The set of selected positions follows
 * the flow layout's select callback, and on OK it is turned back into items for OnConfirmListener.
 */
package com.syneren.lib.common.ui.share;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.custom.drawable.ButtonDrawables;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SelectDialogFragment extends DialogFragment {

    private LinearLayout rootView;
    private TextView titleView;
    private ImageView closeButton;
    private TagFlowLayout flowLayout;

    private String title;

    /**
     * Passed to TagFlowLayout as its selection limit; how zero or negative values behave is up to
     * the flow layout.
     */
    private int maxSelect;

    public interface OnConfirmListener {
        /**
         * selected holds positions in the dialog's items, and items holds the matching objects in
         * the order that set iterates them, which a HashSet does not tie to position order.
         */
        void onConfirm(Set<Integer> selected, List items);
    }

    private OnConfirmListener listener;

    private List<MultiSelectItem> items;
    /**
     * Items the caller marked as already chosen. They are matched to items by getUniqueID, not by
     * identity, so they may be separate objects.
     */
    private List<MultiSelectItem> selectedItems;
    private TextView okButton;
    /**
     * Positions in items that are selected. The set is first built in applySelection and is then
     * replaced by the set the flow layout reports on each change.
     */
    private Set<Integer> selected;

    public static <T extends MultiSelectItem> SelectDialogFragment newInstance(String title, List<T> items, int maxSelect){
        return newInstance(title, items, null, maxSelect);
    }

    /**
     * Both lists go in with putSerializable, so the list classes must implement Serializable, as
     * ArrayList does, for the casts to succeed, and the elements must be Serializable for the
     * Bundle to be written out.
     */
    public static <T extends MultiSelectItem> SelectDialogFragment newInstance(String title, List<T> items, List<T> selectedList, int maxSelect){

        Bundle bd = new Bundle();
        bd.putString("Title", title);
        bd.putSerializable("Data", (Serializable) items);
        bd.putSerializable("Selected", (Serializable)selectedList);
        bd.putInt("Max", maxSelect);

        SelectDialogFragment fragment = new SelectDialogFragment();
        fragment.setArguments(bd);

        return fragment;
    }

    public void setOnConfirmListener(OnConfirmListener l){
        this.listener = l;
    }

    /**
     * The name the forms use for show(FragmentManager, String).
     */
    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    private TagAdapter flowAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        // Arguments are expected from newInstance; a missing Max reads as 0.
        maxSelect = getArguments().getInt("Max");
        title = getArguments().getString("Title");
        items = (List<MultiSelectItem>) getArguments().getSerializable("Data");
        // A null item list is replaced by an empty one so the adapter and loops never see null.
        // selectedItems may stay null, and applySelection handles that case.
        if(items == null){
            items = new ArrayList<>();
        }
        selectedItems = (List<MultiSelectItem>) getArguments().getSerializable("Selected");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window uses the BottomMenu style, and a tap outside closes it.
        Dialog dialog = new Dialog(getActivity(), LibResources.StyleRes.BottomMenu);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LibResources.LayoutRes.lib_common_dialog_select_dialog, null);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout of the content and caps the window at half the display
                // height. For example, on a 2000-pixel display the cap is 1000, so content
                // measured at 1200 gets a 1000-pixel window, while content at 600 wraps its
                // height.
                int width = v.getWidth();
                int height = v.getHeight();
                Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();

                int displayHeight = (int) (display.getHeight() * 0.5);//定义最大高度

                Window window = getDialog().getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();

                if(height >= displayHeight){
                    attributes.height = displayHeight;
                } else {
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                window.setAttributes(attributes);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Zero decor padding with MATCH_PARENT width lets the sheet span the screen from edge to
        // edge, anchored to the bottom with a 0.8 dim behind it.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.8f;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

        super.onActivityCreated(savedInstanceState);

        // The order matters: applySelection uses flowLayout and titleView from bindViews, and
        // setupFlow needs the selected set that applySelection creates.
        bindViews();

        applySelection();

        setupFlow();
    }

    private void bindViews() {
        assert getView() != null;
        rootView = getView().findViewById(LibResources.IdRes.root_view);
        titleView = getView().findViewById(LibResources.IdRes.tv_title);
        closeButton = getView().findViewById(LibResources.IdRes.iv_close);
        flowLayout = getView().findViewById(LibResources.IdRes.flow_layout);
        okButton = getView().findViewById(LibResources.IdRes.tv_ok);
    }

    private void applySelection() {
        flowLayout.setMaxSelectCount(maxSelect);

        titleView.setText(title);

        // selected is created even when nothing is preselected, so setupFlow and the OK handler
        // get an empty set rather than null.
        selected = new HashSet<>();
        if(selectedItems == null || selectedItems.isEmpty()){
            return;
        }

        // Each item is compared with each preselected item. An item with a null ID is never
        // preselected, and preselected entries with no match are dropped. For example, items with
        // IDs a, b and c and a preselected b give selected {1}.
        for(int i =0;i<items.size();i++){
            for(MultiSelectItem item : selectedItems){
                if (items.get(i).getUniqueID() != null && items.get(i).getUniqueID().equals(item.getUniqueID())){
                    selected.add(i);
                    break;
                }
            }
        }
    }

    private void setupFlow() {

        flowAdapter = new TagAdapter<MultiSelectItem>(items) {
            @Override
            public View getView(FlowLayout parent, int position, MultiSelectItem info) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LibResources.LayoutRes.lib_common_item_flow_layout_select, flowLayout, false);
                TextView titleView = view.findViewById(LibResources.IdRes.tv_title);
                titleView.setText(info.getShowInfo());
                return view;
            }
        };

        flowLayout.setAdapter(flowAdapter);
        // Hands the preselected positions to the adapter so those tags start out checked.
        flowAdapter.setSelectedList(selected);

        //单击
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Tag taps need no action of their own, because selection is tracked by the select
            // listener below.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Replaces selected with the set the layout reports, so the OK handler reads the
                // latest selection.
                selected = selectPosSet;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okButton.setBackground(ButtonDrawables.createButtonDrawable(Color.RED,
                AutoSizeUtils.dp2px(getContext(), 4)));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the OK button only closes the dialog. Otherwise each selected
                // position is mapped back to its item; for example, {0, 2} sends items 0 and 2.
                if(listener != null && selected != null){
                    List selectedList = new ArrayList();
                    for (int pos : selected) {
                        selectedList.add(items.get(pos));
                    }
                    listener.onConfirm(selected, selectedList);
                }

                dismiss();
            }
        });

    }

    /**
     * getUniqueID matches preselected items to items, and getShowInfo gives the tag text.
     * Implementations travel in a Bundle, so they must also be Serializable.
     */
    public interface MultiSelectItem{
        String getUniqueID();
        String getShowInfo();
    }
}
