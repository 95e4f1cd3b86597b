/*
 * Shows a single-choice list dialog at five sixths of the screen width, with each item's getItem
 * text in a RecyclerView separated by divider lines. Callers chain setTitle, setItems,
 * setDismissible and setListener before showing it. onActivityCreated then binds the title and
 * list views and builds the adapter from the current items. Tapping a row reports that row's text
 * and index to the listener, if there is one, and closes the dialog.
 */
package com.syneren.lib.common.ui.share;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.common.LibResources;

import java.util.ArrayList;
import java.util.List;

public class ListDialogFragment<T extends SelectableItem> extends DialogFragment {

    private RecyclerView listView;
    private TextView titleView;

    private String title;
    /**
     * Starts as an empty list so the adapter has a list to hold even if setItems is never called.
     */
    private List<T> items = new ArrayList<>();

    /**
     * Defaults to false. Unless setDismissible(true) is called, back and outside taps do not close
     * the dialog.
     */
    private boolean cancelable;

    /**
     * Receives the tapped row's getItem text and its position in items.
     */
    public interface OnItemSelectListener {
        void onItemSelected(String item, int index);
    }

    private OnItemSelectListener listener;
    private ListRecyclerAdapter adapter;

    public ListDialogFragment<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The list is stored by reference, not copied, so changes the caller makes before the views
     * are built will be shown.
     */
    public ListDialogFragment<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }

    public ListDialogFragment<T> setDismissible(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ListDialogFragment<T> setListener(OnItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A color of 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The width is the screen width divided by 1.2 and truncated to an int; for example, 1080
        // pixels gives 900.
        int width1 = (int) (dm.widthPixels / 1.2);
        getDialog().getWindow().setLayout(width1, getDialog().getWindow().getAttributes().height);

        if (!cancelable) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key is consumed, so back cannot close the dialog while other
                    // keys are handled normally.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });

        } else {
            // Both modes are set explicitly, so the chosen behavior is applied every time onStart
            // runs.
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(LibResources.StyleRes.myDialogAnim);
        View view = inflater.inflate(LibResources.LayoutRes.dialog_item_list, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindViews();

        setupList();
    }

    private void bindViews() {
        titleView = getView().findViewById(LibResources.IdRes.tv_title);
        listView = getView().findViewById(LibResources.IdRes.rv_role);
    }

    private void setupList() {
        // title is null if setTitle was never called, and the text view then shows nothing.
        titleView.setText(title);

        adapter = new ListRecyclerAdapter<T>(items, LibResources.LayoutRes.item_dialog_item_list) {
            @Override
            protected void convert(ItemViewHolder holder, T item, int position) {
                holder.setText(LibResources.IdRes.tv_item, item.getItem());
            }
        }.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // position indexes the same items list that backs the adapter, so the reported
                    // text matches the tapped row.
                    listener.onItemSelected(items.get(position).getItem(), position);
                }

                // Runs after the listener, and also when no listener is set.
                dismiss();
            }
        });


        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)); //添加分割线
        listView.setAdapter(adapter);
    }
}
