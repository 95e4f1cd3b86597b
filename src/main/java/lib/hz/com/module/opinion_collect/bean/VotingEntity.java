/*
 * Holds one voting question and tracks which option indexes the user has ticked, changed only
 * through check. Unchecking removes the index in either mode; checking in radio mode first clears
 * every earlier pick, so at most one index stays, while a multi-choice question keeps adding
 * indexes.
 */
package lib.hz.com.module.opinion_collect.bean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One voting question with its options; checkedPositions holds the indexes the user chose.
 */
public class VotingEntity {
    private String CollectDetailID;
    private String Title;
    private int Total;
    private boolean IsRadio;
    private List<Item> Options;

    /**
     * Marked transient so the picks stay out of serialized form. The linked set ignores a
     * duplicate index and keeps the picks in the order they were first checked.
     */
    public transient Set<Integer> checkedPositions = new LinkedHashSet<>();

    public String getCollectDetailID() {
        return CollectDetailID;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotal() {
        return Total;
    }

    public boolean isRadio() {
        return IsRadio;
    }

    public List<Item> getOptions() {
        return Options;
    }

    /**
     * A single-choice question keeps only the last checked option.
     */
    public void check(boolean checked, int position) {
        if (!checked) {
            checkedPositions.remove(position);
            return;
        }
        if (IsRadio) {
            checkedPositions.clear();
        }
        checkedPositions.add(position);
    }

    public static class Item {
        private String Text;
        private String Value;
        private int Total;
        private float Percent;

        public String getText() {
            return Text;
        }

        public String getValue() {
            return Value;
        }

        public int getTotal() {
            return Total;
        }

        public float getPercent() {
            return Percent;
        }
    }
}
