/*
 * Binds the fragment's bottom_navigation field to the BottomNavigationBar with that ID in the
 * given view when constructed, and clears the field in unbind.
 */
package com.syneren.module.people_situation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.syneren.module.people_situation.R;

public class PeopleSituationListFragment_ViewBinding implements Unbinder {
    private PeopleSituationListFragment target;

    public PeopleSituationListFragment_ViewBinding(PeopleSituationListFragment target, View source) {
        this.target = target;

        target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", BottomNavigationBar.class);
    }

    @Override
    public void unbind() {
        PeopleSituationListFragment target = this.target;
        // A second unbind fails because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottom_navigation = null;
    }
}
