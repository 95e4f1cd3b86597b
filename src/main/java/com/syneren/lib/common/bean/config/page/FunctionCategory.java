package com.syneren.lib.common.bean.config.page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of function items on the work page.
 */
public class FunctionCategory implements Serializable {

    public String name;
    public List<FunctionItem> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<FunctionItem> getItems() {
        return items;
    }
}
