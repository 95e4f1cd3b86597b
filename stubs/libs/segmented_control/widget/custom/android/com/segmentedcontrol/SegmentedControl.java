// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com:segmented_control),
// which is not served here.
// A row (or grid, with app:columnCount) of text segments read from the layout's
// app:segments="@array/..." string array. Tapping a segment asks the OnSegmentSelectRequestListener;
// when it answers true (or there is none) that segment becomes the selected one, shown filled.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener;

public class SegmentedControl<D> extends LinearLayout {

    private static final int DEFAULT_COLOR = Color.parseColor("#3F51B5");

    private final List<SegmentViewHolder<D>> segments = new ArrayList<>();
    private OnSegmentSelectRequestListener<D> onSegmentSelectRequestListener;
    private int columnCount;
    private final int accentColor;
    private final float density;

    public SegmentedControl(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        density = context.getResources().getDisplayMetrics().density;
        accentColor = resolveAccentColor(context);

        // Only segments and columnCount are read, matched by bare attribute name; the library's
        // styling attributes, such as colours and corner radius, are ignored here, and the colours
        // come from the theme's colorPrimary or a fixed default.
        int segmentsRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("segments".equals(name)) {
                    segmentsRes = attrs.getAttributeResourceValue(i, 0);
                } else if ("columnCount".equals(name)) {
                    columnCount = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
        if (segmentsRes != 0) {
            addSegments((D[]) context.getResources().getStringArray(segmentsRes));
        }
    }

    private static int resolveAccentColor(Context context) {
        int attr = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return DEFAULT_COLOR;
    }

    public void setOnSegmentSelectRequestListener(OnSegmentSelectRequestListener<D> listener) {
        this.onSegmentSelectRequestListener = listener;
    }

    /** Adds segments after the present ones. */
    public void addSegments(D[] data) {
        List<D> all = new ArrayList<>();
        for (SegmentViewHolder<D> holder : segments) {
            all.add(holder.getSegmentData());
        }
        all.addAll(Arrays.asList(data));
        buildSegments(all);
    }

    /** Absolute position of the selected segment, -1 when none is selected. */
    public int getLastSelectedAbsolutePosition() {
        for (SegmentViewHolder<D> holder : segments) {
            if (holder.isSelected()) {
                return holder.getAbsolutePosition();
            }
        }
        return -1;
    }

    private void buildSegments(List<D> data) {
        int selected = getLastSelectedAbsolutePosition();
        removeAllViews();
        segments.clear();
        int columns = columnCount > 0 ? columnCount : Math.max(1, data.size());
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView view = new TextView(getContext());
            D item = data.get(i);
            view.setText(String.valueOf(item));
            view.setGravity(Gravity.CENTER);
            int pad = Math.round(8 * density);
            view.setPadding(pad, pad, pad, pad);
            final SegmentViewHolder<D> holder = new SegmentViewHolder<>(view, item, i / columns, i % columns, i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestSelect(holder);
                }
            });
            segments.add(holder);
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            holder.setSelected(i == selected);
            paint(holder);
        }
    }

    private void requestSelect(SegmentViewHolder<D> holder) {
        if (holder.isSelected()) {
            return;
        }
        if (onSegmentSelectRequestListener != null
                && !onSegmentSelectRequestListener.onSegmentSelectRequest(holder)) {
            return;
        }
        for (SegmentViewHolder<D> other : segments) {
            if (other.isSelected()) {
                other.setSelected(false);
                paint(other);
            }
        }
        holder.setSelected(true);
        paint(holder);
    }

    private void paint(SegmentViewHolder<D> holder) {
        TextView view = (TextView) holder.getSectionView();
        GradientDrawable background = new GradientDrawable();
        background.setStroke(Math.max(1, Math.round(density)), accentColor);
        background.setColor(holder.isSelected() ? accentColor : Color.WHITE);
        view.setBackground(background);
        view.setTextColor(holder.isSelected() ? Color.WHITE : accentColor);
    }
}
