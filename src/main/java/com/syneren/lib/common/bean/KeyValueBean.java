/*
 * Text/value pair used as a selectable item: as MultiSelectItem and Selection it reports Text for
 * display and Value as the unique ID. Its Parcelable members, CREATOR, the protected Parcel
 * constructor and writeToParcel, must read and write Text then Value in the same order.
 */
package com.syneren.lib.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syneren.lib.common.ui.base.common.Selection;
import com.syneren.lib.common.ui.share.SelectDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class KeyValueBean implements SelectDialogFragment.MultiSelectItem, Selection {
    private String Text;
    private String Value;

    public KeyValueBean() {
    }

    public KeyValueBean(String text, String value) {
        Text = text;
        Value = value;
    }



    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    /**
     * Returns the display Text, not Value; the Value is what getUniqueID reports.
     */
    @Override
    public String value() {
        return Text;
    }


    /**
     * Wraps each string as a Value with null Text, so value() and getShowInfo() return null for
     * these items. A null list yields an empty list, not null; ["a","b"] gives two beans with
     * Values a and b.
     */
    public static List<KeyValueBean> ofValues(List<String> vs) {
        List<KeyValueBean> result = new ArrayList<>();
        if (vs != null) {
            for (String v : vs)
                result.add(new KeyValueBean(null, v));
        }
        return result;
    }

    public static final Parcelable.Creator<KeyValueBean> CREATOR = new Parcelable.Creator<KeyValueBean>() {
        @Override
        public KeyValueBean createFromParcel(Parcel in) {
            return new KeyValueBean(in);
        }

        @Override
        public KeyValueBean[] newArray(int size) {
            return new KeyValueBean[size];
        }
    };

    @Override
    public String getUniqueID() {
        return Value;
    }

    /**
     * Field order must match writeToParcel: Text first, then Value, or the two strings swap on
     * unparceling.
     */
    protected KeyValueBean(Parcel in) {
        Text = in.readString();
        Value = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares no special objects, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Text);
        dest.writeString(Value);
    }

    @Override
    public String getShowInfo() {
        return Text;
    }
}
