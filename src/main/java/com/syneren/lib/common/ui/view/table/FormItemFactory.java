package com.syneren.lib.common.ui.view.table;

/**
 * Another name the forms use for FormBuilder; its static factories are FormBuilder's.
 */
public class FormItemFactory extends FormBuilder {

    private FormItemFactory() {
    }
}
