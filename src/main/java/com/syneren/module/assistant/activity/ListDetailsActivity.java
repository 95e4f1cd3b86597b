/*
 * Shows one drawable, whose resource ID arrives in the resID extra, as the background of the logo
 * view. It enters with a shared-element transition that animates both image transform and bounds.
 */
package com.syneren.module.assistant.activity;

import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.TransitionSet;

import com.syneren.module.assistant.AssistantModuleResources;

public class ListDetailsActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resID = getIntent().getIntExtra("resID", -1);

        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeImageTransform());
        set.addTransition(new ChangeBounds());
        // The transition is set before setContentView so that it applies to the entering shared
        // element.
        getWindow().setSharedElementEnterTransition(set);
        setContentView(AssistantModuleResources.layout.activity_list_details);

        findViewById(AssistantModuleResources.id.iv_assistant_logo).setBackground(getDrawable(resID));

    }
}
