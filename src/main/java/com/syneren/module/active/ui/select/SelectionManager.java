/*
 * Keeps one shared, lazily created selection state for categories and deputies, keyed by ID. A
 * parent marked true makes its children count as selected. Deselecting a child removes it and
 * marks its parent false, and clearAll resets all three collections.
 */
package com.syneren.module.active.ui.select;

import com.syneren.module.common.bean.Selectable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class SelectionManager {
    private static SelectionManager instance;

    // key: categoryId or deputyId
    private Map<String, Boolean> selectedState = new HashMap<>();
    private Set<String> selectedIds = new HashSet<>();

    private Stack<String> history = new Stack<>();

    public static SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        return instance;
    }

    private SelectionManager() {

    }

    public boolean isSelected(Selectable selectable) {
        // Example: with state {cat1=true}, a deputy whose parent is cat1 is reported as selected
        // and stored as true itself. It stays selected even after cat1 is later set false.
        if (selectedState.containsKey(selectable.getParentID()) && selectedState.get(selectable.getParentID())) {
            selectedState.put(selectable.getId(), true);
            return true;
        }

        return Boolean.TRUE.equals(selectedState.get(selectable.getId()));
    }

    public void deselect(Selectable selectable) {
        selectedIds.remove(selectable.getId());
        selectedState.remove(selectable.getId());
        // Marking the parent false stops siblings from being selected through it, but siblings
        // already recorded by isSelected stay true.
        selectedState.put(selectable.getParentID(), false);
    }

    public void clearAll() {
        selectedState.clear();
        selectedIds.clear();
        history.clear();
    }
}
