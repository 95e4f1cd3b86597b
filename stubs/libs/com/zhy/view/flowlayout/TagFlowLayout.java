// Stand-in for zhy FlowLayout (com.zhy:flowlayout-lib), which is not served here.
// A FlowLayout whose tags come from a TagAdapter. A tap on a tag toggles its selection, within the
// limit set by setMaxSelectCount (-1 or 0: no limit; 1: a tap moves the single selection; n: taps
// beyond n selected tags are ignored), then tells the OnTagClickListener of the tap and the
// OnSelectListener of the new selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the library, this stub overrides no onSaveInstanceState, so the selected positions are
 * not kept when the view is recreated.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private int selectedMax = -1;
    private final Set<Integer> selectedView = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library reads max_select (default -1) from attrs here; this stub passes attrs only to
     * the parent, so only setMaxSelectCount sets the limit.
     */
    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selectedView.clear();
        changeAdapter();
    }

    /** The most tags that may be selected; -1 for no limit. */
    public void setMaxSelectCount(int count) {
        if (selectedView.size() > count && count > 0) {
            // Too many are selected for the new limit: start over.
            for (Integer pos : selectedView) {
                TagView tagView = (TagView) getChildAt(pos);
                if (tagView != null) {
                    tagView.setChecked(false);
                }
            }
            selectedView.clear();
        }
        selectedMax = count;
    }

    /** The selected positions (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedView);
    }

    @Override
    public void onChanged() {
        selectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = tagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams childLp = tagView.getLayoutParams();
            if (childLp != null) {
                tagViewContainer.setLayoutParams(childLp);
                tagView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                tagViewContainer.setLayoutParams(new MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // Preselection here comes only from the positions given to setSelectedList, and no
            // adapter hook hears of selection changes, unlike the library's TagAdapter, which
            // offers setSelected, onSelected and unSelected.
            if (preChecked.contains(i)) {
                tagViewContainer.setChecked(true);
                selectedView.add(i);
            }

            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagView clicked = (TagView) v;
                    doSelect(clicked, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(clicked, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (selectedMax == 1 && selectedView.size() == 1) {
                // Single choice: the tap moves the selection.
                Integer previous = selectedView.iterator().next();
                TagView pre = (TagView) getChildAt(previous);
                if (pre != null) {
                    pre.setChecked(false);
                }
                selectedView.remove(previous);
            } else if (selectedMax > 0 && selectedView.size() >= selectedMax) {
                return;
            }
            child.setChecked(true);
            selectedView.add(position);
        } else {
            child.setChecked(false);
            selectedView.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }
}
