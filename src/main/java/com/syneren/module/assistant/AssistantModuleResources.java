/*
 * Collects the assistant module's view and layout ids in two nested holders, each field copying
 * its value from R. The private constructor keeps the outer class from being instantiated.
 */
package com.syneren.module.assistant;

/**
 * Resource ids of the assistant module; each member points at the generated R.
 */
public final class AssistantModuleResources {

    private AssistantModuleResources() {
    }

    public static final class id {
        public static final int bottom_navigation = R.id.bottom_navigation;
        public static final int fragment_content = R.id.fragment_content;
        public static final int iv_assistant_logo = R.id.iv_assistant_logo;
    }

    /**
     * Each name must match a layout file, or R lacks the field and compilation fails.
     */
    public static final class layout {
        public static final int activity_assistant = R.layout.activity_assistant;
        public static final int activity_list_details = R.layout.activity_list_details;
        public static final int module_assistant_activity_loading_config = R.layout.module_assistant_activity_loading_config;
    }
}
