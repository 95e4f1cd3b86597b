/*
 * Represents one term year as an ID and a year number. It can serve as a selectable entry in
 * SelectDialogFragment and can be passed through a Parcel or as a Serializable. Both display
 * methods turn yearNum into its decimal text, while getUniqueID exposes the ID.
 */
package lib.hz.com.module.resumption.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syneren.lib.common.ui.share.SelectDialogFragment;
import com.syneren.lib.common.ui.share.SelectableItem;

import java.io.Serializable;

public class ResumptionArchivesTermYear implements Parcelable, SelectableItem, SelectDialogFragment.MultiSelectItem, Serializable {

    @SerializedName("ID")
    private String id;
    private int yearNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getYearNum() {
        return yearNum;
    }

    public void setYearNum(int yearNum) {
        this.yearNum = yearNum;
    }

    /**
     * For yearNum 3 this returns "3", the same text getShowInfo gives.
     */
    @Override
    public String getItem() {
        return yearNum + "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then yearNum. The Parcel constructor reads in that same order, so the two must
     * change together or the fields get mixed up.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.yearNum);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one.
     */
    public ResumptionArchivesTermYear() {
    }

    protected ResumptionArchivesTermYear(Parcel in) {
        this.id = in.readString();
        this.yearNum = in.readInt();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ResumptionArchivesTermYear> CREATOR = new Creator<ResumptionArchivesTermYear>() {
        @Override
        public ResumptionArchivesTermYear createFromParcel(Parcel source) {
            return new ResumptionArchivesTermYear(source);
        }

        @Override
        public ResumptionArchivesTermYear[] newArray(int size) {
            return new ResumptionArchivesTermYear[size];
        }
    };

    @Override
    public String getUniqueID() {
        return this.id;
    }

    @Override
    public String getShowInfo() {
        return String.valueOf(yearNum);
    }


}
